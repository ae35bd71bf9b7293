/*
 * Opens the shop database through BrilezoDataHelper, using a FrameContext on the app's files
 * directory with id 42, and checks the defaults that a bare row in subbranch_table receives.
 */
package com.teltazo.cate.cashier_desk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import info.brilezo.baseframework.control.FrameContext;
import info.brilezo.baseframework.database.FrameDatabaseHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrilezoDataHelperTest {

    @Test
    public void createsTheShopSchemaWithTheSharedColumns() {
        FrameContext context = new FrameContext(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(), "42");
        BrilezoDataHelper.openDatabase(context, 1);
        SQLiteDatabase db = FrameDatabaseHelper.getWriterInstance();
        // Only _id is given, so isUpload, isDelete and createTime must come from the schema's
        // defaults: 0, 0 and 1970-01-01 08:00:00.
        db.execSQL("insert into subbranch_table(_id) values(?)", new Object[]{7});
        try (Cursor cursor = db.rawQuery("select isUpload, isDelete, createTime from subbranch_table where _id = ?", new String[]{"7"})) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
            assertEquals(0, cursor.getInt(1));
            assertEquals("1970-01-01 08:00:00", cursor.getString(2));
        }
        FrameDatabaseHelper.closeDB();
    }
}

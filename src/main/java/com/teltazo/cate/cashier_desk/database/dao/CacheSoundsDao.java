/*
 * Caches a mapping from a text to a stored path in cache_sounds. Both upload and client sync are
 * passed as -1, so rows stay on this device. getDataByText finds a cached entry by its exact text,
 * and the two mapping methods convert between CacheSoundsData and a row.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;

public class CacheSoundsDao extends CateDAO<CacheSoundsData> {
    public static final String TABLE_NAME = "cache_sounds";

    public CacheSoundsDao(MainApplication application) {
        super(TABLE_NAME, application, -1, -1);
    }

    public CacheSoundsData getDataByText(String text) {
        // Exact match with no isDelete filter, so deleted entries are found too. Returns the first
        // row read, or null when the text has no entry.
        Cursor cursor = reader.query(TABLE_NAME, null, "text = ?", new String[]{text}, null, null, null);
        CacheSoundsData object = null;
        if (cursor.moveToNext()) {
            object = getDataFromCursor(cursor);
        }
        cursor.close();
        return object;
    }

    @Override
    protected ContentValues createContentValues(CacheSoundsData data) {
        ContentValues values = new ContentValues();

        values.put("text", data.getText());
        values.put("path", data.getPath());

        // Appends the shared columns so the row also carries _id, timestamps and the upload and
        // delete flags.
        createEnd(data, values);
        return values;
    }

    @Override
    protected CacheSoundsData getDataFromCursor(Cursor cursor) {
        CacheSoundsData data = new CacheSoundsData();

        CursorData cursorData = new CursorData(cursor);

        data.setPath(cursorData.getCursorString("path"));
        data.setText(cursorData.getCursorString("text"));

        getEnd(data, cursorData);
        return data;
    }
}

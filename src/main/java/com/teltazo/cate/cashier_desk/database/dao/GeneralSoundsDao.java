/*
 * Maps rows of the general_sounds table to GeneralSoundsData and back, and looks rows up by their
 * text column. createContentValues and getDataFromCursor both handle the same four columns
 * (action, type, text and path), so a new column has to be added to both. Each then hands over to
 * the CateDAO helpers createEnd and getEnd. The lookups run on the inherited reader and close
 * their cursor before returning.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.GeneralSoundsData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class GeneralSoundsDao  extends CateDAO<GeneralSoundsData>{

    public static final String TABLE_NAME = "general_sounds";
    public GeneralSoundsDao(MainApplication app) {
        // Passes -1 for both trailing arguments, where other DAOs in this package pass a
        // SocketAction4Internet or SocketAction4Android constant.
        super(TABLE_NAME, app, -1, -1);
    }

    public GeneralSoundsData getDataByText(String text){

        // There is no isDelete filter here, unlike most lookups in this package, so a row matches
        // whatever its isDelete value is.
        Cursor cursor = reader.query(TABLE_NAME, null, "text = ?", new String[]{text}, null, null, null);
        GeneralSoundsData returnData = null;
        // The loop runs at most once. If several rows share the text, the first one the cursor
        // yields is returned; if none match, the result is null.
        while (cursor.moveToNext()) {
            returnData = getDataFromCursor(cursor);
            break;
        }
        cursor.close();
        return returnData;

    }

    public boolean isExist(String text){
        // Runs the same query as getDataByText but builds no object; it only checks whether the
        // cursor has at least one row.
        Cursor cursor = reader.query(TABLE_NAME, null, "text = ?", new String[]{text}, null, null, null);
        boolean isExist = false;
        while (cursor.moveToNext()) {
            isExist = true;
            break;
        }
        cursor.close();
        return isExist;
    }


    @Override
    protected ContentValues createContentValues(GeneralSoundsData data) {
        ContentValues cv = new ContentValues();
        cv.put("action", data.getAction());
        cv.put("type", data.getType());
        cv.put("text", data.getText());
        cv.put("path", data.getPath());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected GeneralSoundsData getDataFromCursor(Cursor cursor) {
        GeneralSoundsData data = new GeneralSoundsData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setAction(cursorData.getCursorString("action"));
        data.setType(cursorData.getCursorString("type"));
        data.setPath(cursorData.getCursorString("path"));
        data.setText(cursorData.getCursorString("text"));
        getEnd(data, cursorData);
        return data;
    }
}

/*
 * Stores short text entries in aphorisms and reads them back one at a time by position, or as a
 * total count. Neither query filters on isDelete or sorts, so positions follow SQLite's row order.
 * Valid indexes for getContentByIndex therefore run from 0 to getCount() - 1.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.AphorismsData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class AphorismsDAO extends CateDAO<AphorismsData>{

    public static final String TABLE_NAME = "aphorisms";

    public AphorismsDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    /**
     * 获取指定位置的名句
     * @param index 索引(0开始)
     * @return 名句
     */
    public String getContentByIndex(int index) {
        String content = "";
        // The limit text "index,1" skips index rows and returns one: index 4 gives "4,1", which is
        // the fifth row. Past the end the cursor is empty and "" is returned.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"content"}, null, null, null, null, null, index + "," +1);
        if(cursor.moveToNext()){
            content = cursor.getString(0);
        }
        cursor.close();
        return content;
    }

    /**
     * 获取所有名句的总数
     * @return 数量
     */
    public int getCount() {
        int count = 0;
        // count(*) yields a single row even on an empty table, where it reads 0.
        Cursor cursor = reader.query(TABLE_NAME, new String[]{"count(*)"}, null, null, null, null, null);
        if(cursor.moveToNext()){
            count = cursor.getInt(0);
        }
        cursor.close();
        return  count;
    }

    @Override
    protected ContentValues createContentValues(AphorismsData aphorismsData) {
        ContentValues values = new ContentValues();
        values.put("content", aphorismsData.getContent());

        createEnd(aphorismsData, values);
        return values;
    }

    @Override
    protected AphorismsData getDataFromCursor(Cursor cursor) {
        AphorismsData aphorismsData = new AphorismsData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        aphorismsData.setContent(cursorData.getCursorString("content"));

        getEnd(aphorismsData, cursorData);
        return aphorismsData;
    }
}

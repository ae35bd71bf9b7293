/*
 * Stores second kill activities in eat_market_second_kill_activity with subbranchId, status and
 * activityName, and lists the non-deleted ones newest first.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;

import java.util.ArrayList;

public class SecondKillActivityDAO extends CateDAO<SecondKillActivityData> {
    public static final String TABLE_NAME = "eat_market_second_kill_activity";

    public SecondKillActivityDAO(MainApplication mainApp) {
        super(TABLE_NAME, mainApp);
    }

    /**
     * Its name ends in a lowercase l, so it is a separate method from getAllDataList rather than
     * an override. It filters on the literal isDelete = 0 with no arguments and sorts by
     * createTime descending, compared as text.
     */
    public ArrayList<SecondKillActivityData> getAllDatalist () {
        ArrayList<SecondKillActivityData> list = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = 0", null, null, null, "createTime desc");
        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    protected ContentValues createContentValues(SecondKillActivityData data) {
        ContentValues values = new ContentValues();
        values.put("subbranchId", data.getSubbranchId());
        values.put("status", data.getStatus());
        values.put("activityName", data.getActivityName());


        createEnd(data, values);
        return values;
    }

    @Override
    protected SecondKillActivityData getDataFromCursor(Cursor cursor) {
        SecondKillActivityData data = new SecondKillActivityData();
        CursorData cursorData = new CursorData(cursor);
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setActivityName(cursorData.getCursorString("activityName"));

        getEnd(data, cursorData);
        return data;
    }
}

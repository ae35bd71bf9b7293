/*
 * Maps queue_setting rows to QueueSettingData and back, adding no query methods of its own.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.QueueSettingData;

public class QueueSettingDAO extends CateDAO<QueueSettingData> {

    public static final String TABLE_NAME = "queue_setting";

    public QueueSettingDAO(MainApplication mainApp) {
        // Uses the two-argument CateDAO constructor, so unlike QueueOrderDAO it passes no socket
        // actions.
        super(TABLE_NAME, mainApp);
    }

    @Override
    protected ContentValues createContentValues(QueueSettingData data){
        ContentValues values = new ContentValues();
        values.put("subbranchId", data.getSubbranchId());
        values.put("longitude", data.getLongitude());
        values.put("latitude", data.getLatitude());
        values.put("remark", data.getRemark());
        values.put("limitDistance", data.getLimitDistance());
        createEnd(data, values);
        return values;
    }

    @Override
    protected QueueSettingData getDataFromCursor(Cursor cursor){
        QueueSettingData data = new QueueSettingData();
        CursorData cursorData = new CursorData(cursor);
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setLongitude(cursorData.getCursorString("longitude"));
        data.setLatitude(cursorData.getCursorString("latitude"));
        data.setRemark(cursorData.getCursorString("remark"));
        data.setLimitDistance(cursorData.getCursorInt("limitDistance"));
        getEnd(data, cursorData);
        return data;
    }
}

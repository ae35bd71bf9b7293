/*
 * Persists buyer record rows in buyer_record and looks one up by trade id. The constructor turns
 * on uploading with ACTION_UPLOAD_BUYER_RECORD but leaves client sync at -1. As a result,
 * CateDAO's addData and update send these rows to the server through the "client" socket, but
 * never to connected clients.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.BuyerRecordData;

public class BuyerRecordDAO extends CateDAO<BuyerRecordData> {
    public BuyerRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_BUYER_RECORD, -1);
    }

    public BuyerRecordData findDataByTradeId(long tradeId) {
        // There is no isDelete filter and no ordering, so a deleted row can be returned. If
        // several rows share the tradeId, SQLite decides which one comes first.
        Cursor cursor = reader.query(TABLE_NAME, null, "tradeId = ?", new String[]{String.valueOf(tradeId)}, null, null, null);
        BuyerRecordData data = null;

        // Only the first matching row is read. With no match the method returns null, and the
        // cursor is closed on both paths.
        if (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }

        cursor.close();

        return data;
    }

    @Override
    protected ContentValues createContentValues(BuyerRecordData data) {
        ContentValues values = new ContentValues();

        values.put("tradeId", data.getTradeId());
        values.put("userId", data.getUserId());
        values.put("moduleKey", data.getModuleKey());
        values.put("type", data.getType());
        values.put("amount", data.getAmount());
        values.put("reasonId", data.getReasonId());
        values.put("reason", data.getReason());
        values.put("consumerName", data.getConsumerName());
        values.put("consumerPhone", data.getConsumerPhone());

        createEnd(data, values);
        return values;
    }

    @Override
    protected BuyerRecordData getDataFromCursor(Cursor cursor) {
        BuyerRecordData data = new BuyerRecordData();

        CursorData cursorData = new CursorData(cursor);

        // Each column name read here must match the one written in createContentValues.
        data.setTradeId(cursorData.getCursorLong("tradeId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setType(cursorData.getCursorInt("type"));
        data.setAmount(cursorData.getCursorString("amount"));
        data.setReasonId(cursorData.getCursorLong("reasonId"));
        data.setReason(cursorData.getCursorString("reason"));
        data.setConsumerName(cursorData.getCursorString("consumerName"));
        data.setConsumerPhone(cursorData.getCursorString("consumerPhone"));

        // Fills the shared _id, isUpload, time and isDelete fields written by createEnd.
        getEnd(data, cursorData);
        return data;
    }

    public static final String TABLE_NAME = "buyer_record";
}

/*
 * Reads and writes credit records in credit_record and offers paged lookups by time range and by
 * credit user, plus a single lookup by trade. Both list queries run further queries through other
 * DAOs on the application object for every row. The time query attaches each record's trade
 * details and credit user, while the user query attaches trade details only. Both list queries
 * skip rows whose isDelete is not 0 and return the newest createTime first.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class CreditRecordDAO extends CateDAO<CreditRecordData> {

    public static final String TABLE_NAME = "credit_record";

    public CreditRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_CREDIT_RECORD, SocketAction4Android.ACTION_SYNC_CREDIT_RECORD);
    }

    @Override
    protected ContentValues createContentValues(CreditRecordData data) {
        ContentValues cv = new ContentValues();
        cv.put("subbranchId", data.getSubbranchId());
        cv.put("creditUserId", data.getCreditUserId());
        cv.put("tradeId", data.getTradeId());
        cv.put("recordType", data.getRecordType());
        cv.put("amount", data.getAmount());
        cv.put("isPay", data.getIsPay());


        createEnd(data, cv);
        return cv;
    }

    @Override
    protected CreditRecordData getDataFromCursor(Cursor cursor) {
        CreditRecordData data = new CreditRecordData();

        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);
        data.setSubbranchId(cd.getCursorLong("subbranchId"));
        data.setCreditUserId(cd.getCursorLong("creditUserId"));
        data.setTradeId(cd.getCursorLong("tradeId"));
        data.setRecordType(cd.getCursorInt("recordType"));
        data.setAmount(cd.getCursorString("amount"));
        data.setIsPay(cd.getCursorInt("isPay"));

        getEnd(data, cd);
        return data;
    }

    public ArrayList<CreditRecordData> findDataByTimePeroid(String startTime, String endTime,
                                                            int page) {
        String limit = "";
        // page -1 means no limit. Otherwise a page holds 20 rows starting at offset (page - 1) *
        // 20, so page 3 gives " limit 40,20", rows 41 to 60.
        if (page != -1) {
            limit = String.format(" limit %s,20", (page - 1) * 20);
        }
        ArrayList<CreditRecordData> creditRecordDatas = new ArrayList<>();
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "createTime >= ? and createTime <= ? and isDelete = 0",
                new String[]{startTime, endTime},
                null,
                null,
                "createTime desc" + limit);
        while (cursor.moveToNext()) {
            CreditRecordData creditRecordData = getDataFromCursor(cursor);
            // Runs two extra queries per row. Trade details come from a lookup that also returns
            // deleted detail rows, and the user comes from findDataById, so a 20-row page issues
            // 40 more queries.
            creditRecordData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeIdContainDelete(creditRecordData.getTradeId()));
            creditRecordData.setCreditUserData(application.getCreditUserDao().findDataById(creditRecordData.getCreditUserId()));
            creditRecordDatas.add(creditRecordData);
        }
        cursor.close();

        return creditRecordDatas;
    }

    public ArrayList<CreditRecordData> findDataByUserId(long creditUserId, int page) {
        String limit = "";
        if (page != -1) {
            limit = String.format(" limit %s,20", (page - 1) * 20);
        }
        ArrayList<CreditRecordData> creditRecordDatas = new ArrayList<>();
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "creditUserId = ? and isDelete = 0",
                new String[]{String.valueOf(creditUserId)},
                null,
                null,
                "createTime desc" + limit);
        while (cursor.moveToNext()) {
            CreditRecordData creditRecordData = getDataFromCursor(cursor);
            // Only trade details are attached here; creditUserData keeps whatever
            // getDataFromCursor left in it.
            creditRecordData.setOrderTradeDetailDatas(application.getOrderTradeDetailDao().findDataByTradeIdContainDelete(creditRecordData.getTradeId()));
            creditRecordDatas.add(creditRecordData);
        }
        cursor.close();
        return creditRecordDatas;
    }

    public CreditRecordData findDataByTradeId(long tradeId) {
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "tradeId = ? and isDelete = 0",
                new String[]{String.valueOf(tradeId)},
                null,
                null,
                null);
        CreditRecordData creditRecordData = null;
        // Only the first matching row is used. With no match, or only deleted matches, null is
        // returned, so callers must check for it.
        if (cursor.moveToNext()) {
            creditRecordData = getDataFromCursor(cursor);
        }
        cursor.close();
        return creditRecordData;
    }
}

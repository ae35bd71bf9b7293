/*
 * Converts LogConfirmPayRecordData to and from rows of the log_confirm_pay_record table. It covers
 * trade, order and user ids, pay amount, user name, pay type and confirm time. The DAO is built
 * with SocketAction4Internet.ACTION_UPLOAD_LOG_CONFIRM_PAY_RECORD as the third superclass
 * argument, where several other DAOs here pass -1. Writing and reading handle the same seven
 * columns and then defer to createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.LogConfirmPayRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class LogConfirmPayRecordDAO extends CateDAO<LogConfirmPayRecordData>{

    public static final String TABLE_NAME = "log_confirm_pay_record";

    public LogConfirmPayRecordDAO(MainApplication app) {
        super(TABLE_NAME, app, SocketAction4Internet.ACTION_UPLOAD_LOG_CONFIRM_PAY_RECORD, -1);
    }

    @Override
    protected ContentValues createContentValues(LogConfirmPayRecordData data) {
        ContentValues cv = new ContentValues();
        // The three ids are read back with getCursorLong, so the columns written from these
        // getters must hold whole numbers.
        cv.put("tradeId", data.getTradeId());
        cv.put("orderId", data.getOrderId());
        cv.put("userId", data.getUserId());
        cv.put("payAmount", data.getPayAmount());
        cv.put("username", data.getUsername());
        cv.put("payType", data.getPayType());
        cv.put("confirmTime", data.getConfirmTime());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected LogConfirmPayRecordData getDataFromCursor(Cursor cursor) {
        LogConfirmPayRecordData data = new LogConfirmPayRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setTradeId(cursorData.getCursorLong("tradeId"));
        data.setOrderId(cursorData.getCursorLong("orderId"));
        data.setUserId(cursorData.getCursorLong("userId"));
        // payAmount is read back as a string, so the setter on LogConfirmPayRecordData must take
        // the text form rather than a number type.
        data.setPayAmount(cursorData.getCursorString("payAmount"));
        data.setUsername(cursorData.getCursorString("username"));
        data.setPayType(cursorData.getCursorString("payType"));
        data.setConfirmTime(cursorData.getCursorString("confirmTime"));
        getEnd(data, cursorData);
        return data;
    }


}

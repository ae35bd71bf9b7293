/*
 * Stores payment transaction records in union_record: trade and voucher numbers, result text,
 * order link, amount and payment type. It also fetches the live records created at or after a
 * given time. The amount is a BigDecimal kept as text, written with toString and read back with
 * FrameUtilBigDecimal. The constructor passes both an upload action and a sync action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class UnionRecordDAO extends CateDAO<UnionRecordData> {
    public final static String TABLE_NAME = "union_record";

    public UnionRecordDAO(MainApplication application) {
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_UNION_RECORD, SocketAction4Android.ACTION_SYNC_UNION_RECORD);
    }

    /**
     * 通过交易时间点获取部分数据
     */
    public ArrayList<UnionRecordData> findDatasByStartTime(String startTime) {
        // Returns an empty list, never null, when no row matches.
        ArrayList<UnionRecordData> results = new ArrayList<>();
        // The start time is bound as a string and compared with >= under SQLite's rules for the
        // stored createTime values; when both are text this is a character-by-character
        // comparison, which follows time order only for values in the same fixed-width format.
        // Soft-deleted rows are dropped with the literal 0, and with no ORDER BY the list comes
        // back in whatever order SQLite returns.
        Cursor cursor = reader.query(TABLE_NAME, null, "createTime >= ? and isDelete = 0", new String[]{startTime}, null, null, null);
        while (cursor.moveToNext()) {
            results.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    @Override
    protected ContentValues createContentValues(UnionRecordData data) {
        ContentValues values = new ContentValues();
        values.put("tradeNumber", data.getTradeNumber());
        values.put("tradeDetailNumber", data.getTradeDetailNumber());
        values.put("voucher", data.getVoucher());
        values.put("oldVoucher", data.getOldVoucher());
        values.put("result", data.getResult());
        values.put("phoneType", data.getPhoneType());
        values.put("orderId", data.getOrderId());
        // getAmount must not be null, since toString is called on it; the text keeps the scale, so
        // 8.00 is stored as 8.00, not 8.
        values.put("amount", data.getAmount().toString());
        values.put("isPay", data.getIsPay());
        values.put("fromType", data.getFromType());
        values.put("paidInfo", data.getPaidInfo());
        values.put("payType", data.getPayType());
        values.put("successResult", data.getSuccessResult());
        createEnd(data, values);
        return values;
    }

    @Override
    protected UnionRecordData getDataFromCursor(Cursor cursor) {
        UnionRecordData data = new UnionRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setTradeNumber(cursorData.getCursorString("tradeNumber"));
        data.setTradeDetailNumber(cursorData.getCursorString("tradeDetailNumber"));
        data.setVoucher(cursorData.getCursorString("voucher"));
        data.setOldVoucher(cursorData.getCursorString("oldVoucher"));
        data.setResult(cursorData.getCursorString("result"));
        data.setPhoneType(cursorData.getCursorString("phoneType"));
        data.setOrderId(cursorData.getCursorLong("orderId"));
        data.setAmount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("amount")));
        data.setIsPay(cursorData.getCursorInt("isPay"));
        data.setFromType(cursorData.getCursorString("fromType"));
        data.setPaidInfo(cursorData.getCursorString("paidInfo"));
        data.setPayType(cursorData.getCursorString("payType"));
        data.setSuccessResult(cursorData.getCursorString("successResult"));
        getEnd(data, cursorData);
        return data;
    }
}

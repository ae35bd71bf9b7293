/*
 * Maps rows of the eat_market_second_kill_record table to SecondKillRecordData objects and back.
 * It also offers lookups by order id and a paged list by killId. getDataFromCursor and
 * createContentValues must stay in step: each column written in one is read under the same name in
 * the other, and both finish through getEnd and createEnd from CateDAO. Every query here includes
 * isDelete = 0, so rows flagged as deleted are never returned.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

/**
 * 秒杀活动审核记录 DAO
 */
public class SecondKillRecordDAO extends CateDAO<SecondKillRecordData> {
    public static final String TABLE_NAME = "eat_market_second_kill_record";

    public SecondKillRecordDAO(MainApplication application) {
        // Passes the upload action constant to CateDAO, and -1 in the last slot where other DAOs
        // here pass a sync action.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_MARKET_SECOND_KILL_RECORD, -1);
    }

    @Override
    protected SecondKillRecordData getDataFromCursor(Cursor cursor) {
        SecondKillRecordData data = new SecondKillRecordData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setActivityId(cursorData.getCursorLong("activityId"));
        data.setKillId(cursorData.getCursorLong("killId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setOrderId(cursorData.getCursorLong("orderId"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setIsVerify(cursorData.getCursorInt("isVerify"));

        data.setProductName(cursorData.getCursorString("productName"));
        data.setProductImg(cursorData.getCursorString("productImg"));
        data.setOriginPrice(cursorData.getCursorString("originPrice"));
        data.setKillPrice(cursorData.getCursorString("killPrice"));
        data.setVerifyTime(cursorData.getCursorString("verifyTime"));

        getEnd(data, cursorData);
        return data;
    }

    @Override
    protected ContentValues createContentValues(SecondKillRecordData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("subbranchId", data.getSubbranchId());
        contentValues.put("activityId", data.getActivityId());
        contentValues.put("killId", data.getKillId());
        contentValues.put("memberId", data.getMemberId());
        contentValues.put("orderId", data.getOrderId());
        contentValues.put("status", data.getStatus());
        contentValues.put("isVerify", data.getIsVerify());

        contentValues.put("productName", data.getProductName());
        contentValues.put("productImg", data.getProductImg());
        contentValues.put("originPrice", data.getOriginPrice());
        contentValues.put("killPrice", data.getKillPrice());
        contentValues.put("verifyTime", data.getVerifyTime());

        createEnd(data, contentValues);
        return contentValues;
    }

    /**
     * 获取秒杀审核数据
     * @param orderId 订单 Id
     * @return 返回对应的秒杀数据，可能为 null
     */
    public SecondKillRecordData findDataBy7OrderId(String orderId) {
        // Stays null unless the cursor yields a row, so callers must handle null when no order
        // matches.
        SecondKillRecordData data = null;
        // LIKE with a leading % only means the stored orderId must end with the given text. For
        // example, "1234567" finds "981234567" but not "12345670". If several rows match, the loop
        // keeps overwriting data, so the last row the cursor returns wins.
        Cursor cursor = reader.query(
                TABLE_NAME, null,
                "isDelete = 0 and orderId like ?",
                new String[]{"%" + orderId}, null, null, null);
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    /**
     * Exact-match version of findDataBy7OrderId. It still keeps the last of several matching rows
     * and returns null when none match.
     */
    public SecondKillRecordData findDataByTrueOrderId(String orderId) {
        SecondKillRecordData data = null;
        Cursor cursor = reader.query(
                TABLE_NAME, null,
                "isDelete = 0 and orderId = ?",
                new String[]{orderId}, null, null, null);
        while (cursor.moveToNext()) {
            data = getDataFromCursor(cursor);
        }
        cursor.close();
        return data;
    }

    public ArrayList<SecondKillRecordData> findDataListByKillProductId(String productId,
            int page, String isVerifyParma, String statusParma) {
        // Pages are 1-based with 20 rows each. For example, page 3 gives an offset of (3-1)*20 =
        // 40, so the clause is " limit 40,20" and rows 41 to 60 come back. Page 1 gives " limit
        // 0,20".
        ArrayList<SecondKillRecordData> dataList = new ArrayList<>();

        //制作分页的sql语句
        String limit = String.format(" limit %s,20", (page - 1) * 20);
        //如果传入的page是-1那么就不进行限制
        if (page == -1) {
            limit = "";
        }

        // The limit clause is appended to the orderBy string, so it lands after "createTime desc"
        // in the SQL. isVerify and status are matched with LIKE, so passing "%" matches any value,
        // while a plain value such as "1" matches only that value.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = 0 and killId = ? and isVerify like ? and status like ?",
        new String[]{productId, isVerifyParma, statusParma}, null, null, "createTime desc" + limit);
        while (cursor.moveToNext()) {
            dataList.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return dataList;
    }
}

/*
 * Stores second kill products in eat_market_second_kill_product, each tied to an activity through
 * activityId. It lists an activity's in-use products in their sort order. Stock, limit and count
 * columns are read back as longs, and prices and start and end times as strings.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;

import java.util.ArrayList;

public class SecondKillProductDAO extends CateDAO<SecondKillProductData> {
    public static final String TABLE_NAME = "eat_market_second_kill_product";

    public SecondKillProductDAO(MainApplication mainApp) {
        // Passes an upload action from SocketAction4Internet and -1 in the Android sync slot, the
        // reverse of QueueTableDAO's arguments.
        super(TABLE_NAME, mainApp, SocketAction4Internet.ACTION_UPLOAD_MARKET_SECOND_KILL_PRODUCT, -1);
    }

    /**
     * Keeps the non-deleted rows of one activity whose isUse equals CateTableData.TRUE, in
     * ascending sort order. An activity with no such rows gives an empty list.
     */
    public ArrayList<SecondKillProductData> findDatasByActivityId (long activityId) {
        ArrayList<SecondKillProductData> list = new ArrayList<>();
        Cursor cursor = reader.query(TABLE_NAME, null,
                "isDelete = 0 and activityId = ? and isUse = ?", new String[] {String.valueOf(activityId), String.valueOf(CateTableData.TRUE)}, null, null, "sort");
        while (cursor.moveToNext()) {
            list.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    @Override
    protected ContentValues createContentValues(SecondKillProductData data) {
        ContentValues values = new ContentValues();
        values.put("subbranchId", data.getSubbranchId());
        values.put("activityId", data.getActivityId());
        values.put("productId", data.getProductId());
        values.put("buyLimit", data.getBuyLimit());
        values.put("marketStock", data.getMarketStock());
        values.put("stock", data.getStock());
        values.put("getNum", data.getGetNum());
        values.put("isUse", data.getIsUse());
        values.put("sort", data.getSort());
        values.put("startTime", data.getStartTime());
        values.put("endTime", data.getEndTime());
        values.put("originPrice", data.getOriginPrice());
        values.put("killPrice", data.getKillPrice());
        values.put("verifiedNum", data.getVerifiedNum());

        createEnd(data, values);
        return values;
    }

    @Override
    protected SecondKillProductData getDataFromCursor(Cursor cursor) {
        SecondKillProductData data = new SecondKillProductData();
        CursorData cursorData = new CursorData(cursor);

        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setActivityId(cursorData.getCursorLong("activityId"));
        data.setProductId(cursorData.getCursorLong("productId"));
        data.setBuyLimit(cursorData.getCursorLong("buyLimit"));
        data.setMarketStock(cursorData.getCursorLong("marketStock"));
        data.setStock(cursorData.getCursorLong("stock"));
        data.setGetNum(cursorData.getCursorLong("getNum"));
        data.setIsUse(cursorData.getCursorLong("isUse"));
        data.setSort(cursorData.getCursorInt("sort"));
        data.setStartTime(cursorData.getCursorString("startTime"));
        data.setEndTime(cursorData.getCursorString("endTime"));
        data.setOriginPrice(cursorData.getCursorString("originPrice"));
        data.setKillPrice(cursorData.getCursorString("killPrice"));
        data.setVerifiedNum(cursorData.getCursorLong("verifiedNum"));

        // getEnd runs last, as the counterpart of createEnd.
        getEnd(data, cursorData);
        return data;
    }
}

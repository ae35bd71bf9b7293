/*
 * Converts MarketLuckyDrawProductData to and from the market_lucky_draw_product table. Each row
 * links an activityId to a productId and holds the draw probability and three counters: stock,
 * getNum and dailyStock. The class adds no queries of its own, and its writes and reads finish in
 * createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawProductData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class MarketLuckyDrawProductDataDAO extends CateDAO<MarketLuckyDrawProductData>{

    public static final String TABLE_NAME = "market_lucky_draw_product";

    public MarketLuckyDrawProductDataDAO(MainApplication app) {
        super(TABLE_NAME, app, -1, -1);
    }

    @Override
    protected ContentValues createContentValues(MarketLuckyDrawProductData data) {

        ContentValues cv = new ContentValues();
        cv.put("activityId", data.getActivityId());
        cv.put("productId", data.getProductId());
        // probability is read back with getCursorString, while the three counters that follow are
        // read as ints. The setter types must match those reads.
        cv.put("probability", data.getProbability());
        cv.put("stock", data.getStock());
        cv.put("getNum", data.getGetNum());
        cv.put("dailyStock", data.getDailyStock());
        createEnd(data, cv);
        return cv;

    }

    @Override
    protected MarketLuckyDrawProductData getDataFromCursor(Cursor cursor) {
        MarketLuckyDrawProductData data = new MarketLuckyDrawProductData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setActivityId(cursorData.getCursorLong("activityId"));
        data.setProductId(cursorData.getCursorLong("productId"));
        data.setProbability(cursorData.getCursorString("probability"));
        data.setStock(cursorData.getCursorInt("stock"));
        data.setGetNum(cursorData.getCursorInt("getNum"));
        data.setDailyStock(cursorData.getCursorInt("dailyStock"));
        getEnd(data, cursorData);
        return data;
    }

}

/*
 * Maps MarketLuckyDrawActivityData to and from the market_lucky_draw_activity table and returns
 * every activity that is not deleted. The row carries a name plus three integer fields: status,
 * activityType and activityLimit. Both conversion methods end in the CateDAO helpers createEnd and
 * getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawActivityData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class MarketLuckyDrawActivityDAO extends CateDAO<MarketLuckyDrawActivityData>{

    public static final String TABLE_NAME = "market_lucky_draw_activity";

    public MarketLuckyDrawActivityDAO(MainApplication app) {
        // Passes -1 for both trailing arguments, as GeneralSoundsDao does.
        super(TABLE_NAME, app, -1, -1);
    }

    public ArrayList<MarketLuckyDrawActivityData> getAllDatalist(){
        ArrayList<MarketLuckyDrawActivityData> datas = new ArrayList<>();
        // Keeps rows with isDelete = 0, newest createTime first, and reads all of them with no
        // paging. If no row matches, the result is an empty list.
        Cursor cursor = reader.query(TABLE_NAME, null, "isDelete = 0", null, null, null,  "createTime desc");
        while (cursor.moveToNext()){
            datas.add(getDataFromCursor(cursor));
        }

        cursor.close();
        return datas;
    }

    @Override
    protected ContentValues createContentValues(MarketLuckyDrawActivityData data) {
        ContentValues cv = new ContentValues();
        cv.put("activityName", data.getActivityName());
        // status, activityType and activityLimit are written here and read back with getCursorInt,
        // so they must stay integer values.
        cv.put("status", data.getStatus());
        cv.put("activityType", data.getActivityType());
        cv.put("activityLimit", data.getActivityLimit());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected MarketLuckyDrawActivityData getDataFromCursor(Cursor cursor) {
        MarketLuckyDrawActivityData data = new MarketLuckyDrawActivityData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setActivityName(cursorData.getCursorString("activityName"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setActivityType(cursorData.getCursorInt("activityType"));
        data.setActivityLimit(cursorData.getCursorInt("activityLimit"));
        getEnd(data, cursorData);
        return data;
    }
}

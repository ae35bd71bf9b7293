/*
 * Stores MarketDiscountData in the eat_market_discount table and lists the discounts that belong
 * to one member level. On write, list and object fields are flattened into text. The product and
 * category id lists and the limitUseTime list go through fastjson JSON.toJSONString, and the three
 * BigDecimal amounts go through toString. getDataFromCursor reverses each step with
 * JSON.parseArray and FrameUtilBigDecimal.getBigDecimal, so any change to one side must be made on
 * the other.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class MarketDiscountDAO extends CateDAO<MarketDiscountData>{

    public static final String TABLE_NAME = "eat_market_discount";

    public MarketDiscountDAO(MainApplication app) {
        // This is the only DAO in this package that uses the two-argument superclass constructor,
        // with no action constants.
        super(TABLE_NAME, app);
    }


    public ArrayList<MarketDiscountData> findDataByLevelId(long levelId){
        ArrayList< MarketDiscountData> datas = new ArrayList<>();
        // Only rows with isDelete = 0 are returned, and levelId is bound as a string parameter. If
        // no row matches, the result is an empty list, not null.
        Cursor cursor = reader.query(TABLE_NAME, null, "memberLevelId = ? and isDelete = 0", new String[]{String.valueOf(levelId)}, null, null, null);
        while (cursor.moveToNext()){
            datas.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return datas;
    }


    @Override
    protected ContentValues createContentValues(MarketDiscountData data) {
        ContentValues cv = new ContentValues();
        cv.put("subbranchId", data.getSubbranchId());
        cv.put("memberLevelId", data.getMemberLevelId());
        cv.put("isHolidayUse", data.getIsHolidayUse());
        cv.put("moduleKey", data.getModuleKey());
        cv.put("limitPayList", data.getLimitPayList());
        // A list such as [3, 7] is stored as the text "[3,7]". parseArray with Long.class turns it
        // back into a list of Long on read.
        cv.put("limitProduct", JSON.toJSONString(data.getLimitProduct()));
        cv.put("limitCategory", JSON.toJSONString(data.getLimitCategory()));
        // toString is called directly on discount, mostExchangeAmount and limitLeastCost, so all
        // three must be non-null. A discount of 0.85 is stored as the text "0.85".
        cv.put("discount", data.getDiscount().toString());
        cv.put("mostExchangeAmount", data.getMostExchangeAmount().toString());
        cv.put("limitLeastCost", data.getLimitLeastCost().toString());
        cv.put("limitUseTime", JSON.toJSONString(data.getLimitUseTime()));
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected MarketDiscountData getDataFromCursor(Cursor cursor) {
        MarketDiscountData data = new MarketDiscountData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);
        data.setSubbranchId(cursorData.getCursorLong("subbranchId"));
        data.setMemberLevelId(cursorData.getCursorLong("memberLevelId"));
        data.setIsHolidayUse(cursorData.getCursorInt("isHolidayUse"));
        data.setModuleKey(cursorData.getCursorString("moduleKey"));
        data.setLimitPayList(cursorData.getCursorString("limitPayList"));
        data.setLimitProduct(JSON.parseArray(cursorData.getCursorString("limitProduct"), Long.class));
        data.setLimitCategory(JSON.parseArray(cursorData.getCursorString("limitCategory"), Long.class));
        data.setDiscount(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("discount")));
        data.setMostExchangeAmount( FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("mostExchangeAmount")));
        data.setLimitLeastCost(FrameUtilBigDecimal.getBigDecimal(cursorData.getCursorString("limitLeastCost")));
        // limitUseTime must round-trip as a JSON array of LimitUseTime objects, because parseArray
        // reads it into that element type.
        data.setLimitUseTime(JSON.parseArray(cursorData.getCursorString("limitUseTime"), LimitUseTime.class));
        getEnd(data, cursorData);
        return data;
    }
}

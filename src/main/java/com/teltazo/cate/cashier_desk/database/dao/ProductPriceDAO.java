/*
 * Maps rows of "eat_product_price" to ProductPriceData and back. Id lists are stored as JSON
 * arrays and parsed back as Long. Price, coupon and discount are stored as text and turned back
 * into numbers with FrameUtilBigDecimal. The constructor registers a sync action and passes -1 for
 * the upload action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceData;

import info.brilezo.baseframework.database.dao.FrameDAO;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

public class ProductPriceDAO extends CateDAO<ProductPriceData> {
    /**
     * The table name differs from the class name, so any raw query must use "eat_product_price".
     */
    public static final String TABLE_NAME = "eat_product_price";

    public ProductPriceDAO(MainApplication application) {
        super(TABLE_NAME, application,-1,SocketAction4Android.ACTION_SYNC_PRODUCT_PRICE);
    }

    @Override
    protected ContentValues createContentValues(ProductPriceData data) {
        ContentValues _cv = new ContentValues();

        _cv.put("subbranchId", data.getSubbranchId());
        _cv.put("priceType", data.getPriceType());
        // productId holds a list, not a single id, so one price row can cover several products.
        // For example, ids 3 and 7 are stored as "[3,7]".
        _cv.put("productId", JSON.toJSONString(data.getProductId()));
        _cv.put("tableId", JSON.toJSONString(data.getTableId()));
        _cv.put("memberLevelId", JSON.toJSONString(data.getMemberLevelId()));
        // Calling toString on price, coupon and discount means any of them being null throws a
        // NullPointerException before the row is written.
        _cv.put("price", data.getPrice().toString());
        _cv.put("coupon", data.getCoupon().toString());
        _cv.put("discount", data.getDiscount().toString());
        _cv.put("limitUseTime", JSON.toJSONString(data.getLimitUseTime()));

        createEnd(data, _cv);
        return _cv;
    }

    @Override
    protected ProductPriceData getDataFromCursor(Cursor cursor) {
        ProductPriceData _data = new ProductPriceData();
        FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);

        _data.setSubbranchId(_cursorData.getCursorLong("subbranchId"));
        _data.setPriceType(_cursorData.getCursorInt("priceType"));
        // parseArray with Long.class turns "[3,7]" back into a list of the Longs 3 and 7.
        _data.setProductId(JSON.parseArray(_cursorData.getCursorString("productId"),Long.class));
        _data.setTableId(JSON.parseArray(_cursorData.getCursorString("tableId"),Long.class));
        _data.setMemberLevelId(JSON.parseArray(_cursorData.getCursorString("memberLevelId"),Long.class));
        // The stored text is turned back into a number through FrameUtilBigDecimal.getBigDecimal.
        // This is the reverse of the toString calls in createContentValues.
        _data.setPrice(FrameUtilBigDecimal.getBigDecimal(_cursorData.getCursorString("price")));
        _data.setCoupon(FrameUtilBigDecimal.getBigDecimal(_cursorData.getCursorString("coupon")));
        _data.setDiscount(FrameUtilBigDecimal.getBigDecimal(_cursorData.getCursorString("discount")));
        // limitUseTime is parsed into LimitUseTime elements, whereas ProductPriceConditionDAO uses
        // its own nested LimitUseTimeBean.
        _data.setLimitUseTime(JSON.parseArray(_cursorData.getCursorString("limitUseTime"), LimitUseTime.class));

        getEnd(_data, _cursorData);
        return _data;
    }
}

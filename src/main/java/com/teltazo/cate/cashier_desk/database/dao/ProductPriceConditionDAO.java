/*
 * Maps rows of "product_price_condition" to ProductPriceCondition objects and back. Apart from
 * productPriceSettingId, every field is a list serialized to JSON on write and parsed back on
 * read. This makes each column a JSON array rather than a value SQL can filter on directly.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class ProductPriceConditionDAO extends CateDAO<ProductPriceCondition> {
    public static final String TABLE_NAME = "product_price_condition";

    public ProductPriceConditionDAO(MainApplication application) {
        // Registers the price-condition sync action and passes -1 for the upload action.
        super(TABLE_NAME, application,-1,SocketAction4Android.ACTION_SYNC_PRODUCT_PRICE_CONDITION);
    }

    @Override
    protected ContentValues createContentValues(ProductPriceCondition data) {
        ContentValues _cv = new ContentValues();

        _cv.put("productPriceSettingId", data.getProductPriceSettingId());
        // limitUseTime is written as JSON and read back as ProductPriceCondition.LimitUseTimeBean
        // elements, so the JSON shape must match that nested class.
        _cv.put("limitUseTime", JSON.toJSONString(data.getLimitUseTime()));
        // memberLevelId, moduleKeyList, payTypeKey and tableId are also stored as JSON arrays.
        _cv.put("memberLevelId",  JSON.toJSONString(data.getMemberLevelId()));
        _cv.put("moduleKeyList",  JSON.toJSONString(data.getModuleKeyList()));
        _cv.put("payTypeKey",  JSON.toJSONString(data.getPayTypeKey()));
        _cv.put("tableId", JSON.toJSONString(data.getTableId()));
        
        createEnd(data, _cv);
        return _cv;
    }

    @Override
    protected ProductPriceCondition getDataFromCursor(Cursor cursor) {
        ProductPriceCondition _data = new ProductPriceCondition();
        FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);

        _data.setProductPriceSettingId(_cursorData.getCursorLong("productPriceSettingId"));
        _data.setLimitUseTime(JSON.parseArray(_cursorData.getCursorString("limitUseTime"), ProductPriceCondition.LimitUseTimeBean.class));
        // These ids are parsed back as String lists, whereas ProductPriceDAO parses its tableId
        // and memberLevelId lists as Long.
        _data.setMemberLevelId(JSON.parseArray(_cursorData.getCursorString("memberLevelId"),String.class));
        _data.setModuleKeyList(JSON.parseArray(_cursorData.getCursorString("moduleKeyList"),String.class));
        _data.setPayTypeKey(JSON.parseArray(_cursorData.getCursorString("payTypeKey"),String.class));
        _data.setTableId(JSON.parseArray(_cursorData.getCursorString("tableId"),String.class));

        getEnd(_data, _cursorData);
        return _data;
    }
}

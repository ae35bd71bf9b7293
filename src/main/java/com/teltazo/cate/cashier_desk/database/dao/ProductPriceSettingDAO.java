/*
 * Maps rows of "product_price_setting" to ProductPriceSetting and back. Each row holds four scalar
 * fields and a priceDetail list stored as JSON text. The constructor registers a sync action with
 * -1 for the upload action, and both mappers finish through createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class ProductPriceSettingDAO extends CateDAO<ProductPriceSetting> {
    public static final String TABLE_NAME = "product_price_setting";

    public ProductPriceSettingDAO(MainApplication application) {
        super(TABLE_NAME, application,-1,SocketAction4Android.ACTION_SYNC_PRODUCT_PRICE_SETTING);
    }

    @Override
    protected ContentValues createContentValues(ProductPriceSetting data) {
        ContentValues _cv = new ContentValues();

        _cv.put("productCount", data.getProductCount());
        // settingDiff is kept as a string column, while settingType and productCount are written
        // as ints.
        _cv.put("settingDiff", data.getSettingDiff());
        _cv.put("settingName",data.getSettingName());
        _cv.put("settingType", data.getSettingType());
        // priceDetail is serialized to JSON on write and parsed back into
        // ProductPriceSetting.PriceDetailBean elements on read, so the JSON keys must match that
        // nested class.
        _cv.put("priceDetail", JSON.toJSONString(data.getPriceDetail()));

        createEnd(data, _cv);
        return _cv;
    }

    @Override
    protected ProductPriceSetting getDataFromCursor(Cursor cursor) {
        ProductPriceSetting _data = new ProductPriceSetting();
        FrameDAO.CursorData _cursorData = new FrameDAO.CursorData(cursor);

        _data.setProductCount(_cursorData.getCursorInt("productCount"));
        _data.setSettingDiff(_cursorData.getCursorString("settingDiff"));
        _data.setSettingName(_cursorData.getCursorString("settingName"));
        _data.setSettingType(_cursorData.getCursorInt("settingType"));
        _data.setPriceDetail(JSON.parseArray(_cursorData.getCursorString("priceDetail"), ProductPriceSetting.PriceDetailBean.class));

        getEnd(_data, _cursorData);
        return _data;
    }
}

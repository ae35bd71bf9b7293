/*
 * Converts order delivery addresses to and from the order_address table. An address holds the
 * order and member ids, an offset type, coordinates and province, city, area, street and full
 * address text. createContentValues and getDataFromCursor mirror each other by column name, and
 * both hand off to the createEnd/getEnd hooks. The two-argument CateDAO constructor is used, with
 * no action constants.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.OrderAddressData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class OrderAddressDAO extends CateDAO<OrderAddressData> {

    public static final String TABLE_NAME = "order_address";

    public OrderAddressDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(OrderAddressData data) {
        ContentValues values = new ContentValues();

        values.put("orderId", data.getOrderId());
        values.put("memberId", data.getMemberId());
        values.put("offsetType", data.getOffsetType());
        // Longitude and latitude are written with the getters' types and read back as strings.
        // This keeps the coordinate digits as text rather than turning them into doubles.
        values.put("longitude", data.getLongitude());
        values.put("latitude", data.getLatitude());
        values.put("province", data.getProvince());
        values.put("city", data.getCity());
        values.put("area", data.getArea());
        values.put("street", data.getStreet());
        values.put("address", data.getAddress());

        createEnd(data, values);
        return values;
    }

    @Override
    protected OrderAddressData getDataFromCursor(Cursor cursor) {
        OrderAddressData data = new OrderAddressData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setOrderId(cursorData.getCursorLong("orderId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        // offsetType is the only int column besides the two long ids, and all address parts are
        // read as strings.
        data.setOffsetType(cursorData.getCursorInt("offsetType"));
        data.setLongitude(cursorData.getCursorString("longitude"));
        data.setLatitude(cursorData.getCursorString("latitude"));
        data.setProvince(cursorData.getCursorString("province"));
        data.setCity(cursorData.getCursorString("city"));
        data.setArea(cursorData.getCursorString("area"));
        data.setStreet(cursorData.getCursorString("street"));
        data.setAddress(cursorData.getCursorString("address"));

        getEnd(data, cursorData);
        return data;
    }
}

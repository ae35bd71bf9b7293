/*
 * Stores shopping cart entries in the shopping_car table and reads back those still pending. The
 * product list has no columns of its own. createContentValues turns it into one JSON text with
 * fastjson, and getDataFromCursor parses it back into ProductTempData items, so both sides must
 * use the same key, productList.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Server.ProductTempData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

/**
 * 购物车清单 DAO
 */
public class ShoppingCarDAO extends CateDAO<ShoppingCartData> {
    public static final String TABLE_NAME = "shopping_car";

    public ShoppingCarDAO(MainApplication application) {
        // Passes both an upload action and a sync action constant to CateDAO, where the
        // second-kill record DAO passes -1 for the sync slot.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_SHOPPING_CAR_DATA,
                SocketAction4Android.ACTION_SYNC_SHOPPING_CAR_DATA);
    }

    @Override
    protected ContentValues createContentValues(ShoppingCartData data) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("tableId", data.getTableId());
        contentValues.put("memberId", data.getMemberId());
        contentValues.put("status", data.getStatus());
        contentValues.put("peopleNum", data.getPeopleNum());
        // The stored text follows ProductTempData's fields as fastjson serializes them, so a
        // change to that class changes what is written here and what parseArray must read back.
        contentValues.put("productList", JSON.toJSONString(data.getProductList()));
        contentValues.put("orderFrom", data.getOrderFrom());

        createEnd(data, contentValues);
        return contentValues;
    }

    @Override
    protected ShoppingCartData getDataFromCursor(Cursor cursor) {
        ShoppingCartData data = new ShoppingCartData();
        FrameDAO.CursorData cursorData = new FrameDAO.CursorData(cursor);

        data.setTableId(cursorData.getCursorLong("tableId"));
        data.setMemberId(cursorData.getCursorLong("memberId"));
        data.setStatus(cursorData.getCursorInt("status"));
        data.setPeopleNum(cursorData.getCursorInt("peopleNum"));
        data.setProductList(JSON.parseArray(cursorData.getCursorString("productList"),
                ProductTempData.class));
        data.setOrderFrom(cursorData.getCursorInt("orderFrom"));

        getEnd(data, cursorData);
        return data;
    }

    /**
     * 获得状态为待处理（status = 0）且未删除的购物车数据
     * @return 按创建时间倒序的待处理数据
     */
    public ArrayList<ShoppingCartData> findPendingDataList() {
        // Returns an empty list, not null, when no cart is pending.
        ArrayList<ShoppingCartData> result = new ArrayList<>();

        // status = 0 marks a pending cart, and rows are returned newest first by createTime.
        Cursor cursor = reader.query(TABLE_NAME, null,
                "status = 0 and isDelete = 0",
                null, null, null, "createTime desc");
        while (cursor.moveToNext()) {
            result.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return result;
    }
}

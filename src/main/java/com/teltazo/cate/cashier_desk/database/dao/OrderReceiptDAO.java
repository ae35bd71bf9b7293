/*
 * Converts order receipt records between OrderReceiptData objects and rows of the order_receipt
 * table. createContentValues writes each field to a column of the same name, and getDataFromCursor
 * reads the same columns back, so a column must be spelled identically in both. Each method then
 * hands off to createEnd or getEnd from CateDAO for the columns every table shares. The
 * constructor gives an upload action but passes -1 in the slot where other DAOs pass a
 * SocketAction4Android sync action.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.OrderReceiptData;

import info.brilezo.baseframework.database.dao.FrameDAO;

public class OrderReceiptDAO extends CateDAO<OrderReceiptData> {
    public static final String TABLE_NAME = "order_receipt";

    public OrderReceiptDAO(MainApplication application) {
        // Arguments are the table name, the application, the SocketAction4Internet upload action,
        // and -1 in the sync action slot.
        super(TABLE_NAME, application, SocketAction4Internet.ACTION_UPLOAD_ORDER_RECEIPT, -1);
    }

    @Override
    protected ContentValues createContentValues(OrderReceiptData object) {
        // Builds the row for an insert or update; any column left out here is not written.
        ContentValues values = new ContentValues();
        values.put("subbranchId", object.getSubbranchId());
        values.put("tradeId", object.getTradeId());
        values.put("receiptNumber", object.getReceiptNumber());

        values.put("receiptCode", object.getReceiptCode());
        values.put("productDetail", object.getProductDetail());
        values.put("buyTitle", object.getBuyTitle());

        values.put("buyNumber", object.getBuyNumber());
        values.put("buyAddressPhone", object.getBuyAddressPhone());
        values.put("buyBankAccount", object.getBuyBankAccount());

        values.put("saleTitle", object.getSaleTitle());
        values.put("saleNumber", object.getSaleNumber());
        values.put("saleAddressPhone", object.getSaleAddressPhone());

        values.put("saleBankAccount", object.getSaleBankAccount());
        values.put("payee", object.getPayee());
        values.put("checker", object.getChecker());

        values.put("drawer", object.getDrawer());
        values.put("remark", object.getRemark());
        // Status is the only int among these fields, so getDataFromCursor reads it back with
        // getCursorInt.
        values.put("status", object.getStatus());

        // Called after the receipt fields so that the base columns handled by CateDAO go into the
        // same ContentValues.
        createEnd(object, values);
        return values;
    }

    @Override
    protected OrderReceiptData getDataFromCursor(Cursor cursor) {
        OrderReceiptData child = new OrderReceiptData();
        // Each value is read from the current cursor row by column name.
        final FrameDAO.CursorData data = new FrameDAO.CursorData(cursor);
        child.setSubbranchId(data.getCursorLong("subbranchId"));
        child.setTradeId(data.getCursorLong("tradeId"));
        child.setReceiptNumber(data.getCursorString("receiptNumber"));

        child.setReceiptCode(data.getCursorString("receiptCode"));
        child.setProductDetail(data.getCursorString("productDetail"));
        child.setBuyTitle(data.getCursorString("buyTitle"));

        child.setBuyNumber(data.getCursorString("buyNumber"));
        child.setBuyAddressPhone(data.getCursorString("buyAddressPhone"));
        child.setBuyBankAccount(data.getCursorString("buyBankAccount"));

        child.setSaleTitle(data.getCursorString("saleTitle"));
        child.setSaleNumber(data.getCursorString("saleNumber"));
        child.setSaleAddressPhone(data.getCursorString("saleAddressPhone"));

        child.setSaleBankAccount(data.getCursorString("saleBankAccount"));
        child.setPayee(data.getCursorString("payee"));
        child.setChecker(data.getCursorString("checker"));

        child.setDrawer(data.getCursorString("drawer"));
        child.setRemark(data.getCursorString("remark"));
        child.setStatus(data.getCursorInt("status"));

        // Fills the shared base fields from the same row before the object is returned.
        getEnd(child, data);
        return child;
    }
}

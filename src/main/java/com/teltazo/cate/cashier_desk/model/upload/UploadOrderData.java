/*
 * Wraps a list of order-info entries for upload. The list is null until setOrderList is called, so
 * readers must check it before iterating.
 */
package com.teltazo.cate.cashier_desk.model.upload;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class UploadOrderData {
    private ArrayList<OrderInfoData> orderList=null;

    public ArrayList<OrderInfoData> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderInfoData> orderList) {
        this.orderList = orderList;
    }
}

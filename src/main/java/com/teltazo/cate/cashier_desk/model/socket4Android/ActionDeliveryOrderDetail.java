/*
 * Carries a success flag, a message and a list of OrderDetailData, each set and read through plain
 * accessors with no checks or derived values. Only setMessage returns the object, so it alone can
 * start a call chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import java.util.ArrayList;

public class ActionDeliveryOrderDetail {
    private String message;
    private boolean isSuccess;
    /**
     * Starts as null, not as an empty list, until setOrderDetailDataArrayList is called, so
     * readers must check it before iterating.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionDeliveryOrderDetail setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

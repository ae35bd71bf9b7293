/*
 * Pairs one OrderInfoData with a list of OrderDetailData, plus a success flag and a message.
 * setMessage and setSuccess return this, so a reply can be built as new
 * ActionFastOperateOrder().setSuccess(false).setMessage(text), while the two data setters return
 * void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionFastOperateOrder {
    private OrderInfoData orderInfoData;
    /**
     * Starts as an empty list, so the getter is non-null unless null is passed to the setter; the
     * setter keeps the given reference, so later changes to that list show through the getter.
     */
    private ArrayList<OrderDetailData> orderDetailDataList = new ArrayList<>();
    private boolean isSuccess;
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataList() {
        return orderDetailDataList;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionFastOperateOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderDetailDataList(ArrayList<OrderDetailData> orderDetailDataList) {
        this.orderDetailDataList = orderDetailDataList;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public ActionFastOperateOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

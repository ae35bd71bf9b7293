/*
 * Holds the same kinds of data as ActionFastOperateOrder (an OrderInfoData, a list of
 * OrderDetailData, a success flag and a message), but every setter here returns void, so none can
 * be chained.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetCheckOutOrderDetail {
    private boolean isSuccess;
    /**
     * Initialised empty, so the getter returns a list even when no details were set; orderInfoData
     * and message, by contrast, stay null until set.
     */
    private ArrayList<OrderDetailData> orderDetailDataList = new ArrayList<>();
    private OrderInfoData orderInfoData;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDetailDataList(ArrayList<OrderDetailData> orderDetailDataList) {
        this.orderDetailDataList = orderDetailDataList;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

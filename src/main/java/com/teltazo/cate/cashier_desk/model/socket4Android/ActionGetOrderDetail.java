/*
 * Pairs an order id and an action code with an OrderInfoData, a list of OrderDetailData, a success
 * flag and a message. Only setMessage and setSuccess return this, so a failure reply fits one
 * line, new ActionGetOrderDetail().setSuccess(false).setMessage(text), while the other setters
 * need separate statements.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetOrderDetail {
    private long orderId;
    private boolean isSuccess;
    private String message;
    /**
     * Starts empty while orderInfoData starts null, so an object where only success and message
     * were set reads as an empty detail list but a null info object.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList = new ArrayList<>();
    private OrderInfoData orderInfoData;
    private int action;

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ActionGetOrderDetail setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public ActionGetOrderDetail setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

/*
 * Carries a trade query bounded by start and end time strings, and its reply: a success flag, a
 * message and a list of OrderTradeData. No field has an initializer, so the strings and the list
 * read as null, and isSuccess reads as false, until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;

public class ActionGetOrderTradeV2 {
    private String startTime;
    private String endTime;
    private boolean isSuccess;
    private String message;
    private ArrayList<OrderTradeData> orderTradeDatas;

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderTradeData> getOrderTradeDatas() {
        return orderTradeDatas;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderTradeDatas(ArrayList<OrderTradeData> orderTradeDatas) {
        this.orderTradeDatas = orderTradeDatas;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Named setSuccess, with isSuccess as its getter, so bean-style tools see a property called
     * success.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

/*
 * Carries an order query bounded by start and end time strings, and its reply: a success flag, a
 * message and a list of OrderInfoData. Nothing is initialized, so the strings and the list are
 * null and isSuccess is false until their setters run.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetOrderV2 {
    private String startTime;
    private String endTime;
    private boolean isSuccess;
    private String message;
    private ArrayList<OrderInfoData> orderInfoDatas;

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null, not an empty list, when no list has been set.
     */
    public ArrayList<OrderInfoData> getOrderInfoDatas() {
        return orderInfoDatas;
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

    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas) {
        this.orderInfoDatas = orderInfoDatas;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

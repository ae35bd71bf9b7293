/*
 * Carries a queue order query bounded by start and end time strings, and its reply: a success
 * flag, a message and a list of QueueOrderData. Unlike ActionGetQueueOrder, the list has no
 * initializer and the setters return void, so the list is null until setQueueOrderDatas runs and
 * the calls cannot be chained.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import java.util.ArrayList;

public class ActionGetQueueOrderV2 {
    private String startTime;
    private String endTime;
    private boolean isSuccess;
    private String message;
    private ArrayList<QueueOrderData> queueOrderDatas;

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<QueueOrderData> getQueueOrderDatas() {
        return queueOrderDatas;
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

    public void setQueueOrderDatas(ArrayList<QueueOrderData> queueOrderDatas) {
        this.queueOrderDatas = queueOrderDatas;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

/*
 * Holds a success flag, a message, one order record and a list of notify records. setMessage,
 * setOrderInfoData and setSuccess return this for chaining; setNotifyDataArrayList returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionRemind {

    private boolean isSuccess;
    private String message;
    private OrderInfoData orderInfoData;
    /**
     * An empty list is created at construction, so callers can add to the list returned by the
     * getter directly; setNotifyDataArrayList swaps in a different list object.
     */
    private ArrayList<NotifyData> notifyDataArrayList = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public ArrayList<NotifyData> getNotifyDataArrayList() {
        return notifyDataArrayList;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionRemind setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setNotifyDataArrayList(ArrayList<NotifyData> notifyDataArrayList) {
        this.notifyDataArrayList = notifyDataArrayList;
    }

    /**
     * Returns this, so the order, success and message can all be set in one chain.
     */
    public ActionRemind setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
        return this;
    }

    public ActionRemind setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

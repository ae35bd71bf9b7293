/*
 * Returns orders grouped as a list of lists of OrderInfoData, with a success flag and a message;
 * setMessage and setSuccess chain, but setOrderInfoListOfTable returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetFastTableOrder {

    /**
     * The outer list starts empty and its inner lists are added by callers; an index reaches one
     * inner group, so get(0) is the first group and fails on an empty outer list.
     */
    private ArrayList<ArrayList<OrderInfoData>> orderInfoListOfTable = new ArrayList<>();
    private boolean isSuccess;
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<ArrayList<OrderInfoData>> getOrderInfoListOfTable() {
        return orderInfoListOfTable;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetFastTableOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderInfoListOfTable(ArrayList<ArrayList<OrderInfoData>> orderInfoListOfTable) {
        this.orderInfoListOfTable = orderInfoListOfTable;
    }

    public ActionGetFastTableOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

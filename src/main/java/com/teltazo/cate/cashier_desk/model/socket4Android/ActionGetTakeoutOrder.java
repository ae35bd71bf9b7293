/*
 * Carries a takeout order query and its reply. The search date, an integer after-sale status and a
 * text delivery status go in; a success flag, a message, a list of orders and a list of trades
 * come back. Most setters return this so they can be chained, e.g.
 * setSuccess(true).setMessage(text).setOrderInfoDataList(list). The order list starts empty, while
 * the trade list stays null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;

public class ActionGetTakeoutOrder {
    private boolean isSuccess;
    private String message;
    private String searchDate;
    private int afterSaleStatus;
    /**
     * Held as a string, while afterSaleStatus above is an int.
     */
    private String deliveryStatus;
    private ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<OrderInfoData>();
    private ArrayList<OrderTradeData> orderTradeDataArrayList;

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataList() {
        return orderInfoDataList;
    }

    public ArrayList<OrderTradeData> getOrderTradeDataArrayList() {
        return orderTradeDataArrayList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetTakeoutOrder setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
        return this;
    }

    public ActionGetTakeoutOrder setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
        return this;
    }

    public ActionGetTakeoutOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetTakeoutOrder setOrderInfoDataList(ArrayList<OrderInfoData> orderInfoDataList) {
        this.orderInfoDataList = orderInfoDataList;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it can only be the last call of a chain or be
     * called on its own.
     */
    public void setOrderTradeDataArrayList(ArrayList<OrderTradeData> orderTradeDataArrayList) {
        this.orderTradeDataArrayList = orderTradeDataArrayList;
    }

    public ActionGetTakeoutOrder setSearchDate(String searchDate) {
        this.searchDate = searchDate;
        return this;
    }

    public ActionGetTakeoutOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

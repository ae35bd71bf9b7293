/*
 * Holds query values for a paged order list (an action code, a search date, an order status, a
 * someBody text, a current page, a total size and a table id) alongside the result list of
 * OrderInfoData, a success flag and a message. The setters for message, list, status, date and
 * success return this; the others return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetFastOrder {
    /**
     * Starts at 0, as do currentPage and totalSize; the class does not check that currentPage
     * stays within totalSize.
     */
    private int action;
    private String searchDate;
    private String orderStatus;
    private String message;
    private boolean isSuccess;
    private String someBody;
    private int currentPage;
    private int totalSize;
    /**
     * Starts as the string "%" rather than null or empty, so getTableId returns that value until
     * setTableId replaces it.
     */
    private String tableId = "%";

    public int getAction() {
        return action;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataArrayList() {
        return orderInfoDataArrayList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public String getSomeBody() {
        return someBody;
    }

    public String getTableId() {
        return tableId;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public ActionGetFastOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetFastOrder setOrderInfoDataArrayList(ArrayList<OrderInfoData> orderInfoDataArrayList) {
        this.orderInfoDataArrayList = orderInfoDataArrayList;
        return this;
    }

    public ActionGetFastOrder setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public ActionGetFastOrder setSearchDate(String searchDate) {
        this.searchDate = searchDate;
        return this;
    }

    public void setSomeBody(String someBody) {
        this.someBody = someBody;
    }

    public ActionGetFastOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Declared after the methods, but Java runs field initialisers during construction, before any
     * method can be called, so the getter sees an empty list rather than null unless the setter
     * was given null.
     */
    private ArrayList<OrderInfoData> orderInfoDataArrayList = new ArrayList<>();


}

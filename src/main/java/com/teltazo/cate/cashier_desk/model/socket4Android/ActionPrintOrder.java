/*
 * Mutable holder for a success flag and message, one table record, and a list of orders.
 * setMessage, setSuccess and setTableData return the instance, so a result can be built in one
 * chained expression; setOrderInfoDataList returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionPrintOrder {

    private boolean isSuccess;
    private String message;
    private SubbranchTableData tableData;
    /**
     * Starts as an empty list, so getOrderInfoDataList returns a non-null list until
     * setOrderInfoDataList replaces it.
     */
    private ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<>();


    public String getMessage() {
        return message;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataList() {
        return orderInfoDataList;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionPrintOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderInfoDataList(ArrayList<OrderInfoData> orderInfoDataList) {
        this.orderInfoDataList = orderInfoDataList;
    }

    public ActionPrintOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public ActionPrintOrder setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }
}

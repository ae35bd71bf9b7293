/*
 * Holds a source table and a target table, the detail rows and order records involved, a user id,
 * and a success flag with a message. Only setMessage returns this; setSuccess returns void, so it
 * can appear only as the last call in a chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionShiftProduct {

    /**
     * Set explicitly to 0, the same as the long default, so an unset user id reads as 0.
     */
    private long userId=0;
    /**
     * Both tables are null until set; the getters return whatever the setters stored.
     */
    private SubbranchTableData curTable;
    private SubbranchTableData targetTable;
    /**
     * Neither list is created up front, unlike the list in ActionPrintOrder, so both stay null
     * until their setters run.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList;
    private ArrayList<OrderInfoData> orderInfoDataArrayList;
    private boolean isSuccess;
    private String message;

    public SubbranchTableData getCurTable() {
        return curTable;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataArrayList() {
        return orderInfoDataArrayList;
    }

    public SubbranchTableData getTargetTable() {
        return targetTable;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCurTable(SubbranchTableData curTable) {
        this.curTable = curTable;
    }

    /**
     * Returns this, so new ActionShiftProduct().setMessage(text).setSuccess(false) compiles
     * because the void setter comes last.
     */
    public ActionShiftProduct setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    public void setOrderInfoDataArrayList(ArrayList<OrderInfoData> orderInfoDataArrayList) {
        this.orderInfoDataArrayList = orderInfoDataArrayList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTargetTable(SubbranchTableData targetTable) {
        this.targetTable = targetTable;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

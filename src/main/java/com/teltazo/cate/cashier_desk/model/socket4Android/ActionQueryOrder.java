/*
 * Holds order query filters (user name, table, daily serial number, time range, module key, user
 * id, order id, phone) with the matching order list, a success flag and a message. Every filter is
 * a String, including the ids, and every filter except the two time bounds starts as "%" instead
 * of null.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionQueryOrder {

    private boolean success;
    private String message;
    /**
     * A caller that sets only some filters still sends "%" for the rest, so anything reading this
     * object sees "%" rather than null for a filter left unset.
     */
    private String username = "%";
    private String tableName = "%";
    private String dailySerialNumber = "%";
    /**
     * startTime and endTime have no default and stay null until set, unlike the filters around
     * them; as plain strings, they keep whatever format the caller supplies.
     */
    private String startTime;
    private String endTime;
    /**
     * moduleKey, userId and orderId are strings even where they hold ids, which is what lets them
     * carry "%".
     */
    private String moduleKey="%";
    private String userId="%";
    private String orderId="%";
    private String phone="%";

    /**
     * Null until setOrderInfoDatas is called; no empty list is created here.
     */
    private ArrayList<OrderInfoData> orderInfoDatas;

    public String getDailySerialNumber() {
        return dailySerialNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderInfoData> getOrderInfoDatas() {
        return orderInfoDatas;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTableName() {
        return tableName;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDailySerialNumber(String dailySerialNumber) {
        this.dailySerialNumber = dailySerialNumber;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

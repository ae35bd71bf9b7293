/*
 * Holds trade query filters (table, time range, module key, user id, trade id, phone) with the
 * resulting trade list, a success flag and a message. It has the same layout as ActionQueryOrder,
 * minus the username and daily serial number filters.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;

public class ActionQueryOrderTrade {

    private boolean success;
    private String message;
    /**
     * Each filter here, except the time bounds, defaults to "%", so a filter the caller never sets
     * reads as "%" rather than null.
     */
    private String tableName = "%";
    /**
     * Both time bounds default to null, not "%".
     */
    private String startTime;
    private String endTime;
    private String moduleKey="%";
    private String userId="%";
    /**
     * tradeId is a String so it can carry "%"; a caller holding a numeric id must convert it to
     * text.
     */
    private String tradeId="%";
    private String phone="%";

    /**
     * Null until setOrderTradeDatas is called.
     */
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

    public String getPhone() {
        return phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isSuccess() {
        return success;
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

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}

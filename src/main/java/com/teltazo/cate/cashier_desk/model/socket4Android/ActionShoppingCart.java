/*
 * Holds a selected table id, a work record id and an ip string; a feedback block of action code,
 * message and succeed flag; a list of order detail rows; and one ShoppingCartData object from the
 * socket4Server package. Every setter returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import java.util.ArrayList;

public class ActionShoppingCart {

    /**
     * Both ids start at 0 and ip starts as an empty string, so none reads as null before being
     * set.
     */
    private long selectTableId = 0;
    private long workRecordId = 0;
    private String ip = "";

    // 操作回馈
    private int actionCode;
    /**
     * message starts as an empty string and succeed as false, while actionCode takes the int
     * default 0.
     */
    private String message = "";
    private boolean succeed = false;

    /**
     * An empty list at construction keeps getOrderDetailDatas non-null until it is replaced;
     * shoppingCartData has no default and stays null.
     */
    private ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();

    private ShoppingCartData shoppingCartData;

    public int getActionCode() {
        return actionCode;
    }

    public String getIp() {
        return ip;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDatas() {
        return orderDetailDatas;
    }

    public long getSelectTableId() {
        return selectTableId;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDetailDatas(ArrayList<OrderDetailData> orderDetailDatas) {
        this.orderDetailDatas = orderDetailDatas;
    }

    public void setSelectTableId(long selectTableId) {
        this.selectTableId = selectTableId;
    }

    public void setShoppingCartData(ShoppingCartData shoppingCartData) {
        this.shoppingCartData = shoppingCartData;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }
}

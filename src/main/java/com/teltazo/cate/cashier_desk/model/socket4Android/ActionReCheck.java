/*
 * Carries an action code, a trade id, an order id, a re-check flag and a success flag, together
 * with one trade record and its list of detail rows. Both flags default to false and the ids and
 * action default to 0; every setter returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

/**
 * 安卓端重新挂账
 */
public class ActionReCheck {

    /**
     * Unlike ActionQueue, action takes the int default 0, not -1, so an unset action reads as 0.
     */
    private int action;
    private boolean isSuccess;
    private long tradeId;
    private long orderId;
    /**
     * Independent of isSuccess; each flag changes only through its own setter.
     */
    private boolean isReCheck;
    private OrderTradeData orderTradeData;
    /**
     * Null until set; no empty list is created up front.
     */
    private ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList;

    public int getAction() {
        return action;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDataArrayList() {
        return orderTradeDetailDataArrayList;
    }

    public long getTradeId() {
        return tradeId;
    }

    public boolean isReCheck() {
        return isReCheck;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public void setOrderTradeDetailDataArrayList(ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList) {
        this.orderTradeDetailDataArrayList = orderTradeDetailDataArrayList;
    }

    public void setReCheck(boolean reCheck) {
        isReCheck = reCheck;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}

/*
 * Carries one takeout order: the account, the order header and its detail lines, plus an ordered
 * flag and a message. No field has a default, so the objects and the list stay null until set.
 * Every setter returns this, so a whole message can be built in one chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

/**
 * 新增外卖单
 */
public class ActionTakeoutOrderDish {
    private String account;
    private OrderInfoData orderInfoData;
    /**
     * Null until set; the setter keeps the caller's list rather than a copy, so both sides share
     * it.
     */
    private ArrayList<OrderDetailData> orderDetailDataList;
    /**
     * False by default, so an unset reply reads as not ordered.
     */
    private boolean ordered;
    private String message;

    public String getAccount() {
        return account;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataList() {
        return orderDetailDataList;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public ActionTakeoutOrderDish setAccount(String account) {
        this.account = account;
        return this;
    }

    public ActionTakeoutOrderDish setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionTakeoutOrderDish setOrderDetailDataList(ArrayList<OrderDetailData> orderDetailDataList) {
        this.orderDetailDataList = orderDetailDataList;
        return this;
    }

    public ActionTakeoutOrderDish setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
        return this;
    }

    public ActionTakeoutOrderDish setOrdered(boolean ordered) {
        this.ordered = ordered;
        return this;
    }
}

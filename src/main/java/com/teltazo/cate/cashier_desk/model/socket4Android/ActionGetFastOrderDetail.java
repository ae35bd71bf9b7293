/*
 * Carries an order id, a trade id, one OrderTradeData and a list of OrderDetailData, plus a
 * success flag and a message. Every setter except setOrderTradeData returns this, so a chain such
 * as setSuccess(true).setOrderId(id).setTradeId(tid) works, but setOrderTradeData must be a
 * separate statement or the last call.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;

public class ActionGetFastOrderDetail {
    private boolean isSuccess;
    private String message;
    /**
     * Pre-created empty, so the getter returns a usable list even when no details were set; the
     * setter replaces the reference rather than adding to the list.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList = new ArrayList<>();
    /**
     * orderId and tradeId default to 0 and are set separately from orderTradeData; nothing here
     * keeps them in step with the ids inside that object.
     */
    private long orderId;
    private long tradeId;
    private OrderTradeData orderTradeData;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public long getTradeId() {
        return tradeId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetFastOrderDetail setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetFastOrderDetail setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
        return this;
    }

    public ActionGetFastOrderDetail setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public ActionGetFastOrderDetail setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public ActionGetFastOrderDetail setTradeId(long tradeId) {
        this.tradeId = tradeId;
        return this;
    }
}

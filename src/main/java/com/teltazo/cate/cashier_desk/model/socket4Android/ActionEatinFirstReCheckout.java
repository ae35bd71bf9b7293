/*
 * Holds a message, a success flag and one OrderTradeData; all three setters return void, so values
 * are set one statement at a time.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

public class ActionEatinFirstReCheckout {

    private String message;
    private boolean isSucceed;
    /**
     * Null until setOrderTradeData is called, so readers of getOrderTradeData must handle null.
     */
    private OrderTradeData orderTradeData;

    public String getMessage() {
        return message;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }
}

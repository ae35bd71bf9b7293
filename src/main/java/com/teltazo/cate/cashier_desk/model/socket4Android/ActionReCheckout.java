/*
 * Minimal holder with a success flag that defaults to false and an order id that defaults to 0,
 * both set through plain void setters.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionReCheckout {
    private boolean isSuccess;
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}

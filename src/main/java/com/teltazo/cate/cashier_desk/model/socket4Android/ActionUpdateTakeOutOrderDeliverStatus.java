/*
 * Carries the result of changing a takeout order's deliver status: the order, the int status, a
 * success flag and a message. Every setter is void, and every field starts at its Java default
 * (null, 0 or false).
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

public class ActionUpdateTakeOutOrderDeliverStatus {
    private String message;
    private OrderInfoData orderInfoData;
    private boolean success;

    /**
     * No range is checked; it is 0 until set, so 0 cannot be told apart from an unset status.
     */
    private int orderDeliverStatus;

    public String getMessage() {
        return message;
    }

    public int getOrderDeliverStatus() {
        return orderDeliverStatus;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDeliverStatus(int orderDeliverStatus) {
        this.orderDeliverStatus = orderDeliverStatus;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

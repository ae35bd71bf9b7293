/*
 * Carries the result of an action on an order: an integer action code, the acting account, the
 * order, a success flag and a message. It is Serializable, so OrderInfoData must be serializable
 * too for an instance to serialize. setAccount and setActionCode chain; the remaining setters
 * return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.io.Serializable;

public class ActionOrderOperate implements Serializable
{
    private boolean success;
    /**
     * No codes are defined in this class, and a value that was never set reads as 0.
     */
    private int actionCode;
    private String message;
    private String account;

    private OrderInfoData orderInfoData;

    public String getAccount() {
        return this.account;
    }

    public int getActionCode() {
        return this.actionCode;
    }

    public String getMessage() {
        return this.message;
    }

    public OrderInfoData getOrderInfoData() {
        return this.orderInfoData;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderOperate setAccount(String account)
    {
        this.account = account;
        return this;
    }
    public com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderOperate setActionCode(int actionCode)
    {
        this.actionCode = actionCode;
        return this;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData)
    {
        this.orderInfoData = orderInfoData;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}

/*
 * Carries an order's end time as text, a people count, a message and the order itself. Only
 * setMessage returns this for chaining; its return type is written fully qualified but names this
 * same class.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

public class ActionOrderEndTime
{
    /**
     * Stored as a string; the class does no parsing or format check.
     */
    private String endTime;
    private String message;
    /**
     * An int that reads 0 until setPeopleCount is called.
     */
    private int peopleCount;

    private OrderInfoData orderInfoData;

    public String getEndTime() {
        return this.endTime;
    }

    public String getMessage() {
        return this.message;
    }

    public OrderInfoData getOrderInfoData() {
        return this.orderInfoData;
    }

    public int getPeopleCount() {
        return this.peopleCount;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderEndTime setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData)
    {
        this.orderInfoData = orderInfoData;
    }

    public void setPeopleCount(int peopleCount)
    {
        this.peopleCount = peopleCount;
    }
}

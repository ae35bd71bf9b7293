/*
 * Mutable holder for a credit record, a credit user, a trade record with its detail list, a
 * success flag and a message; every setter returns void, so values are set one statement at a
 * time.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class ActionCreditCash {
    /**
     * Explicitly false, so a new instance reports failure until setSuccess(true).
     */
    private boolean success = false;
    private CreditRecordData creditRecordData;
    private OrderTradeData orderTradeData;
    /**
     * The list is stored as passed, so changes the caller makes to it afterwards are visible
     * through getOrderTradeDetailDatas.
     */
    private ArrayList<OrderTradeDetailData> orderTradeDetailDatas;
    /**
     * Starts as "" rather than null, so getMessage is non-null unless setMessage(null) is called.
     */
    private String message = "";
    private CreditUserData creditUserData;

    public CreditRecordData getCreditRecordData() {
        return creditRecordData;
    }

    public CreditUserData getCreditUserData() {
        return creditUserData;
    }

    public String getMessage() {
        return message;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDatas() {
        return orderTradeDetailDatas;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCreditRecordData(CreditRecordData creditRecordData) {
        this.creditRecordData = creditRecordData;
    }

    public void setCreditUserData(CreditUserData creditUserData) {
        this.creditUserData = creditUserData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public void setOrderTradeDetailDatas(ArrayList<OrderTradeDetailData> orderTradeDetailDatas) {
        this.orderTradeDetailDatas = orderTradeDetailDatas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

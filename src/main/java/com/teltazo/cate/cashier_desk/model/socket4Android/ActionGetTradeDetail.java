/*
 * Carries the details of one trade: the trade id, a list of OrderInfoData and a nested list of
 * OrderDetailData lists, plus a success flag and a message. Both lists start empty and tradeId
 * starts at 0. setMessage, setOrderInfoDataArrayList and setSuccess return this for chaining,
 * while setOrderDetailListOfOrder and setTradeId return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.ArrayList;

public class ActionGetTradeDetail {
    private boolean isSuccess;
    private String message;
    private ArrayList<OrderInfoData> orderInfoDataArrayList = new ArrayList<OrderInfoData>();
    /**
     * Has no access modifier, so other classes in this package can read and replace it without
     * going through the accessors.
     */
    ArrayList<ArrayList<OrderDetailData>> orderDetailListOfOrder = new ArrayList<ArrayList<OrderDetailData>>();
    private long tradeId;

    public String getMessage() {
        return message;
    }

    public ArrayList<ArrayList<OrderDetailData>> getOrderDetailListOfOrder() {
        return orderDetailListOfOrder;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataArrayList() {
        return orderInfoDataArrayList;
    }

    public long getTradeId() {
        return tradeId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetTradeDetail setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderDetailListOfOrder(ArrayList<ArrayList<OrderDetailData>> orderDetailListOfOrder) {
        this.orderDetailListOfOrder = orderDetailListOfOrder;
    }

    public ActionGetTradeDetail setOrderInfoDataArrayList(ArrayList<OrderInfoData> orderInfoDataArrayList) {
        this.orderInfoDataArrayList = orderInfoDataArrayList;
        return this;
    }

    public ActionGetTradeDetail setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}

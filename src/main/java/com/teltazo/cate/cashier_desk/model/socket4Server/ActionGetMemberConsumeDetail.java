/*
 * Groups a username and a long trade id with an order header, a trade record, a list of
 * trade-detail rows named cashDetailList and a list of order detail rows, each behind a plain
 * getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class ActionGetMemberConsumeDetail {

    /**
     * Starts as an empty string, while the object fields and lists start null.
     */
    private String username = "";

    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long tradeId;

    private OrderInfoData orderData;
    private OrderTradeData tradeData;

    /**
     * Nothing here checks that these rows match tradeId or tradeData; the filling code keeps them
     * consistent.
     */
    private ArrayList<OrderTradeDetailData> cashDetailList;
    private ArrayList<OrderDetailData> orderDetailList;

    public ArrayList<OrderTradeDetailData> getCashDetailList() {
        return cashDetailList;
    }

    public OrderInfoData getOrderData() {
        return orderData;
    }

    public ArrayList<OrderDetailData> getOrderDetailList() {
        return orderDetailList;
    }

    public OrderTradeData getTradeData() {
        return tradeData;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUsername() {
        return username;
    }

    public void setCashDetailList(ArrayList<OrderTradeDetailData> cashDetailList) {
        this.cashDetailList = cashDetailList;
    }

    public void setOrderData(OrderInfoData orderData) {
        this.orderData = orderData;
    }

    public void setOrderDetailList(ArrayList<OrderDetailData> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setTradeData(OrderTradeData tradeData) {
        this.tradeData = tradeData;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * Groups the parts of an order as seven parallel lists: order headers, order details, detail
 * properties, detail methods, addresses, trades and trade detail rows. Each list starts as null
 * and is replaced whole by its setter. Getters return the stored list itself, so edits through a
 * returned list change this object. No code here links entries across the lists or checks their
 * lengths, so matching rows is left to callers.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.OrderAddressData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class OrderData
{
    /**
     * Every list field is declared as ArrayList, so the setters accept only ArrayList instances,
     * not other List types.
     */
    private ArrayList<OrderInfoData>       order;
    private ArrayList<OrderDetailData>     orderDetail;
    private ArrayList<OrderDetailPropertyData> orderDetailProperty;
    private ArrayList<OrderDetailMethodData>  orderDetailMethod;
    private ArrayList<OrderAddressData>    orderAddress;
    /**
     * orderTrade holds OrderTradeData, the same type ActionMemberRechargeRefund keeps as a single
     * tradeData reference.
     */
    private ArrayList<OrderTradeData>      orderTrade;
    /**
     * orderCashDetail holds OrderTradeDetailData, the same element type as cashDetailList in
     * ActionMemberRechargeRefund.
     */
    private ArrayList<OrderTradeDetailData> orderCashDetail;

    public ArrayList<OrderInfoData> getOrder()
    {
        return order;
    }

    public ArrayList<OrderAddressData> getOrderAddress()
    {
        return orderAddress;
    }

    public ArrayList<OrderTradeDetailData> getOrderCashDetail()
    {
        return orderCashDetail;
    }

    public ArrayList<OrderDetailData> getOrderDetail()
    {
        return orderDetail;
    }

    public ArrayList<OrderDetailMethodData> getOrderDetailMethod()
    {
        return orderDetailMethod;
    }

    public ArrayList<OrderDetailPropertyData> getOrderDetailProperty()
    {
        return orderDetailProperty;
    }

    public ArrayList<OrderTradeData> getOrderTrade()
    {
        return orderTrade;
    }

    public void setOrder(ArrayList<OrderInfoData> order)
    {
        this.order = order;
    }

    public void setOrderAddress(ArrayList<OrderAddressData> orderAddress)
    {
        this.orderAddress = orderAddress;
    }

    public void setOrderCashDetail(ArrayList<OrderTradeDetailData> orderCashDetail)
    {
        this.orderCashDetail = orderCashDetail;
    }

    public void setOrderDetail(ArrayList<OrderDetailData> orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    public void setOrderDetailMethod(ArrayList<OrderDetailMethodData> orderDetailMethod)
    {
        this.orderDetailMethod = orderDetailMethod;
    }

    public void setOrderDetailProperty(ArrayList<OrderDetailPropertyData> orderDetailProperty)
    {
        this.orderDetailProperty = orderDetailProperty;
    }

    public void setOrderTrade(ArrayList<OrderTradeData> orderTrade)
    {
        this.orderTrade = orderTrade;
    }

}

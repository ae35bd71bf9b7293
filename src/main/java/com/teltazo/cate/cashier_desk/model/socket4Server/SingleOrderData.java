/*
 * Groups the rows that make up one order into a single object: the order info, its detail,
 * address, detail method and detail property, its trade, and a trade-detail row. It does not
 * extend CateTableData and has no logic of its own. Every field is null until its setter runs, so
 * readers must check each part before using it.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.OrderAddressData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

public class SingleOrderData {
    /**
     * The order header; the other fields describe the same order, but nothing here checks that
     * they actually belong to it.
     */
    private OrderInfoData order;
    private OrderDetailData orderDetail;
    private OrderAddressData orderAddress;
    private OrderDetailMethodData orderDetailMethod;
    private OrderDetailPropertyData orderDetailProperty;
    private OrderTradeData orderTrade;
    /**
     * Typed as OrderTradeDetailData even though its accessors are named orderCashDetail;
     * getOrderCashDetail and setOrderCashDetail read and write this trade-detail row.
     */
    private OrderTradeDetailData orderCashDetail;

    public OrderInfoData getOrder() {
        return order;
    }

    public OrderAddressData getOrderAddress() {
        return orderAddress;
    }

    public OrderTradeDetailData getOrderCashDetail() {
        return orderCashDetail;
    }

    public OrderDetailData getOrderDetail() {
        return orderDetail;
    }

    public OrderDetailMethodData getOrderDetailMethod() {
        return orderDetailMethod;
    }

    public OrderDetailPropertyData getOrderDetailProperty() {
        return orderDetailProperty;
    }

    public OrderTradeData getOrderTrade() {
        return orderTrade;
    }

    public void setOrder(OrderInfoData order) {
        this.order = order;
    }

    public void setOrderAddress(OrderAddressData orderAddress) {
        this.orderAddress = orderAddress;
    }

    public void setOrderCashDetail(OrderTradeDetailData orderCashDetail) {
        this.orderCashDetail = orderCashDetail;
    }

    public void setOrderDetail(OrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderDetailMethod(OrderDetailMethodData orderDetailMethod) {
        this.orderDetailMethod = orderDetailMethod;
    }

    public void setOrderDetailProperty(OrderDetailPropertyData orderDetailProperty) {
        this.orderDetailProperty = orderDetailProperty;
    }

    public void setOrderTrade(OrderTradeData orderTrade) {
        this.orderTrade = orderTrade;
    }
}

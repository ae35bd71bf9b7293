/*
 * Bundles everything for one downloaded order in a single object: the order header, its trade
 * record, a list of trade-detail rows named orderCashDetail, the order's detail rows with their
 * method and property rows, the table record and the member record. Each field has a plain getter
 * and void setter with no checks, and every field starts null. The holder does not tie the lists
 * together; matching method and property rows back to detail rows, or detail rows to the trade, is
 * left to the code that reads them. ActionDownloadWxOrder carries a list of these.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionDownloadWxOrderSyncData {
    private OrderInfoData order;
    private OrderTradeData orderTrade;
    /**
     * Typed as trade-detail records even though the name says cash detail; it is the only list
     * here of that type.
     */
    private ArrayList<OrderTradeDetailData> orderCashDetail;
    private ArrayList<OrderDetailData> orderDetail;
    /**
     * Kept as flat lists beside orderDetail rather than nested inside each detail row.
     */
    private ArrayList<OrderDetailMethodData> orderDetailMethod;
    private ArrayList<OrderDetailPropertyData> orderDetailProperty;
    private SubbranchTableData table;
    private MemberInfoData memberData;

    public MemberInfoData getMemberData() {
        return memberData;
    }

    public OrderInfoData getOrder() {
        return order;
    }

    public ArrayList<OrderTradeDetailData> getOrderCashDetail() {
        return orderCashDetail;
    }

    public ArrayList<OrderDetailData> getOrderDetail() {
        return orderDetail;
    }

    public ArrayList<OrderDetailMethodData> getOrderDetailMethod() {
        return orderDetailMethod;
    }

    public ArrayList<OrderDetailPropertyData> getOrderDetailProperty() {
        return orderDetailProperty;
    }

    public OrderTradeData getOrderTrade() {
        return orderTrade;
    }

    public SubbranchTableData getTable() {
        return table;
    }

    public void setMemberData(MemberInfoData memberData) {
        this.memberData = memberData;
    }

    public void setOrder(OrderInfoData order) {
        this.order = order;
    }

    public void setOrderCashDetail(ArrayList<OrderTradeDetailData> orderCashDetail) {
        this.orderCashDetail = orderCashDetail;
    }

    public void setOrderDetail(ArrayList<OrderDetailData> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderDetailMethod(ArrayList<OrderDetailMethodData> orderDetailMethod) {
        this.orderDetailMethod = orderDetailMethod;
    }

    public void setOrderDetailProperty(ArrayList<OrderDetailPropertyData> orderDetailProperty) {
        this.orderDetailProperty = orderDetailProperty;
    }

    public void setOrderTrade(OrderTradeData orderTrade) {
        this.orderTrade = orderTrade;
    }

    public void setTable(SubbranchTableData table) {
        this.table = table;
    }
}

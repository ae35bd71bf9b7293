/*
 * Carries a dish-ordering exchange for a table: one order or a list of orders, the existing detail
 * lines, the newly added lines, a message, an ordered flag and a print-total flag. No list is
 * initialized here, so every list getter returns null until its setter runs. setMessage,
 * setOrderDetailDataList, setOrderInfoData, setOrdered and setTableData return this; the other
 * setters return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionOrderDish
{
    /**
     * isPrintTotalOrder starts true and ordered starts false, so a fresh instance asks for a
     * total-order print and reports that nothing was ordered.
     */
    private boolean                isPrintTotalOrder = true, ordered;
    /**
     * orderDetailDataList and newOrderDetailDataList are separate fields, so setting one never
     * fills the other.
     */
    private ArrayList<OrderDetailData> orderDetailDataList, newOrderDetailDataList;
    private ArrayList<OrderInfoData> orderInfoDatas;
    /**
     * Holds a single order alongside the orderInfoDatas list; the two setters are independent, and
     * nothing keeps the two consistent.
     */
    private OrderInfoData            orderInfoData;
    private SubbranchTableData       tableData;

    private String message;

    public String getMessage()
    {
        return message;
    }

    public ArrayList<OrderDetailData> getNewOrderDetailDataList()
    {
        return newOrderDetailDataList;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataList()
    {
        return orderDetailDataList;
    }

    public OrderInfoData getOrderInfoData()
    {
        return orderInfoData;
    }

    public ArrayList<OrderInfoData> getOrderInfoDatas()
    {
        return orderInfoDatas;
    }

    public SubbranchTableData getTableData()
    {
        return tableData;
    }

    public boolean isOrdered()
    {
        return ordered;
    }

    public boolean isPrintTotalOrder()
    {
        return isPrintTotalOrder;
    }

    public ActionOrderDish setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public void setNewOrderDetailDataList(ArrayList<OrderDetailData> newOrderDetailDataList)
    {
        this.newOrderDetailDataList = newOrderDetailDataList;
    }

    public ActionOrderDish setOrderDetailDataList(ArrayList<OrderDetailData> orderDetailDataList)
    {
        this.orderDetailDataList = orderDetailDataList;
        return this;
    }

    public ActionOrderDish setOrderInfoData(OrderInfoData orderInfoData)
    {
        this.orderInfoData = orderInfoData;
        return this;
    }

    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas)
    {
        this.orderInfoDatas = orderInfoDatas;
    }

    public ActionOrderDish setOrdered(boolean ordered)
    {
        this.ordered = ordered;
        return this;
    }

    public void setPrintTotalOrder(boolean printTotalOrder)
    {
        isPrintTotalOrder = printTotalOrder;
    }

    public ActionOrderDish setTableData(SubbranchTableData tableData)
    {
        this.tableData = tableData;
        return this;
    }
}

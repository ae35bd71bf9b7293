/*
 * Carries an order edit for a table: the orders involved, the full detail list, separate lists of
 * detail lines to add and to delete, a success flag and a message. The constructor gives the
 * order, add and delete lists empty instances, while the full detail list stays null until
 * setOrderDetailDataList is called. setMessage, setSuccess and setTableData chain; the list
 * setters return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionOperateOrder
{
    //<editor-fold desc="内部参数">
    private ArrayList<OrderInfoData>   orderInfoDataList = new ArrayList<>();
    /**
     * Has no initializer here or in the constructor, so getOrderDetailDataList returns null until
     * a list is set.
     */
    private ArrayList<OrderDetailData> orderDetailDataList;
    /**
     * Starts empty through the constructor; its setter can replace it with null.
     */
    private ArrayList<OrderDetailData> deleteOrderDetailDataList;
    private ArrayList<OrderDetailData> addOrderDetailDataList;
    //</editor-fold>

    private String            message;
    private SubbranchTableData tableData;
    private boolean isSuccess;

    //<editor-fold desc="getter">
    public ArrayList<OrderDetailData> getAddOrderDetailDataList()
    {
        return addOrderDetailDataList;
    }

    public ArrayList<OrderDetailData> getDeleteOrderDetailDataList()
    {
        return deleteOrderDetailDataList;
    }

    public String getMessage()
    {
        return message;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataList()
    {
        return orderDetailDataList;
    }

    public ArrayList<OrderInfoData> getOrderInfoDataList()
    {
        return orderInfoDataList;
    }

    public SubbranchTableData getTableData()
    {
        return tableData;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }
    //</editor-fold>

    public ActionOperateOrder()
    {
        // Creating these lists here lets callers add to getOrderInfoDataList,
        // getAddOrderDetailDataList and getDeleteOrderDetailDataList on a fresh instance without a
        // null check.
        this.orderInfoDataList = new ArrayList<>();
        this.addOrderDetailDataList = new ArrayList<>();
        this.deleteOrderDetailDataList = new ArrayList<>();
    }

    // <editor-fold desc="setter">
    public void setAddOrderDetailDataList(ArrayList<OrderDetailData> addOrderDetailDataList)
    {
        this.addOrderDetailDataList = addOrderDetailDataList;
    }

    public void setDeleteOrderDetailDataList(ArrayList<OrderDetailData> deleteOrderDetailDataList)
    {
        this.deleteOrderDetailDataList = deleteOrderDetailDataList;
    }

    public ActionOperateOrder setMessage(String message)
    {
        this.message = message;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * this object.
     */
    public void setOrderDetailDataList(ArrayList<OrderDetailData> orderDetailDataList)
    {
        this.orderDetailDataList = orderDetailDataList;
    }

    public void setOrderInfoDataList(ArrayList<OrderInfoData> orderInfoDataList)
    {
        this.orderInfoDataList = orderInfoDataList;
    }

    public ActionOperateOrder setSuccess(boolean success)
    {
        isSuccess = success;
        return this;
    }

    public ActionOperateOrder setTableData(SubbranchTableData tableData)
    {
        this.tableData = tableData;
        return this;
    }
    //</editor-fold>
}

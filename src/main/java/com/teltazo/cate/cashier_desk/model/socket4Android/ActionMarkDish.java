/*
 * Packages the result of marking order lines at a table: a single detail line, a list of lines,
 * the table, an integer markAction, a success flag and a message. Every setter returns this, so a
 * reply can be assembled in a single chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionMarkDish
{
    private ArrayList<OrderDetailData> orderDetailDatas;
    private OrderDetailData orderDetailData;
    private SubbranchTableData subbranchTableData;
    private String message;
    /**
     * A plain int with no constants defined in this class, so its meaning is fixed by the code
     * that sets and reads it; it reads 0 when never set.
     */
    private int markAction;
    /**
     * Defaults to false, so an instance that never calls setSuccess reads as failed.
     */
    private boolean success;

    public int getMarkAction()
    {
        return markAction;
    }

    public String getMessage()
    {
        return message;
    }

    public OrderDetailData getOrderDetailData()
    {
        return orderDetailData;
    }

    public ArrayList<OrderDetailData> getOrderDetailDatas()
    {
        return orderDetailDatas;
    }

    public SubbranchTableData getSubbranchTableData()
    {
        return subbranchTableData;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public ActionMarkDish setMarkAction(int markAction)
    {
        this.markAction = markAction;
        return this;
    }

    public ActionMarkDish setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public ActionMarkDish setOrderDetailData(OrderDetailData orderDetailData)
    {
        this.orderDetailData = orderDetailData;
        return this;
    }

    public ActionMarkDish setOrderDetailDatas(ArrayList<OrderDetailData> orderDetailDatas)
    {
        this.orderDetailDatas = orderDetailDatas;
        return this;
    }

    public ActionMarkDish setSubbranchTableData(SubbranchTableData subbranchTableData)
    {
        this.subbranchTableData = subbranchTableData;
        return this;
    }

    public ActionMarkDish setSuccess(boolean success)
    {
        this.success = success;
        return this;
    }
}

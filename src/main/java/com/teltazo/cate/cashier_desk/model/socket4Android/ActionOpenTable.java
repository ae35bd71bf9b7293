/*
 * Carries the result of opening a table: whether it opened, a message, the table, its order detail
 * lines and a print flag. It implements Serializable, so its field types must also be serializable
 * for Java serialization of an instance to succeed.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionOpenTable implements Serializable
{
    private boolean opened;
    private String  message;

    private ArrayList<OrderDetailData> detailDataArrayList;
    private SubbranchTableData         tableData;

    /**
     * Defaults to true, so printing stays on unless setPrint(false) is called.
     */
    private boolean isPrint = true;

    public ArrayList<OrderDetailData> getDetailDataArrayList()
    {
        return detailDataArrayList;
    }

    public String getMessage()
    {
        return message;
    }

    public SubbranchTableData getTableData()
    {
        return tableData;
    }

    public boolean isOpened()
    {
        return opened;
    }

    public boolean isPrint()
    {
        return isPrint;
    }

    /**
     * Returns void, unlike setMessage, setOpened and setTableData, so it cannot be part of a
     * chain.
     */
    public void setDetailDataArrayList(ArrayList<OrderDetailData> detailDataArrayList)
    {
        this.detailDataArrayList = detailDataArrayList;
    }

    public ActionOpenTable setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public ActionOpenTable setOpened(boolean opened)
    {
        this.opened = opened;
        return this;
    }

    public void setPrint(boolean print)
    {
        isPrint = print;
    }

    public ActionOpenTable setTableData(SubbranchTableData tableData)
    {
        this.tableData = tableData;
        return this;
    }
}

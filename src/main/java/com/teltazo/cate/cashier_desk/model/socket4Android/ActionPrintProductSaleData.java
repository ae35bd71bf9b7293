/*
 * Serializable holder for a list of order detail rows and a work record id string; both fields
 * start null and are set independently.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because it implements Serializable, every OrderDetailData element in the list must also be
 * serializable for Java serialization of an instance to succeed.
 */
public class ActionPrintProductSaleData implements Serializable {

    private ArrayList<OrderDetailData> printDataList;
    private String workrecordId;

    public ArrayList<OrderDetailData> getPrintDataList() {
        return printDataList;
    }

    public String getWorkrecordId() {
        return workrecordId;
    }

    public void setPrintDataList(ArrayList<OrderDetailData> printDataList) {
        this.printDataList = printDataList;
    }

    public void setWorkrecordId(String workrecordId) {
        this.workrecordId = workrecordId;
    }
}

/*
 * Collects one WorkRecordData, a work record id, a list of OrderDetailData summaries, a success
 * flag, a message and a flag choosing between two work records. The class implements Serializable,
 * so instances can be passed through Java object serialization with these fields; it adds no
 * custom serialization methods.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionGetDutyData implements Serializable {

    private boolean successfull;
    private WorkRecordData woRecordData;
    /**
     * Set explicitly to 0, the same as the long default, so a value of 0 means setWorkrecordId was
     * never called or was called with 0.
     */
    private long workrecordId = 0;
    /**
     * Null until set; unlike the list fields in some sibling classes it is not pre-created, so
     * callers must check for null before iterating.
     */
    private ArrayList<OrderDetailData> productSumarryList;
    private String message;
    private boolean isLastOrNext = false;//true为上班人是下一个，false为上班人是上一个

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderDetailData> getProductSumarryList() {
        return productSumarryList;
    }

    public WorkRecordData getWoRecordData() {
        return woRecordData;
    }

    public long getWorkrecordId() {
        return workrecordId;
    }

    public boolean isLastOrNext() {
        return isLastOrNext;
    }

    public boolean isSuccessfull() {
        return successfull;
    }

    public void setLastOrNext(boolean lastOrNext) {
        isLastOrNext = lastOrNext;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductSumarryList(ArrayList<OrderDetailData> productSumarryList) {
        this.productSumarryList = productSumarryList;
    }

    public void setSuccessfull(boolean successfull) {
        this.successfull = successfull;
    }

    public void setWoRecordData(WorkRecordData woRecordData) {
        this.woRecordData = woRecordData;
    }

    public void setWorkrecordId(long workrecordId) {
        this.workrecordId = workrecordId;
    }
}

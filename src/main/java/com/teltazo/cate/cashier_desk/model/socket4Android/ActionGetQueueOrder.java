/*
 * Carries the reply for queue orders: a message, a success flag, a table type and a list of
 * QueueOrderData. Each setter returns this, so a reply can be built in one chain, e.g. new
 * ActionGetQueueOrder().setSuccess(true).setMessage(text). The list starts as an empty ArrayList,
 * so its getter returns null only after setQueueOrderDataArrayList(null); message and tableType
 * stay null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import java.util.ArrayList;

public class ActionGetQueueOrder {
    private String message;
    private boolean isSuccess;
    private String tableType;
    private ArrayList<QueueOrderData> queueOrderDataArrayList = new ArrayList<QueueOrderData>();

    public String getMessage() {
        return message;
    }

    public ArrayList<QueueOrderData> getQueueOrderDataArrayList() {
        return queueOrderDataArrayList;
    }

    public String getTableType() {
        return tableType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetQueueOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetQueueOrder setQueueOrderDataArrayList(ArrayList<QueueOrderData> queueOrderDataArrayList) {
        this.queueOrderDataArrayList = queueOrderDataArrayList;
        return this;
    }

    public ActionGetQueueOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public ActionGetQueueOrder setTableType(String tableType) {
        this.tableType = tableType;
        return this;
    }
}

/*
 * Pairs an int record id with a list of sync entries, each naming an order, a table and a member
 * by long id; both fields are set through plain void setters with no checks.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import java.util.ArrayList;

public class ActionCreateWxTrade {
    private ArrayList<ActionCreateWxTradeSyncData> syncList;
    private int recordId;

    public int getRecordId() {
        return recordId;
    }

    public ArrayList<ActionCreateWxTradeSyncData> getSyncList() {
        return syncList;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSyncList(ArrayList<ActionCreateWxTradeSyncData> syncList) {
        this.syncList = syncList;
    }
}

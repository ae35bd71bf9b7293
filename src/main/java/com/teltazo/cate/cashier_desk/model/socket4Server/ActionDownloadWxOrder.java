/*
 * Pairs an int record id with a list of download entries, each bundling one order with its trade,
 * detail rows, table and member.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import java.util.ArrayList;

public class ActionDownloadWxOrder {
    private int recordId;
    /**
     * Starts null; getSyncList returns null, not an empty list, until setSyncList is called.
     */
    private ArrayList<ActionDownloadWxOrderSyncData> syncList = null;

    public int getRecordId() {
        return recordId;
    }

    public ArrayList<ActionDownloadWxOrderSyncData> getSyncList() {
        return syncList;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSyncList(ArrayList<ActionDownloadWxOrderSyncData> syncList) {
        this.syncList = syncList;
    }
}

/*
 * Generic batch wrapper that pairs one int record id with a list of items of type T; the list
 * stays null until setSyncList is called.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import java.util.List;

public class SyncMemberRechargeData<T> {
    private int recordId;
    private List<T> syncList;

    public int getRecordId() {
        return recordId;
    }

    public List<T> getSyncList() {
        return syncList;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSyncList(List<T> syncList) {
        this.syncList = syncList;
    }
}

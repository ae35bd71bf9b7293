/*
 * Carries a record id, zero by default, with a list of table-data entries of one subtype. The list
 * stays null until setSyncList supplies one.
 */
package com.teltazo.cate.cashier_desk.model.upload;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.List;

public class SyncData<E extends CateTableData> {
    private int recordId=0;
    private List<E> syncList=null;

    public int getRecordId() {
        return recordId;
    }

    public List<E> getSyncList() {
        return syncList;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSyncList(List<E> syncList) {
        this.syncList = syncList;
    }
}

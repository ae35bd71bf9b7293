/*
 * Holds a sync outcome: an info string, an isSync flag and a record id, both int. info has no
 * initializer, so getInfo returns null until set, while both ints read 0.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class ActionSyncResult {
    private String info;
    private int isSync;
    private int recordId;

    public String getInfo() {
        return info;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}

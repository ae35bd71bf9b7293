/*
 * Same shape as SyncTable but carries a list of table records; each setter returns this, so the
 * success flag, message and list can be set in one chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class SyncTableData {

    private String message;
    private boolean success = false;
    /**
     * Starts null, so callers must not assume a list is present when the setter was never called.
     */
    private ArrayList<SubbranchTableData> dataArrayList = null;

    public ArrayList<SubbranchTableData> getDataArrayList() {
        return dataArrayList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public SyncTableData setDataArrayList(ArrayList<SubbranchTableData> dataArrayList) {
        this.dataArrayList = dataArrayList;
        return this;
    }

    public SyncTableData setMessage(String message) {
        this.message = message;
        return this;
    }

    public SyncTableData setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}

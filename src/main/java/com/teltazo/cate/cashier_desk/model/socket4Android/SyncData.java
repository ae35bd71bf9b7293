/*
 * Reply with a success flag, a message and a list of rows of a CateTableData subtype. Every setter
 * returns this, so a reply can be built in one chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.ArrayList;

public class SyncData {
    private boolean success;
    private String message;

    /**
     * With this wildcard type, readers get CateTableData elements, but add accepts only null. It
     * stays null until set.
     */
    private ArrayList<? extends CateTableData> dataArrayList;

    public ArrayList<? extends CateTableData> getDataArrayList() {
        return dataArrayList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public SyncData setDataArrayList(ArrayList<? extends CateTableData> dataArrayList) {
        this.dataArrayList = dataArrayList;
        return this;
    }

    public SyncData setMessage(String message) {
        this.message = message;
        return this;
    }

    public SyncData setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}

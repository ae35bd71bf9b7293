/*
 * Wraps a single table record with a success flag and a message; every setter returns this, so a
 * reply can be built in one chained expression.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

public class SyncTable {

    private String message;
    /**
     * Defaults to false, so a SyncTable that nobody marks successful reports failure.
     */
    private boolean success = false;
    private SubbranchTableData tableData = null;

    public String getMessage() {
        return message;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public boolean isSuccess() {
        return success;
    }

    public SyncTable setMessage(String message) {
        this.message = message;
        return this;
    }

    public SyncTable setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public SyncTable setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }
}

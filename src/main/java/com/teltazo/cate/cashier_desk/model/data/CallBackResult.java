/*
 * Carries the outcome of an operation back to its caller: a success flag, a message, an optional
 * table record and an integer tag. setMessage and setSuccess return the same object so they can be
 * chained, while setTableData and setWhat return nothing and need their own statements.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

public class CallBackResult {

    private String message = "";
    private boolean success;

    private SubbranchTableData tableData = null;

    private int what;

    public String getMessage() {
        return message;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public int getWhat() {
        return what;
    }

    public boolean isSuccess() {
        return success;
    }

    public CallBackResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public CallBackResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public void setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}

/*
 * Serializable holder for a staff account, a table record, a reason and a message; setMessage and
 * setTableData return this, while setReason and setStaffAccountData return void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.io.Serializable;

/**
 * Java serialization also writes the referenced StaffAccountData and SubbranchTableData objects,
 * so writing fails with NotSerializableException if a non-null field holds a type that is not
 * Serializable.
 */
public class ActionClearTable implements Serializable {

    private StaffAccountData staffAccountData;

    /**
     * Here reason starts as "" and message as null.
     */
    private String message,reason="";

    private SubbranchTableData tableData;

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public StaffAccountData getStaffAccountData() {
        return staffAccountData;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public ActionClearTable setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStaffAccountData(StaffAccountData staffAccountData) {
        this.staffAccountData = staffAccountData;
    }

    public ActionClearTable setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }
}

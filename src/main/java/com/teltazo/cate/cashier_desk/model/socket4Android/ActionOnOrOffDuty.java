package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

/**
 * A handset going on or off duty in multi-shift mode: the work record it sends, and the result.
 */
public class ActionOnOrOffDuty {
    private boolean success;
    private WorkRecordData workRecordData;

    public WorkRecordData getWorkRecordData() {
        return workRecordData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWorkRecordData(WorkRecordData workRecordData) {
        this.workRecordData = workRecordData;
    }
}

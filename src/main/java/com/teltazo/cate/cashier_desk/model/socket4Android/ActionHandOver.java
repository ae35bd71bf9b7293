/*
 * Holds a success flag, a forceHandOver flag, a message and a WorkRecordData record; both flags
 * start false, and the message and record stay null until their setters run.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

/**
 * 从服务器端获取交班处理返回数据
 */
public class ActionHandOver {
    private boolean success;
    /**
     * Stored and set independently of success, so any combination of the two flags can occur.
     */
    private boolean forceHandOver;
    private String message;
    private WorkRecordData data;

    public WorkRecordData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isForceHandOver() {
        return forceHandOver;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(WorkRecordData data) {
        this.data = data;
    }

    public void setForceHandOver(boolean forceHandOver) {
        this.forceHandOver = forceHandOver;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

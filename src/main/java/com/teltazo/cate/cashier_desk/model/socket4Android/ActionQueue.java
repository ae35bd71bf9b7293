/*
 * Holds an action code, a success flag, a message and one queue order record; setMessage and
 * setSuccess return this for chaining.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

public class ActionQueue {
    private boolean isSuccess;
    private String message;
    private QueueOrderData queueOrderData;
    /**
     * Starts at -1 instead of the int default 0, so getAction returns -1 until setAction is
     * called.
     */
    private int action = -1;

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public QueueOrderData getQueueOrderData() {
        return queueOrderData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ActionQueue setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setQueueOrderData(QueueOrderData queueOrderData) {
        this.queueOrderData = queueOrderData;
    }

    /**
     * Returns this, so for example new ActionQueue().setSuccess(false).setMessage(text) builds a
     * failure result in one expression.
     */
    public ActionQueue setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

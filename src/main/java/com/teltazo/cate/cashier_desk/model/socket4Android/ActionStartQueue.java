/*
 * Serializable holder for a phone, a current table type, a count, a wait count, a print flag, one
 * queue order record, and a success flag with a message. Only setMessage returns this; every other
 * setter returns void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import java.io.Serializable;

/**
 * 开始排队的控制
 */
public class ActionStartQueue implements Serializable {

    private String phone;
    private String curTableType;
    /**
     * count and waitCount are separate ints, and both are 0 until set.
     */
    private int count;
    /**
     * Because this class implements Serializable, QueueOrderData must be serializable too for an
     * instance holding a record to serialize; a null record serializes without issue.
     */
    private QueueOrderData queueOrderData;
    private String message;
    private boolean success;
    private int waitCount;
    /**
     * Defaults to false until setPrint(true) is called.
     */
    private boolean print;

    public int getCount() {
        return count;
    }

    public String getCurTableType() {
        return curTableType;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public QueueOrderData getQueueOrderData() {
        return queueOrderData;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public boolean isPrint() {
        return print;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurTableType(String curTableType) {
        this.curTableType = curTableType;
    }

    public ActionStartQueue setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public void setQueueOrderData(QueueOrderData queueOrderData) {
        this.queueOrderData = queueOrderData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}

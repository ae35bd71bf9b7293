/*
 * Holds a cashbox list and a single chosen cashbox, a work record, an account string, a back
 * amount string and a forceChoose flag, along with a success flag and a message. setMessage,
 * setSubbranchCashboxData and setSuccess return this and can be chained; the other setters return
 * void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import java.util.ArrayList;

public class ActionStartDuty {

    private String message;
    private boolean success;
    private String account;
    /**
     * Defaults to false until setForceChoose(true) is called.
     */
    private boolean forceChoose;
    /**
     * Kept as a String rather than a number, so any parsing or formatting is left to the code that
     * sets and reads it.
     */
    private String backAmount;
    private ArrayList<SubbranchCashboxData> subbranchCashboxDatas;
    /**
     * The explicit null matches the reference default; it stays null until setSubbranchCashboxData
     * is called.
     */
    private SubbranchCashboxData subbranchCashboxData = null;
    private WorkRecordData workRecordData;

    public String getAccount() {
        return account;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public String getMessage() {
        return message;
    }

    public SubbranchCashboxData getSubbranchCashboxData() {
        return subbranchCashboxData;
    }

    public ArrayList<SubbranchCashboxData> getSubbranchCashboxDatas() {
        return subbranchCashboxDatas;
    }

    public WorkRecordData getWorkRecordData() {
        return workRecordData;
    }

    public boolean isForceChoose() {
        return forceChoose;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public void setForceChoose(boolean forceChoose) {
        this.forceChoose = forceChoose;
    }

    public ActionStartDuty setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionStartDuty setSubbranchCashboxData(SubbranchCashboxData subbranchCashboxData) {
        this.subbranchCashboxData = subbranchCashboxData;
        return this;
    }

    public void setSubbranchCashboxDatas(ArrayList<SubbranchCashboxData> subbranchCashboxDatas) {
        this.subbranchCashboxDatas = subbranchCashboxDatas;
    }

    /**
     * Returns this, so for example new ActionStartDuty().setSuccess(false).setMessage(text) yields
     * a failure result in one expression.
     */
    public ActionStartDuty setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public void setWorkRecordData(WorkRecordData workRecordData) {
        this.workRecordData = workRecordData;
    }
}

/*
 * Holds one table operation and its reply: an int action code, the current table, a list of
 * tables, a share count, a success flag and a message. Only setMessage and setSuccess return this,
 * so only those two can be chained.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;

public class ActionTableOperation {
    /**
     * Starts at -1 until setAction is called; no value is checked here.
     */
    private int action = -1;

    private boolean isSuccess;
    private String message;

    private SubbranchTableData curTable;

    /**
     * Starts as an empty list, so getSubbranchTableList returns non-null unless null is set. The
     * getter hands out this same list, so a caller can add to it in place.
     */
    private ArrayList<SubbranchTableData> subbranchTableList = new ArrayList<>();

    /**
     * 拼台数量
     */
    private int shareCount = 1;

    public int getAction() {
        return action;
    }

    public SubbranchTableData getCurTable() {
        return curTable;
    }

    public String getMessage() {
        return message;
    }

    public int getShareCount() {
        return shareCount;
    }

    public ArrayList<SubbranchTableData> getSubbranchTableList() {
        return subbranchTableList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCurTable(SubbranchTableData curTable) {
        this.curTable = curTable;
    }

    public ActionTableOperation setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Replaces the list reference without copying, so later changes to the passed list show
     * through the getter.
     */
    public void setSubbranchTableList(ArrayList<SubbranchTableData> subbranchTableList) {
        this.subbranchTableList = subbranchTableList;
    }

    public ActionTableOperation setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

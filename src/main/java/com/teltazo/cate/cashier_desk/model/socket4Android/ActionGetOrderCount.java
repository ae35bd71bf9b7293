/*
 * Reports two counts for one module key; unlike its sibling classes it has no success flag or
 * message.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionGetOrderCount {
    /**
     * moduleKey starts empty and both counts start at 0, so an object never filled in reads as a
     * module with nothing counted.
     */
    private String moduleKey = "";
    private int unDealWithCount = 0;
    private int todayCount = 0;

    public String getModuleKey() {
        return moduleKey;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getUnDealWithCount() {
        return unDealWithCount;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public void setUnDealWithCount(int unDealWithCount) {
        this.unDealWithCount = unDealWithCount;
    }
}

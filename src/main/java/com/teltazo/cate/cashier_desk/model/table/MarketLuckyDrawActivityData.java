/*
 * Holds a lucky-draw activity's name plus three integer codes: status, draw type and draw limit,
 * each 0 until set. activityName has no initializer, so it is null until set, unlike the
 * empty-string defaults in most of these table classes.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MarketLuckyDrawActivityData extends CateTableData {
    private String activityName; // 活动名称
    private int status = 0; // 活动状态
    private int activityType = 0; // 抽奖类型
    private int activityLimit = 0; // 抽奖限制

    public int getActivityLimit() {
        return activityLimit;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getStatus() {
        return status;
    }

    public void setActivityLimit(int activityLimit) {
        this.activityLimit = activityLimit;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

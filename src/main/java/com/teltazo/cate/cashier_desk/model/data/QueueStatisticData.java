/*
 * Tallies queue orders for one date. Each call to statistic takes one QueueOrderData and raises
 * the total, the eating count when the status matches, and at most one per-source count. The
 * counts start at zero and keep growing across calls, so each separate tally needs a fresh
 * instance, and the setters can overwrite any count at any point.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

/**
 * 排队统计
 *
 */
public class QueueStatisticData {

    /**
     * 日期
     * */
    private String date = "";

    /**
     * 排队数
     * */
    private int count = 0;

    /**
     * 就餐人数
     * */
    private int eatCount = 0;

    /**
     * 微信 排队数
     * */
    private int wxQueueCount = 0;

    /**
     * 平板排队
     * */
    private int padQueueCount = 0;

    /**
     * 手机号排队
     * */
    private int phoneQueueCount = 0;

    public QueueStatisticData() {}

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getEatCount() {
        return eatCount;
    }

    public int getPadQueueCount() {
        return padQueueCount;
    }

    public int getPhoneQueueCount() {
        return phoneQueueCount;
    }

    public int getWxQueueCount() {
        return wxQueueCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEatCount(int eatCount) {
        this.eatCount = eatCount;
    }

    public void setPadQueueCount(int padQueueCount) {
        this.padQueueCount = padQueueCount;
    }

    public void setPhoneQueueCount(int phoneQueueCount) {
        this.phoneQueueCount = phoneQueueCount;
    }

    public void setWxQueueCount(int wxQueueCount) {
        this.wxQueueCount = wxQueueCount;
    }

    /**
     * 统计方法
     * */
    public void statistic(QueueOrderData data) {

        // Incremented before any check, so count covers every record. A null argument throws at
        // getStatus after count has already gone up.
        count++;

        if (data.getStatus() == ApplicationConfig.QUEUE_STATUS_EATING)
            eatCount++;

        // Sources matching no case raise no source count. Example: three calls with sources pad,
        // wx and an unmatched one, one of them eating, leave count 3, eatCount 1, padQueueCount 1,
        // wxQueueCount 1 and phoneQueueCount 0.
        switch (data.getFromType()) {

            case ApplicationConfig.QUEUE_FROM_TYPE_PAD:
                padQueueCount++;
                break;
            case ApplicationConfig.QUEUE_FROM_TYPE_PHONE:
                phoneQueueCount++;
                break;
            case ApplicationConfig.QUEUE_FROM_TYPE_WX:
                wxQueueCount++;
                break;
        }
    }

    /**
     * Unlike the no-argument constructor, which leaves date empty, this one stores the given date.
     */
    public QueueStatisticData(String date) {

        this.date = date;
    }
}

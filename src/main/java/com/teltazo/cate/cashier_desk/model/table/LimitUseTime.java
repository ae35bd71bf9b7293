package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

/**
 * A time window in which a discount, a price or a product applies: the days of the week (0 is
 * Sunday to 6 Saturday) and the start and end times as HHmm numbers, 930 for 09:30. Kept as a
 * JSON list in the limitUseTime and offerTime columns.
 */
public class LimitUseTime {

    private ArrayList<Integer> date = new ArrayList<>(); // 星期
    private int startTime; // 开始时间
    private int endTime; // 结束时间

    public ArrayList<Integer> getDate() {
        return date;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setDate(ArrayList<Integer> date) {
        this.date = date;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}

/*
 * Holds a time range, a numeric user id and a list of trade detail rows, with plain accessors and
 * no logic.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class ActionQueryTradeDetail {

    private ArrayList<OrderTradeDetailData> orderTradeDetailDatas;
    /**
     * Both bounds start as empty strings, not null, so they can be read without a null check even
     * if never set.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * This is a primitive long, unlike the string ids in the query classes, so 0 is the unset
     * value and no "%" can be stored.
     */
    private long userId;

    public String getEndTime() {
        return endTime;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDatas() {
        return orderTradeDetailDatas;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderTradeDetailDatas(ArrayList<OrderTradeDetailData> orderTradeDetailDatas) {
        this.orderTradeDetailDatas = orderTradeDetailDatas;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

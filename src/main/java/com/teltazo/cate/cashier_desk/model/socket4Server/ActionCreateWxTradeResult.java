/*
 * Holds an int record id, one trade record, a list of order records named other, an int isSync
 * value and an info string, each behind a plain getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;

public class ActionCreateWxTradeResult {

    private int recordId;
    private OrderTradeData trade;
    private ArrayList<OrderInfoData> other;
    /**
     * An int, not a boolean; this class places no limit on its values, and it reads as 0 until
     * set.
     */
    private int isSync;
    private String info;

    public String getInfo() {
        return info;
    }

    public int getIsSync() {
        return isSync;
    }

    public ArrayList<OrderInfoData> getOther() {
        return other;
    }

    public int getRecordId() {
        return recordId;
    }

    public OrderTradeData getTrade() {
        return trade;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setOther(ArrayList<OrderInfoData> other) {
        this.other = other;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTrade(OrderTradeData trade) {
        this.trade = trade;
    }
}

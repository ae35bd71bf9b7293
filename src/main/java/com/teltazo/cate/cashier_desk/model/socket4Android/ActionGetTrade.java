/*
 * Carries a trade query and its reply. A search date and a trade status string go in; a success
 * flag, a message, a list of OrderTradeData and a map from Long keys to lists of OrderInfoData
 * come back. Setters return this for chaining, except setTradeOrderListHashMap, which returns
 * void. The trade list starts as an empty ArrayList, while the map has no initializer and reads as
 * null until set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionGetTrade {
    private boolean isSuccess;
    private String message;
    private String searchDate;
    private String tradeStatus;
    private ArrayList<OrderTradeData> orderTradeDataArrayList = new ArrayList<OrderTradeData>();
    private HashMap<Long, ArrayList<OrderInfoData>> TradeOrderListHashMap;

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderTradeData> getOrderTradeDataArrayList() {
        return orderTradeDataArrayList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    /**
     * Returns null until setTradeOrderListHashMap runs, so a lookup on the result before then
     * throws NullPointerException.
     */
    public HashMap<Long, ArrayList<OrderInfoData>> getTradeOrderListHashMap() {
        return TradeOrderListHashMap;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetTrade setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetTrade setOrderTradeDataArrayList(ArrayList<OrderTradeData> orderTradeDataArrayList) {
        this.orderTradeDataArrayList = orderTradeDataArrayList;
        return this;
    }

    public ActionGetTrade setSearchDate(String searchDate) {
        this.searchDate = searchDate;
        return this;
    }

    public ActionGetTrade setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public void setTradeOrderListHashMap(HashMap<Long, ArrayList<OrderInfoData>> tradeOrderListHashMap) {
        TradeOrderListHashMap = tradeOrderListHashMap;
    }

    public ActionGetTrade setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
        return this;
    }
}

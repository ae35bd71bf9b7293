/*
 * Carries an order-sync result as a plain mutable holder: a success flag, a message, a list of
 * order headers, a list of per-order detail lists, and two maps keyed by long that hold trade
 * records and trade-detail lists. Nothing here links the lists to each other or to the map keys,
 * so any pairing, such as the outer detail list lining up by index with the order list, is up to
 * the code that fills it. Some setters return this so calls can be chained, but the two map
 * setters return void and end a chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncOrderInfoData {

    private String message;
    /**
     * Stays false until setSuccess is called, so a freshly built result reads as failed.
     */
    private boolean success = false;

    private ArrayList<OrderInfoData> dataArrayList = null;

    private ArrayList<ArrayList<OrderDetailData>> orderDetailDataListList;
    private HashMap<Long,ArrayList<OrderTradeDetailData>> longTradeDetailDatas;
    private HashMap<Long,OrderTradeData> longOrderTradeData;

    public ArrayList<OrderInfoData> getDataArrayList() {
        return dataArrayList;
    }

    public HashMap<Long, OrderTradeData> getLongOrderTradeData() {
        return longOrderTradeData;
    }

    public HashMap<Long, ArrayList<OrderTradeDetailData>> getLongTradeDetailDatas() {
        return longTradeDetailDatas;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ArrayList<OrderDetailData>> getOrderDetailDataListList() {
        return orderDetailDataListList;
    }

    public boolean isSuccess() {
        return success;
    }

    public SyncOrderInfoData setDataArrayList(ArrayList<OrderInfoData> dataArrayList) {
        this.dataArrayList = dataArrayList;
        return this;
    }

    public void setLongOrderTradeData(HashMap<Long, OrderTradeData> longOrderTradeData) {
        this.longOrderTradeData = longOrderTradeData;
    }

    public void setLongTradeDetailDatas(HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailDatas) {
        this.longTradeDetailDatas = longTradeDetailDatas;
    }

    public SyncOrderInfoData setMessage(String message) {
        this.message = message;
        return this;
    }

    public SyncOrderInfoData setOrderDetailDataListList(ArrayList<ArrayList<OrderDetailData>> orderDetailDataListList) {
        this.orderDetailDataListList = orderDetailDataListList;
        return this;
    }

    public SyncOrderInfoData setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}

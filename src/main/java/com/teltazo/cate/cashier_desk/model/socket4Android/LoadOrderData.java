/*
 * Carries a page of orders: a list of order headers and three LongSparseArray maps holding order
 * detail lists, trade detail lists and trades, plus isMore, isFistData and lastId. Unlike
 * GetTableData, every collection here starts null, so each getter returns null until its setter
 * runs. Every setter is void.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import android.util.LongSparseArray;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class LoadOrderData {
    /**
     * Null until setOrderlist is called; the getter returns this same reference.
     */
    private ArrayList<OrderInfoData> orderlist;
    private boolean isMore = false;
    /**
     * False by default.
     */
    private boolean isFistData = false;
    /**
     * A plain long that is 0 until set.
     */
    private long lastId = 0;

    /*tradeDetail*/
    private LongSparseArray<ArrayList<OrderTradeDetailData>> longTradeDetailDatas;
    /*orderDetail*/
    private LongSparseArray<ArrayList<OrderDetailData>> detailMapList;
    /*orderTrade*/
    private LongSparseArray<OrderTradeData> longOrderTradeData;

    /**
     * LongSparseArray takes primitive long keys, so no boxing happens, and get returns null for a
     * missing key. It is an Android framework class, so code that loads this model needs those
     * classes available.
     */
    public LongSparseArray<ArrayList<OrderDetailData>> getDetailMapList() {
        return detailMapList;
    }

    public long getLastId() {
        return lastId;
    }

    public LongSparseArray<OrderTradeData> getLongOrderTradeData() {
        return longOrderTradeData;
    }

    public LongSparseArray<ArrayList<OrderTradeDetailData>> getLongTradeDetailDatas() {
        return longTradeDetailDatas;
    }

    public ArrayList<OrderInfoData> getOrderlist() {
        return orderlist;
    }

    public boolean isFistData() {
        return isFistData;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setDetailMapList(LongSparseArray<ArrayList<OrderDetailData>> detailMapList) {
        this.detailMapList = detailMapList;
    }

    public void setFistData(boolean fistData) {
        isFistData = fistData;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setLongOrderTradeData(LongSparseArray<OrderTradeData> longOrderTradeData) {
        this.longOrderTradeData = longOrderTradeData;
    }

    public void setLongTradeDetailDatas(LongSparseArray<ArrayList<OrderTradeDetailData>> longTradeDetailDatas) {
        this.longTradeDetailDatas = longTradeDetailDatas;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setOrderlist(ArrayList<OrderInfoData> orderlist) {
        this.orderlist = orderlist;
    }
}

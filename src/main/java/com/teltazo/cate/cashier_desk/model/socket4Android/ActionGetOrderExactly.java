/*
 * Collects everything an exact order search sends and receives in one object: the search criteria,
 * paging state, the matched orders, their detail lines keyed by order id, trades and trade details
 * keyed by a Long key, and related booking records. The constructor fills the criteria, page,
 * order list, detail map and booking list with fresh empty objects, so those getters return null
 * only if a setter is handed null. The two trade maps get no value there and stay null until their
 * setters run. Getters hand back the stored objects themselves, so changes made through them alter
 * this holder.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionGetOrderExactly {
    private ActionPage page;                                                                                        // 分页
    private ArrayList<OrderInfoData> orderInfoList;                                                                 // 按筛选条件搜索的订单列表
    private HashMap<Long, ArrayList<OrderDetailData>> orderDetailHashMap;                                           // 根据orderId获取orderDetail
    private ActionGetOrderSearch actionGetOrderSearch;                                                              // 抽出来的搜索项
    private HashMap<Long,OrderTradeData> longOrderTradeData;                                                        // 根据交易号获取交易
    private ArrayList<BookRecordData> bookRecordData;                                                               // 相关预定记录
    private HashMap<Long,ArrayList<OrderTradeDetailData>> longTradeDetailDatas;                                     // 交易号详情



    /**
     * Builds a new ActionGetOrderSearch here, so each exact search starts from that class's
     * defaults, such as the createTime desc ordering and a section amount of 50.
     */
    public ActionGetOrderExactly(){
        actionGetOrderSearch = new ActionGetOrderSearch();
        page = new ActionPage();
        orderInfoList = new ArrayList<>();
        orderDetailHashMap = new HashMap<>();
        bookRecordData = new ArrayList<>();
    }


    public ActionGetOrderSearch getActionGetOrderSearch() {
        return actionGetOrderSearch;
    }

    public ArrayList<BookRecordData> getBookRecordData() {
        return bookRecordData;
    }

    /**
     * Returns null unless setLongOrderTradeData was called, since the constructor leaves this map
     * unset.
     */
    public HashMap<Long, OrderTradeData> getLongOrderTradeData() {
        return longOrderTradeData;
    }

    /**
     * Same as the trade map above: null until setLongTradeDetailDatas is called.
     */
    public HashMap<Long, ArrayList<OrderTradeDetailData>> getLongTradeDetailDatas() {
        return longTradeDetailDatas;
    }

    public HashMap<Long, ArrayList<OrderDetailData>> getOrderDetailHashMap() {
        return orderDetailHashMap;
    }

    public ArrayList<OrderInfoData> getOrderInfoList() {
        return orderInfoList;
    }

    public ActionPage getPage() {
        return page;
    }

    public void setActionGetOrderSearch(ActionGetOrderSearch actionGetOrderSearch) {
        this.actionGetOrderSearch = actionGetOrderSearch;
    }

    public void setBookRecordData(ArrayList<BookRecordData> bookRecordData) {
        this.bookRecordData = bookRecordData;
    }

    public void setLongOrderTradeData(HashMap<Long, OrderTradeData> longOrderTradeData) {
        this.longOrderTradeData = longOrderTradeData;
    }

    public void setLongTradeDetailDatas(HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailDatas) {
        this.longTradeDetailDatas = longTradeDetailDatas;
    }

    public void setOrderDetailHashMap(HashMap<Long, ArrayList<OrderDetailData>> orderDetailHashMap) {
        this.orderDetailHashMap = orderDetailHashMap;
    }

    public void setOrderInfoList(ArrayList<OrderInfoData> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setPage(ActionPage page) {
        this.page = page;
    }
}

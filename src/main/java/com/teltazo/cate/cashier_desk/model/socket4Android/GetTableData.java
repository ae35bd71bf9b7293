/*
 * Carries one page of table data: a list of tables, a list of order detail lines, and two
 * Long-keyed maps for trades and trade detail lists. It also holds paging values (isMore,
 * isFistData, lastId) and a success flag and message. Every collection starts empty, so the
 * getters are non-null unless null is set. The getters return the stored collections themselves,
 * so callers can fill them in place. Only setMessage and setSuccess return this.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.util.ArrayList;
import java.util.HashMap;

public class GetTableData {
    private String message;
    private boolean success;

    /**
     * Some accessors sit above the fields they read. The field initializers still run during
     * construction, before any method can be called.
     */
    public boolean isMore() {
        return isMore;
    }

    /**
     * False by default.
     */
    private boolean isMore = false;

    public boolean isFistData() {
        return isFistData;
    }

    /**
     * Starts true, whereas LoadOrderData's isFistData starts false.
     */
    private boolean isFistData = true;

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    /**
     * A plain long that is 0 by default; nothing here ties it to the contents of the lists.
     */
    private long lastId = 0;

    private ArrayList<SubbranchTableData> subbranchTableDataArrayList = new ArrayList<>();
    private ArrayList<OrderDetailData> orderDetailDataArrayList = new ArrayList<>();
    /**
     * Keys are boxed Longs: get(5L) finds an entry, but get(5) with an int literal autoboxes to
     * Integer and returns null.
     */
    private HashMap<Long, OrderTradeData> longOrderTradeDataHashMap = new HashMap<>();
    /**
     * get returns null for a missing key, not an empty list, so callers must check before
     * iterating.
     */
    private HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailArrayListHashMap = new HashMap<>();

    public HashMap<Long, OrderTradeData> getLongOrderTradeDataHashMap() {
        return longOrderTradeDataHashMap;
    }

    public HashMap<Long, ArrayList<OrderTradeDetailData>> getLongTradeDetailArrayListHashMap() {
        return longTradeDetailArrayListHashMap;
    }

    public void setFistData(boolean fistData) {
        isFistData = fistData;
    }

    /**
     * The parameter name differs from the field; the whole map is replaced by the given reference,
     * not merged.
     */
    public void setLongOrderTradeDataHashMap(HashMap<Long, OrderTradeData> longTradeDataHashMap) {
        this.longOrderTradeDataHashMap = longTradeDataHashMap;
    }

    public void setLongTradeDetailArrayListHashMap(HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailArrayListHashMap) {
        this.longTradeDetailArrayListHashMap = longTradeDetailArrayListHashMap;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    public ArrayList<SubbranchTableData> getSubbranchTableDataArrayList() {
        return subbranchTableDataArrayList;
    }

    public void setSubbranchTableDataArrayList(ArrayList<SubbranchTableData> subbranchTableDataArrayList) {
        this.subbranchTableDataArrayList = subbranchTableDataArrayList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public GetTableData setMessage(String message) {
        this.message = message;
        return this;
    }

    public GetTableData setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}

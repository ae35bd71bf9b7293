/*
 * Holds OrderInfoData in a map keyed by Long and OrderDetailData in a two-level map keyed by Long
 * at each level, plus a success flag and a message; every setter returns this.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import java.util.HashMap;

public class ActionGetKitchenOrder {
    /**
     * Both maps start empty. Keys are boxed Long values, so a lookup with an int, as in get(5),
     * boxes to Integer and finds nothing; get(5L) is needed. Putting a key that already exists
     * replaces its value.
     */
    private HashMap<Long, HashMap<Long, OrderDetailData>> orderDetailHashMap = new HashMap<>();
    private HashMap<Long, OrderInfoData> orderInfoDataHashMap = new HashMap<>();
    private boolean isSuccess;
    private String message;

    public String getMessage() {
        return message;
    }

    public HashMap<Long, HashMap<Long, OrderDetailData>> getOrderDetailHashMap() {
        return orderDetailHashMap;
    }

    public HashMap<Long, OrderInfoData> getOrderInfoDataHashMap() {
        return orderInfoDataHashMap;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ActionGetKitchenOrder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionGetKitchenOrder setOrderDetailHashMap(HashMap<Long, HashMap<Long, OrderDetailData>> orderDetailHashMap) {
        this.orderDetailHashMap = orderDetailHashMap;
        return this;
    }

    public ActionGetKitchenOrder setOrderInfoDataHashMap(HashMap<Long, OrderInfoData> orderInfoDataHashMap) {
        this.orderInfoDataHashMap = orderInfoDataHashMap;
        return this;
    }

    public ActionGetKitchenOrder setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}

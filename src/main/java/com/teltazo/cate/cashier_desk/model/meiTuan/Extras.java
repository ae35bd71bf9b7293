/*
 * Holds an order id, its display id, the send time and the day sequence values next to a raw
 * extras string, which is never parsed here. Unlike Extra, its String fields have no default, so
 * their getters return null until set, while the long fields start at 0.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

public class Extras {
    //当天流水序号
    private String daySeq;
    //当天排序标识
    private String daySn;
    //extras json String
    private String extras;
    //订单号
    private long orderId;
    //订单展示号
    private long orderIdView;
    //下单时间
    private long orderSendTime;

    public String getDaySeq() {
        return daySeq;
    }

    public String getDaySn() {
        return daySn;
    }

    /**
     * Returns the stored text unchanged; turning it into objects is left to the caller.
     */
    public String getExtras() {
        return extras;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderIdView() {
        return orderIdView;
    }

    public long getOrderSendTime() {
        return orderSendTime;
    }

    public void setDaySeq(String daySeq) {
        this.daySeq = daySeq;
    }

    public void setDaySn(String daySn) {
        this.daySn = daySn;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderIdView(long orderIdView) {
        this.orderIdView = orderIdView;
    }

    public void setOrderSendTime(long orderSendTime) {
        this.orderSendTime = orderSendTime;
    }
}

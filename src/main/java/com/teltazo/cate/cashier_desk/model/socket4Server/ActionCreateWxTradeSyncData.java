/*
 * One entry of the ActionCreateWxTrade sync list, naming an order, a table and a member by long
 * id.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class ActionCreateWxTradeSyncData {
    /**
     * All three ids are primitive longs, so an unset id reads as 0, not null.
     */
    private long orderId;
    private long tableId;
    private long memberId;

    public long getMemberId() {
        return memberId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getTableId() {
        return tableId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }
}

/*
 * Mutable holder pairing a table record with an order record and a message; setMessage and
 * setTableData return this for chaining, but setOrderInfoData returns void, so it must come last
 * in a chain.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

public class ActionChangeTable {

    private SubbranchTableData tableData;

    private OrderInfoData orderInfoData;

    /**
     * Null until setMessage is called; the class has no success flag alongside it.
     */
    private String message;


    public String getMessage() {
        return message;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public ActionChangeTable setMessage(String message) {
        this.message = message;
        return this;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public ActionChangeTable setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }
}

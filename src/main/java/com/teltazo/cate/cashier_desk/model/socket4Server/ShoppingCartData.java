/*
 * Holds one cart sent over the socket layer: the table and member it belongs to, a head count, the
 * products and an order-source code. It also holds a status that takes one of the three constants
 * below. It inherits the upload and delete flags and the timestamps of CateTableData.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;

import java.util.List;

public class ShoppingCartData extends CateTableData {

    /**
     * Codes for the status field: a new cart starts at STATUS_PENDING (0), and 1 and 2 are the
     * other two states.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RECEIVE = 1;
    public static final int STATUS_REFUSED = 2;

    private long tableId = 0;
    private long memberId = 0;
    private int status = STATUS_PENDING;
    private int peopleNum = 1;
    /**
     * Null until setProductList is called; the getter returns the stored list itself, so changes
     * made through it show up in this cart.
     */
    private List<ProductTempData> productList;
    private int orderFrom = 1;

    public long getMemberId() {
        return memberId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public List<ProductTempData> getProductList() {
        return productList;
    }

    public int getStatus() {
        return status;
    }

    public long getTableId() {
        return tableId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setProductList(List<ProductTempData> productList) {
        this.productList = productList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

}

/*
 * Holds one table booking for a subbranch: who booked it (member, contacts, cellphone), party
 * size, table and table type, booking time, the linked order id, and a set of money amounts with
 * their pay and refund statuses. It extends CateTableData for the upload and delete flags and the
 * timestamps. Through compareTo it orders itself by the inherited id, so lists of bookings can be
 * sorted. The linked OrderInfoData object is held only in memory and is left out of fastjson
 * output.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

public class BookRecordData extends CateTableData implements Comparable<BookRecordData>{

    private long subbranchId;
    private long memberId;
    /**
     * peopleNum starts at 0 here, while ShoppingCartData starts its head count at 1.
     */
    private int peopleNum = 0;
    private long orderId;
    /**
     * bookType starts at 1, while bookStatus, payStatus and refundStatus start at 0; this class
     * does not define what each code means.
     */
    private int bookType = 1;
    private int bookStatus = 0;
    private int payStatus = 0;
    private int refundStatus = 0;
    /**
     * All six amounts start at the shared BIG_DECIMAL_ZERO constant. Sharing it is harmless
     * because BigDecimal is immutable, and the setters replace the reference rather than changing
     * the value.
     */
    private BigDecimal deposit = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal prePayAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal bookAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal payAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal refundAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private BigDecimal deductibleAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    private String contacts = DEFAULT_STRING;
    private String cellphone = DEFAULT_STRING;
    /**
     * tableId defaults to 0, while the table name and table type name start empty.
     */
    private long tableId;
    private String tableTypeName = DEFAULT_STRING;
    private String tableName = DEFAULT_STRING;
    private String remark = DEFAULT_STRING;
    /**
     * bookTime starts at DEFAULT_TIME, in the same yyyy-MM-dd HH:mm:ss text form that
     * CateTableData uses for its timestamps.
     */
    private String bookTime = DEFAULT_TIME;
    /**
     * serialize = false makes fastjson skip this field when writing JSON, so the order goes out
     * only as orderId. A record rebuilt from that JSON has orderInfoData null until
     * setOrderInfoData is called.
     */
    @JSONField(serialize = false)
    private OrderInfoData orderInfoData;

    public BigDecimal getBookAmount() {
        return bookAmount;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public String getBookTime() {
        return bookTime;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getContacts() {
        return contacts;
    }

    public BigDecimal getDeductibleAmount() {
        return deductibleAmount;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getOrderId() {
        return orderId;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public BigDecimal getPrePayAmount() {
        return prePayAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableTypeName() {
        return tableTypeName;
    }

    public void setBookAmount(BigDecimal bookAmount) {
        this.bookAmount = bookAmount;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDeductibleAmount(BigDecimal deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPrePayAmount(BigDecimal prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableTypeName(String tableTypeName) {
        this.tableTypeName = tableTypeName;
    }

    /**
     * Sorts in ascending order of the inherited get_id: the same object gives 0; otherwise the
     * result is -1 when o's id is larger and 1 when it is not. For example, this id 3 and o id 5
     * give 5 - 3 = 2 > 0, so the result is -1 and this booking sorts first. This id 5 and o id 3
     * give -2, so the result is 1.
     */
    @Override
    public int compareTo(BookRecordData o) {
        // The identity check runs first, so comparing an object with itself returns 0.
        if (o == this) return 0;
        return o.get_id() - this.get_id() > 0 ? -1 : 1;
    }
}

/*
 * Groups the filter, range and sort options for an order search, and is the object that
 * ActionGetOrderExactly creates and exposes as its search part. Text criteria start as empty
 * strings: the creation and booking time ranges, user, table, order id, phone, pay flag and
 * amount. The integer status codes start at 0, except bookStatus, which starts at -1. Sorting is
 * on by default with the condition createTime desc, and the section amount defaults to 50. Setters
 * store whatever they are given, including null, with no validation.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

public class ActionGetOrderSearch {
    private String moduleKey = "";//检索页id
    private String startCreateTime = "";
    private String endCreateTime = "";
    private String startBookingTime = "";
    private String endBookingTime = "";
    private String userName = "";
    private String tableName = "";
    /**
     * Held as text here, while ActionGetOrderInfo keeps its order id as a long starting at 0.
     */
    private String orderId = "";
    private String phone = "";
    private String isPay = "";
    private String orderAmount = "";
    /**
     * Built from the string "50" through BrilezoUtilsBigDecimal, so every new search object
     * carries this default until setOrderSectionAmount replaces it.
     */
    private BigDecimal orderSectionAmount = BrilezoUtilsBigDecimal.getBigDecimal("50");    //订单默认区间搜索
    private int payStatus = 0;
    private int orderStatus = 0;
    private int deliverStatus = 0;
    private int afterSaleStatus = 0;
    /**
     * Starts at -1, while the other four status codes here start at 0.
     */
    private int bookStatus = -1;
    private boolean isUndealOrder = false;

    /**
     * Because isOrderBy is true by default, the default condition below applies and reads as
     * createTime in descending order.
     */
    private boolean isOrderBy = true;
    private String orderByCondition = "createTime desc";//排序默认条件

    private String bookName = "";

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getEndBookingTime() {
        return endBookingTime;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderByCondition() {
        return orderByCondition;
    }

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getOrderSectionAmount() {
        return orderSectionAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartBookingTime() {
        return startBookingTime;
    }

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public String getTableName() {
        return tableName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Under JavaBeans naming, isOrderBy/setOrderBy and isUndealOrder/setUndealOrder expose boolean
     * properties named orderBy and undealOrder.
     */
    public boolean isOrderBy() {
        return isOrderBy;
    }

    public boolean isUndealOrder() {
        return isUndealOrder;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setEndBookingTime(String endBookingTime) {
        this.endBookingTime = endBookingTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderBy(boolean orderBy) {
        isOrderBy = orderBy;
    }

    /**
     * Stores the text exactly as given; nothing here checks that it names a field or a direction.
     */
    public void setOrderByCondition(String orderByCondition) {
        this.orderByCondition = orderByCondition;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSectionAmount(BigDecimal orderSectionAmount) {
        this.orderSectionAmount = orderSectionAmount;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartBookingTime(String startBookingTime) {
        this.startBookingTime = startBookingTime;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setUndealOrder(boolean undealOrder) {
        isUndealOrder = undealOrder;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

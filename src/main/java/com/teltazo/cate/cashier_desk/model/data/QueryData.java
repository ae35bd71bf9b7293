/*
 * Holds filter values for a query, each with a default so a caller sets only what it needs, along
 * with shared static values for user and delivery choices.
 */
package com.teltazo.cate.cashier_desk.model.data;

/**
 * 查询数据
 *
 */
public class QueryData {

    /**
     * 是否按营业时间查询
     * */
    private boolean isWorkTime;

    /**
     * 起始时间
     */
    private String createTime = "2010-01-01 08:00:00";

    /**
     * 配送 状态
     * */
    private String deliverStatus = "";

    /**
     * 交易 Id
     * */
    private String tradeId = "%";

    /**
     * 交易来源
     * */
    private String orderFrom = "%";

    /**
     * 用户 Id
     * */
    private String userId;

    /**
     * 时间 段
     */
    private String timePeriod = "";

    /**
     * 预约时间
     * */
    private String bookingTime = "";

    /**
     * 桌台名字
     */
    private String tableName = "%";

    /**
     * These are static but not final, so they are shared by every instance and can be reassigned
     * from anywhere. They are longs while userId is a String, so a caller must convert one before
     * passing it to setUserId.
     */
    public static long USER_SERVER = -1;
    public static long USER_CLIENT = -2;
    public static long USER_ALL = 0;

    /**
     * Holds "0", which differs from the empty-string default of deliverStatus, so a fresh
     * QueryData carries this value only after setDeliverStatus is called with it.
     */
    public static String DELIVER_STATUS_ALL = "0";

    public String getBookingTime() {
        return bookingTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliverStatus() {
        return deliverStatus;
    }

    /**
     * Uses a get prefix rather than the usual is prefix for a boolean, paired with setIsWorkTime;
     * the flag starts false.
     */
    public boolean getIsWorkTime() {
        return isWorkTime;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getTradeId() {
        return tradeId;
    }

    /**
     * userId has no initial value, so this returns null until setUserId runs, while tradeId,
     * orderFrom and tableName start as "%".
     */
    public String getUserId() {
        return userId;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliverStatus(String deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setIsWorkTime(boolean isWorkTime) {
        this.isWorkTime = isWorkTime;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

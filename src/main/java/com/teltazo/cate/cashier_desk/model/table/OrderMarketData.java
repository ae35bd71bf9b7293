/*
 * Holds one marketing (promotion) record for an order as a flat data row. It records which branch,
 * order, order detail line, market rule and member the record applies to, along with the coupon
 * figures involved. Money values are kept as two-decimal strings and codes as plain ints. The
 * class only stores and returns what callers set, with no computation of its own.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * 订单营销数据表
 */
public class OrderMarketData extends CateTableData {

    /**
     * Every id and code field starts at 0, so a record that was never filled reports 0 rather than
     * failing, and 0 serves as the unset value throughout.
     */
    private long  subbranchId = 0;
    private long  orderId = 0;
    private long  orderDetailId = 0;
    private long  marketRuleId = 0;
    private int   marketObject = 0;
    private long  memberId = 0;
    /**
     单品   原价，套餐 套餐价格
     */
    private String priceKey = "0.00";
    private String couponDiscount = "0.00";
    private String couponAmount = "0.00";
    /**
     计算所得
     */
    private String realCouponAmount = "0.00";
    private String lowestAmount = "0.00";
    private int    couponCount = 0;
    private int    marketType = 0;
    /**
     1 包括 2不包括
     */
    private int    propertyInclude = 0;
    /**
     赠品礼物是否入台账 1 不入 2入
     */
    private int    giveType = 0;

    public String getPriceKey() {
        return priceKey;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public long getMarketRuleId() {
        return marketRuleId;
    }

    public void setMarketRuleId(long marketRuleId) {
        this.marketRuleId = marketRuleId;
    }

    public int getMarketObject() {
        return marketObject;
    }

    public void setMarketObject(int marketObject) {
        this.marketObject = marketObject;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getRealCouponAmount() {
        return realCouponAmount;
    }

    public void setRealCouponAmount(String realCouponAmount) {
        this.realCouponAmount = realCouponAmount;
    }

    public String getLowestAmount() {
        return lowestAmount;
    }

    public void setLowestAmount(String lowestAmount) {
        this.lowestAmount = lowestAmount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public int getPropertyInclude() {
        return propertyInclude;
    }

    public void setPropertyInclude(int propertyInclude) {
        this.propertyInclude = propertyInclude;
    }

    public int getGiveType() {
        return giveType;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }
}

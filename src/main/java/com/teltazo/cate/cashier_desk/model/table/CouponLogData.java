/*
 * Links a coupon, a user and an order as three long ids. Each id is 0 until its setter is called,
 * and the accessors do no checks.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class CouponLogData extends CateTableData {
    private long couponId;
    private long userId;
    private long orderId;

    public long getCouponId() {
        return couponId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getUserId() {
        return userId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

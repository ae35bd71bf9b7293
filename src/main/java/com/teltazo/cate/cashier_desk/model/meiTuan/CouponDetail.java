/*
 * Holds one coupon entry as two text values, a name and an amount, read and written only through
 * its getters and setters with no parsing or checks.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

public class CouponDetail {
    //优惠券名称
    private String couponName = "";
    //优惠金额
    private String couponListAmount = "";

    /**
     * The amount stays a String, so callers must parse it before any arithmetic; it reads "" until
     * a setter changes it.
     */
    public String getCouponListAmount() {
        return couponListAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponListAmount(String couponListAmount) {
        this.couponListAmount = couponListAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}

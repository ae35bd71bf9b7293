/*
 * Extends SocketDetailData with coupon fields: a CouponData, the coupon QR code text, a
 * MemberInfoData and a user name, each with a getter and a void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

/**
 * 用来获取优惠券信息
 */
public class ActionGetCoupons extends SocketDetailData {

    private CouponData couponData;
    /**
     * Starts as an empty string, as does username, so both getters return non-null until a caller
     * sets null; couponData and memberData start null.
     */
    private String couponQrcode = "";
    private MemberInfoData memberData;
    //存的是会员名或者h5订购人的电话号码
    private String username = "";

    public CouponData getCouponData() {
        return couponData;
    }

    public String getCouponQrcode() {
        return couponQrcode;
    }

    public MemberInfoData getMemberData() {
        return memberData;
    }

    public String getUsername() {
        return username;
    }

    public void setCouponData(CouponData couponData) {
        this.couponData = couponData;
    }

    public void setCouponQrcode(String couponQrcode) {
        this.couponQrcode = couponQrcode;
    }

    public void setMemberData(MemberInfoData memberData) {
        this.memberData = memberData;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

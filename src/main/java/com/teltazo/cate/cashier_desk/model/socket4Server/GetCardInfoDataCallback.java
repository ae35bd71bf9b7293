/*
 * Bundles a member record and a coupon record with an error code and message; the two records stay
 * null until set, while the error strings start as "".
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.CouponData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

public class GetCardInfoDataCallback{
    private MemberInfoData memberData;
    private CouponData couponData;
    /**
     * errCode and errMsg have package access, so code in the same package can change them without
     * calling setErrCode or setErrMsg.
     */
    String errCode="";
    String errMsg="";

    public CouponData getCouponData() {
        return couponData;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public MemberInfoData getMemberData() {
        return memberData;
    }

    public void setCouponData(CouponData couponData) {
        this.couponData = couponData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMemberData(MemberInfoData memberData) {
        this.memberData = memberData;
    }

}

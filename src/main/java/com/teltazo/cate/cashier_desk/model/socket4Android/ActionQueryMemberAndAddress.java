/*
 * Holds a phone number together with a success flag, a message, a member record and a member
 * address record, using plain getters and void setters with no other logic.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.MemberAddressData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

/**
 * 查询会员回复
 */
public class ActionQueryMemberAndAddress {

    /**
     * Defaults to an empty string rather than null, so getPhone returns non-null unless setPhone
     * is given null.
     */
    private String phone="";
    /**
     * Stays false until setSuccess(true) is called.
     */
    private boolean isSuccess;
    private String message;
    /**
     * Both records stay null until their setters run, so readers must handle null.
     */
    private MemberInfoData memberInfodata;
    private MemberAddressData memberAddressData;

    public MemberAddressData getMemberAddressData() {
        return memberAddressData;
    }

    public MemberInfoData getMemberInfodata() {
        return memberInfodata;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMemberAddressData(MemberAddressData memberAddressData) {
        this.memberAddressData = memberAddressData;
    }

    public void setMemberInfodata(MemberInfoData memberInfodata) {
        this.memberInfodata = memberInfodata;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

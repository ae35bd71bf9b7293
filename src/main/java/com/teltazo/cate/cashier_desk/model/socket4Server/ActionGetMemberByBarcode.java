/*
 * Holds a barcode, a username, a member record and an error code and message as string fields,
 * each behind a plain getter and void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

public class ActionGetMemberByBarcode {
    /**
     * The string fields start as empty strings rather than null, so callers can compare or
     * concatenate them without a null check until a setter is passed null.
     */
    private String errCode = "";
    private String errMsg = "";
    private String username = "";

    private String barcode = "";

    private MemberInfoData memberData;

    public String getBarcode() {
        return barcode;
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

    public String getUsername() {
        return username;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public void setUsername(String username) {
        this.username = username;
    }
}

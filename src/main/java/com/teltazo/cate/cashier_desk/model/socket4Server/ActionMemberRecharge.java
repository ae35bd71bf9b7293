/*
 * Holds everything about a member recharge in one mutable object: ids, pay type, amounts and an
 * auth code as strings, an int error code with a message, and the member, recharge setting, trade
 * and trade-detail records. Amounts and ids are kept as strings, so any parsing or arithmetic
 * happens in the code that reads them. Nothing here validates a value or checks that the records
 * match the ids. Every field has a plain getter and a void setter.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class ActionMemberRecharge {
    /**
     * These fields are package-private, not private, so classes in this package can read and write
     * them without the accessors; errCode starts at 0 and each string at empty.
     */
    int errCode = 0;
    String memberId = "";
    String userId = "";
    String memberRechargeSettingId = "";
    String payType = "";
    /**
     * receiveAmount, rechargeAmount and rechargeGiftAmount are strings; this class never parses or
     * sums them, so an empty string is the unset value and conversion is left to the caller.
     */
    String receiveAmount = "";
    String errMsg = "";
    String username = "";
    String userAccount = "";
    String rechargeAmount = "";
    String rechargeGiftAmount = "";
    /**
     * authCode, like the other strings, starts empty, and the setters store whatever they are
     * given, including null.
     */
    String authCode = "";

    /**
     * The four record fields are private and start null, unlike the package-private scalars above.
     */
    private MemberInfoData memberInfoData;
    private MemberRechargeSettingData rechargeSettingData;
    private OrderTradeData tradeData;
    private ArrayList<OrderTradeDetailData> cashDetailList;

    public String getAuthCode() {
        return authCode;
    }

    public ArrayList<OrderTradeDetailData> getCashDetailList() {
        return cashDetailList;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMemberId() {
        return memberId;
    }

    public MemberInfoData getMemberInfoData() {
        return memberInfoData;
    }

    public String getMemberRechargeSettingId() {
        return memberRechargeSettingId;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeGiftAmount() {
        return rechargeGiftAmount;
    }

    public MemberRechargeSettingData getRechargeSettingData() {
        return rechargeSettingData;
    }

    public OrderTradeData getTradeData() {
        return tradeData;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCashDetailList(ArrayList<OrderTradeDetailData> cashDetailList) {
        this.cashDetailList = cashDetailList;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData) {
        this.memberInfoData = memberInfoData;
    }

    public void setMemberRechargeSettingId(String memberRechargeSettingId) {
        this.memberRechargeSettingId = memberRechargeSettingId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeGiftAmount(String rechargeGiftAmount) {
        this.rechargeGiftAmount = rechargeGiftAmount;
    }

    public void setRechargeSettingData(MemberRechargeSettingData rechargeSettingData) {
        this.rechargeSettingData = rechargeSettingData;
    }

    public void setTradeData(OrderTradeData tradeData) {
        this.tradeData = tradeData;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

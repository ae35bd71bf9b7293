/*
 * Holds the inputs and outcome of one member recharge refund as a mutable bean. It keeps numeric
 * ids, text amounts, an error code and message, and references to a member record, a trade record
 * and a list of trade detail rows. Each field is read and written only through its getter and
 * setter, with no checks, so no call order is needed and any value, including null, is stored as
 * given. String fields start as "" and the three object fields start as null.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.util.ArrayList;

public class ActionMemberRechargeRefund
{
    /**
     * recordId, tradeId and userId are primitive longs, so an id that was never set reads as 0
     * rather than null.
     */
    private long               recordId;
    private long               tradeId;
    private long               userId;
    /**
     * refundFee and the four string fields at the end are kept as text; nothing here parses or
     * rounds them, so their format is whatever the caller sets.
     */
    private String             refundFee       = "";
    private String             username        = "";
    private String             errCode         = "";
    private String             errMsg          = "";
    private MemberInfoData     memberInfoData;
    private OrderTradeData     tradeData;
    /**
     * Null until setCashDetailList runs; getCashDetailList returns the stored list itself, so
     * changes made through the returned list show up in this object.
     */
    private ArrayList<OrderTradeDetailData> cashDetailList;
    private String bashCash="";
    private String giftCash="";
    private String payCash="";
    private String userAccount="";

    public String getBashCash() {
        return bashCash;
    }

    public ArrayList<OrderTradeDetailData> getCashDetailList() {
        return cashDetailList;
    }

    public String getErrCode()
    {
        return errCode;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public String getGiftCash() {
        return giftCash;
    }

    public MemberInfoData getMemberInfoData()
    {
        return memberInfoData;
    }

    public String getPayCash() {
        return payCash;
    }

    public long getRecordId()
    {
        return recordId;
    }

    public String getRefundFee()
    {
        return refundFee;
    }

    public OrderTradeData getTradeData() {
        return tradeData;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setBashCash(String bashCash) {
        this.bashCash = bashCash;
    }

    public void setCashDetailList(ArrayList<OrderTradeDetailData> cashDetailList) {
        this.cashDetailList = cashDetailList;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setGiftCash(String giftCash) {
        this.giftCash = giftCash;
    }
    public void setMemberInfoData(MemberInfoData memberInfoData)
    {
        this.memberInfoData = memberInfoData;
    }
    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }
    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }
    public void setRefundFee(String refundFee)
    {
        this.refundFee = refundFee;
    }

    public void setTradeData(OrderTradeData tradeData) {
        this.tradeData = tradeData;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}

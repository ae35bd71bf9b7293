/*
 * Serializable carrier for a checkout and its reply: a result code, message and success flag, the
 * account and ip, the trade with its detail lines, one or many order headers with detail lines,
 * member data, a discount, privilege texts and a set of amounts. Every amount except curDiscount
 * is a String, and no arithmetic is done here. Every setter is void, so fields are set one call at
 * a time. Printing starts on, hybrid pay off, ip empty and both trade ids zero; everything else
 * starts null, zero or false.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 微信支付
 */
public class ActionWxPay implements Serializable {

    /**
     * code, message and isSuccess are independent of each other; nothing here keeps them
     * consistent, so a reply should set all three.
     */
    private String code;
    private String message;
    private boolean isSuccess;

    private String account;

    private OrderTradeData orderTradeData;
    /**
     * Both a list of order headers and a single header are kept. Nothing links them, so a reader
     * must know which one the sender filled.
     */
    private ArrayList<OrderInfoData> orderInfoDatas;
    private OrderInfoData orderInfoData;

    /**
     * Trade detail lines and order detail lines are separate lists, and both stay null until set.
     */
    private ArrayList<OrderTradeDetailData> tradeDetailList;
    private ArrayList<OrderDetailData> orderDetailDataArrayList;

    private MemberInfoData memberInfoData;
    /**
     * Held as a String, unlike curDiscount.
     */
    private String memberRemainAmount;

    /**
     * The only BigDecimal field; it is null until set, so a caller must check it before calling
     * its methods.
     */
    private BigDecimal curDiscount;

    /**
     * True by default, so a checkout is printed unless setPrintCheckout(false) is called.
     */
    private boolean isPrintCheckout = true;
    private boolean isHybridPay = false;

    /**
     * Starts as an empty string, not null.
     */
    private String ip = "";
    /**
     * 0 until set, so zero cannot be told apart from an id that was never given.
     */
    private long paidTradeId = 0;
    /*结账的交易id*/
    private long tradeId = 0;

    /**
     * The amounts from here on are Strings with no format enforced here. new BigDecimal("12.50")
     * parses one, while null throws NullPointerException and text like "abc" throws
     * NumberFormatException.
     */
    private String allPayAmount;
    private String shouldAmount;
    private String allAmount;
    private String changeAmount;
    private String paidAmount;//实收金额
    private String roundAmount;
    private String serviceAmount;
    private String refundAmount;

    /**
     * A free String; no set of allowed values is enforced here.
     */
    private String payType;

    /**
     * A plain long that stays 0 until set.
     */
    private long workRecordId;

    private String activeCode;

    private String couponPrivilege;//优惠券特权信息
    private String discountPrivilege;//打折特权信息
    private String maLingPrivilege;//抹零特权信息

    /**
     * A long id kept apart from memberInfoData; setting one does not update the other.
     */
    private long memberId;

    public String getAccount() {
        return account;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public String getAllPayAmount() {
        return allPayAmount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getCode() {
        return code;
    }

    public String getCouponPrivilege() {
        return couponPrivilege;
    }

    public BigDecimal getCurDiscount() {
        return curDiscount;
    }

    public String getDiscountPrivilege() {
        return discountPrivilege;
    }

    public String getIp() {
        return ip;
    }

    public String getMaLingPrivilege() {
        return maLingPrivilege;
    }

    public long getMemberId() {
        return memberId;
    }

    public MemberInfoData getMemberInfoData() {
        return memberInfoData;
    }

    public String getMemberRemainAmount() {
        return memberRemainAmount;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object.
     */
    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public ArrayList<OrderInfoData> getOrderInfoDatas() {
        return orderInfoDatas;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public long getPaidTradeId() {
        return paidTradeId;
    }

    public String getPayType() {
        return payType;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRoundAmount() {
        return roundAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getShouldAmount() {
        return shouldAmount;
    }

    public ArrayList<OrderTradeDetailData> getTradeDetailList() {
        return tradeDetailList;
    }

    public long getTradeId() {
        return tradeId;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    /**
     * The accessors isHybridPay, isPrintCheckout and isSuccess describe bean properties named
     * hybridPay, printCheckout and success, while the fields keep the is prefix. Tools that read
     * fields and tools that read accessors therefore use different names.
     */
    public boolean isHybridPay() {
        return isHybridPay;
    }

    public boolean isPrintCheckout() {
        return isPrintCheckout;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public void setAllPayAmount(String allPayAmount) {
        this.allPayAmount = allPayAmount;
    }

    /**
     * The parameter is named change but is stored in changeAmount.
     */
    public void setChangeAmount(String change) {
        this.changeAmount = change;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponPrivilege(String couponPrivilege) {
        this.couponPrivilege = couponPrivilege;
    }

    public void setCurDiscount(BigDecimal curDiscount) {
        this.curDiscount = curDiscount;
    }

    public void setDiscountPrivilege(String discountPrivilege) {
        this.discountPrivilege = discountPrivilege;
    }

    public void setHybridPay(boolean hybridPay) {
        isHybridPay = hybridPay;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMaLingPrivilege(String maLingPrivilege) {
        this.maLingPrivilege = maLingPrivilege;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData) {
        this.memberInfoData = memberInfoData;
    }

    public void setMemberRemainAmount(String memberRemainAmount) {
        this.memberRemainAmount = memberRemainAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getOrderDetailDataArrayList.
     */
    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas) {
        this.orderInfoDatas = orderInfoDatas;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidTradeId(long paidTradeId) {
        this.paidTradeId = paidTradeId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrintCheckout(boolean printCheckout) {
        isPrintCheckout = printCheckout;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRoundAmount(String roundAmount) {
        this.roundAmount = roundAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setShouldAmount(String shouldAmount) {
        this.shouldAmount = shouldAmount;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTradeDetailList(ArrayList<OrderTradeDetailData> tradeDetailList) {
        this.tradeDetailList = tradeDetailList;
    }

    /**
     * Sets only tradeId; paidTradeId is a separate field with its own setter.
     */
    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }
}

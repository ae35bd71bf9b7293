/*
 * Mutable holder for one checkout: a list of orders and a single order, order-detail and
 * trade-detail lists, a trade record, a table, several amount strings, a discount, pay model,
 * reason, member, credit and union records, several long ids, and flags for success and printing.
 * Amounts are held as strings and only curDiscount is a BigDecimal, so callers parse the strings
 * before any arithmetic. Some setters return this and others return void, so a chain must end at a
 * void setter such as setTradeId or setIp.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActionCash {
    /**
     * Set independently of orderInfoData; nothing in this class keeps the list and the single
     * order in step.
     */
    private ArrayList<OrderInfoData> orderInfoDatas;

    /**
     * Lists are stored and returned by reference, so edits a caller makes to a list after passing
     * it in are seen through the matching getter.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList;

    private ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList;

    private OrderInfoData orderInfoData;

    private OrderTradeData orderTradeData;

    private SubbranchTableData tableData;

    private String message;

    private boolean success;

    /**
     * Only refundAmount and paidAmount get the "0.00" initializer; the other six names on this
     * line start as null, so getAllAmount, getShouldAmount and the three privilege getters return
     * null until set.
     */
    private String allPayAmount, allAmount, shouldAmount, couponPrivilege, discountPrivilege, maLingPrivilege, refundAmount = "0.00", paidAmount = "0.00";

    /**
     * Here ip starts as "", serviceAmount and roundAmount as "0.00", while unionPayAmount,
     * cashAmount, changeAmount and account start as null; new BigDecimal("0.00") parses the
     * defaults, but passing one of the null fields throws NullPointerException.
     */
    private String unionPayAmount, cashAmount, changeAmount, account, ip = "",serviceAmount="0.00",roundAmount="0.00";

    /**
     * Null until setCurDiscount is called; unlike some amount strings it has no default.
     */
    private BigDecimal curDiscount;

    /**
     * These object references all start as null and are returned as stored, so a caller gets the
     * same instance that was set.
     */
    private PayModelData payModelData;

    private DictReasonData dictReasonData;

    private PaidInfoData paidInfoData;

    private MemberInfoData payMember;

    private CreditRecordData creditRecordData;

    private UnionRecordData unionRecordData;

    /**
     * Java longs default to 0, so an id that was never set reads as 0 rather than null.
     */
    private long tradeId,creditUserId;

    private long workRecordId;

    private long memberId;

    /**
     * Defaults to 0; setCouponType accepts any int without checking it.
     */
    private int couponType;

    //是否打印结账单
    private boolean isPrintCheckout = true;

    /**
     * Starts as null, unlike paidAmount and refundAmount, which default to "0.00".
     */
    private String thirdTallyAmount;

    /**
     * Explicitly 0, which getPaidTradeId returns until setPaidTradeId runs.
     */
    private long paidTradeId = 0;

    public String getAccount() {
        return account;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public String getAllPayAmount() {
        return allPayAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getCouponPrivilege() {
        return couponPrivilege;
    }

    public int getCouponType() {
        return couponType;
    }

    public CreditRecordData getCreditRecordData() {
        return creditRecordData;
    }

    public long getCreditUserId() {
        return creditUserId;
    }

    public BigDecimal getCurDiscount() {
        return curDiscount;
    }

    public DictReasonData getDictReasonData() {
        return dictReasonData;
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

    public String getMessage() {
        return message;
    }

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

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDataArrayList() {
        return orderTradeDetailDataArrayList;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public PaidInfoData getPaidInfoData() {
        return paidInfoData;
    }

    public long getPaidTradeId() {
        return paidTradeId;
    }

    public MemberInfoData getPayMember() {
        return payMember;
    }

    public PayModelData getPayModelData() {
        return payModelData;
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

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public String getThirdTallyAmount() {
        return thirdTallyAmount;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUnionPayAmount() {
        return unionPayAmount;
    }

    public UnionRecordData getUnionRecordData() {
        return unionRecordData;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    /**
     * True on a new instance because the field is initialized to true.
     */
    public boolean isPrintCheckout() {
        return isPrintCheckout;
    }

    public boolean isSuccess() {
        return success;
    }

    public ActionCash setAccount(String account) {
        this.account = account;
        return this;
    }

    public ActionCash setAllAmount(String allAmount) {
        this.allAmount = allAmount;
        return this;
    }

    public ActionCash setAllPayAmount(String allPayAmount) {
        this.allPayAmount = allPayAmount;
        return this;
    }

    public ActionCash setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
        return this;
    }

    public ActionCash setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
        return this;
    }

    public ActionCash setCouponPrivilege(String couponPrivilege) {
        this.couponPrivilege = couponPrivilege;
        return this;
    }

    public ActionCash setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

    /**
     * Returns void, so unlike setCouponType just above it this call cannot sit in the middle of a
     * chain.
     */
    public void setCreditRecordData(CreditRecordData creditRecordData) {
        this.creditRecordData = creditRecordData;
    }

    public void setCreditUserId(long creditUserId) {
        this.creditUserId = creditUserId;
    }

    public ActionCash setCurDiscount(BigDecimal curDiscount) {
        this.curDiscount = curDiscount;
        return this;
    }

    public ActionCash setDictReasonData(DictReasonData dictReasonData) {
        this.dictReasonData = dictReasonData;
        return this;
    }

    public ActionCash setDiscountPrivilege(String discountPrivilege) {
        this.discountPrivilege = discountPrivilege;
        return this;
    }

    /**
     * Accepts null, which replaces the "" default so getIp then returns null.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public ActionCash setMaLingPrivilege(String maLingPrivilege) {
        this.maLingPrivilege = maLingPrivilege;
        return this;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public ActionCash setMessage(String message) {
        this.message = message;
        return this;
    }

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

    public ActionCash setOrderTradeDetailDataArrayList(ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList) {
        this.orderTradeDetailDataArrayList = orderTradeDetailDataArrayList;
        return this;
    }

    /**
     * Overwrites the "0.00" default with whatever string is given, without checking its format.
     */
    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidInfoData(PaidInfoData paidInfoData) {
        this.paidInfoData = paidInfoData;
    }

    public void setPaidTradeId(long paidTradeId) {
        this.paidTradeId = paidTradeId;
    }

    public void setPayMember(MemberInfoData payMember) {
        this.payMember = payMember;
    }

    public ActionCash setPayModelData(PayModelData payModelData) {
        this.payModelData = payModelData;
        return this;
    }

    public void setPrintCheckout(boolean printCheckout) {
        isPrintCheckout = printCheckout;
    }

    /**
     * Replaces the "0.00" default and, unlike setPaidAmount, returns this so it can be chained.
     */
    public ActionCash setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
        return this;
    }

    public void setRoundAmount(String roundAmount) {
        this.roundAmount = roundAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public ActionCash setShouldAmount(String shouldAmount) {
        this.shouldAmount = shouldAmount;
        return this;
    }

    public ActionCash setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ActionCash setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }

    public ActionCash setThirdTallyAmount(String thirdTallyAmount) {
        this.thirdTallyAmount = thirdTallyAmount;
        return this;
    }

    /**
     * Returns void, so a chain like setSuccess(true).setTradeId(id) must end here.
     */
    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public ActionCash setUnionPayAmount(String unionPayAmount) {
        this.unionPayAmount = unionPayAmount;
        return this;
    }

    public void setUnionRecordData(UnionRecordData unionRecordData) {
        this.unionRecordData = unionRecordData;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

}

/*
 * Holds the state of one void-checkout step as a mutable record with no logic of its own. Money
 * figures are BigDecimal, ids are long, and the related member, staff, reason, pay-mode, credit,
 * wallet, order and trade records are held by reference. Callers fill it through the setters and
 * read it back through the getters. The class never derives one amount from another, so any link
 * between the privileges, the receivable and the paid figures is kept by the code that sets them.
 * The constructor gives every BigDecimal and String field a non-null start, while the record
 * references and both lists stay null until set.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * No field is final, so a caller can change any value at any step before the instance is read.
 */
public class VoidCheckoutData extends CateTableData {
    /**
     * Unlike every other BigDecimal field, this one does not start at the zero constant: the
     * constructor parses the text "100" for it.
     */
    private BigDecimal                    curDiscount;                  // 当前折扣
    private BigDecimal                    allAmount;                    // 总金额
    private BigDecimal                    discountPrivilege;           // 折扣优惠金额
    private BigDecimal                    couponPrivilege;              // 代金卷优惠金额
    private BigDecimal                    maLingPrivilege;             // 抹零优惠金额
    private BigDecimal                    shouldAmount;                 // 应收款金额
    private BigDecimal                    allPayAmount;                // 已付款金额
    private BigDecimal                    changeAmount;                 // 找零
    /**
     * Kept apart from allPayAmount; both start at the zero constant and neither is ever computed
     * from the other here.
     */
    private BigDecimal                    paidAmount;
    private BigDecimal                    refundAmount;                // 应近退款金额
    private BigDecimal                    privilegeRefundFee;          // 特权应退款金额
    private BigDecimal                    serviceAmount;                // 服务费金额
    private String                        wxControlUserName;          // 微信控制账号用户名
    private MemberInfoData                memberInfoData;              // 会员信息
    private StaffAccountData              staffAccountData;             // 收款员信息
    private DictReasonData                dictReasonData;
    private PayModelData                  payModelData;                 // 支付方式
    private CreditRecordData              creditRecordData;            // 授信信息
    private MemberWalletRecordData        walletRecordData;            // 会员钱包信息
    private ArrayList<OrderInfoData>      orderInfoDatas;               // 订单
    private OrderTradeData                orderTradeData;               // 交易订单
    private ArrayList<OrderTradeDetailData> tradeDetailDatas;          // 交易详情
    /**
     * Held as text, not BigDecimal like the other amounts, and starts as an empty string, so a
     * reader must handle "" before parsing it as a number.
     */
    private String                        remainAmount;
    /**
     * The constructor does not set this, so it holds the int default 0 until setCouponType is
     * called.
     */
    private int                           couponType;
    /**
     * An int flag rather than a boolean; the constructor starts it at the FALSE constant.
     */
    private int                           isReceipt;
    private String                        ip;
    /**
     * Starts at 0. It is a separate value from memberInfoData, and setting one does not update the
     * other.
     */
    private long                          memberId;
    /**
     * tradeId and orderTradeId are independent fields; setting one leaves the other and
     * orderTradeData untouched.
     */
    private long                          tradeId;                        // 交易操作的id
    private long                          orderTradeId;                  // 订单交易id
    private long                          creditUserId;               // 授信员工id
    private long                          workRecordId;                 // 开班id

    /**
     * BigDecimal is immutable, so all the amount fields can point at the one shared zero constant,
     * and add or subtract calls on them return new objects without changing it. Strings start
     * empty rather than null, and ids start at 0.
     */
    public VoidCheckoutData() {
        curDiscount = BrilezoUtilsBigDecimal.getBigDecimal("100");
        allAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        discountPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        couponPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        maLingPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        shouldAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        allPayAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        changeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        paidAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        refundAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        privilegeRefundFee = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        serviceAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        // FALSE is not declared in this class, so it comes in through CateTableData.
        isReceipt = FALSE;
        wxControlUserName = "";
        memberId = 0;
        ip = "";
        remainAmount = "";
        tradeId = 0;
        orderTradeId = 0;
        creditUserId = 0;
        workRecordId = 0;
    }

    public BigDecimal getAllAmount() {
        return allAmount;
    }

    public BigDecimal getAllPayAmount() {
        return allPayAmount;
    }

    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    public BigDecimal getCouponPrivilege() {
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

    public BigDecimal getDiscountPrivilege() {
        return discountPrivilege;
    }

    public String getIp() {
        return ip;
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public BigDecimal getMaLingPrivilege() {
        return maLingPrivilege;
    }

    public long getMemberId() {
        return memberId;
    }

    /**
     * Returns null until setMemberInfoData is called. The constructor gives no default to any of
     * the record references (staff, reason, pay mode, credit, wallet, trade).
     */
    public MemberInfoData getMemberInfoData() {
        return memberInfoData;
    }

    /**
     * Returns the stored list itself, or null if setOrderInfoDatas was never called. Adding to or
     * removing from the result changes this object's list.
     */
    public ArrayList<OrderInfoData> getOrderInfoDatas() {
        return orderInfoDatas;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public long getOrderTradeId() {
        return orderTradeId;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public PayModelData getPayModelData() {
        return payModelData;
    }

    public BigDecimal getPrivilegeRefundFee() {
        return privilegeRefundFee;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public BigDecimal getShouldAmount() {
        return shouldAmount;
    }

    public StaffAccountData getStaffAccountData() {
        return staffAccountData;
    }

    /**
     * Like getOrderInfoDatas, this is null until set and returns the live list rather than a copy.
     */
    public ArrayList<OrderTradeDetailData> getTradeDetailDatas() {
        return tradeDetailDatas;
    }

    public long getTradeId() {
        return tradeId;
    }

    public MemberWalletRecordData getWalletRecordData() {
        return walletRecordData;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public String getWxControlUserName() {
        return wxControlUserName;
    }

    /**
     * The setters take any value, null included, without checks. A null set here replaces the zero
     * default, and a later add on the getter result would then throw NullPointerException.
     */
    public void setAllAmount(BigDecimal allAmount) {
        this.allAmount = allAmount;
    }

    public void setAllPayAmount(BigDecimal allPayAmount) {
        this.allPayAmount = allPayAmount;
    }

    public void setChangeAmount(BigDecimal changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCouponPrivilege(BigDecimal couponPrivilege) {
        this.couponPrivilege = couponPrivilege;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreditRecordData(CreditRecordData creditRecordData) {
        this.creditRecordData = creditRecordData;
    }

    public void setCreditUserId(long creditUserId) {
        this.creditUserId = creditUserId;
    }

    public void setCurDiscount(BigDecimal curDiscount) {
        this.curDiscount = curDiscount;
    }

    public void setDictReasonData(DictReasonData dictReasonData) {
        this.dictReasonData = dictReasonData;
    }

    public void setDiscountPrivilege(BigDecimal discountPrivilege) {
        this.discountPrivilege = discountPrivilege;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Any int is stored; nothing limits the value to the FALSE constant or any fixed set.
     */
    public void setIsReceipt(int isReceipt) {
        this.isReceipt = isReceipt;
    }

    public void setMaLingPrivilege(BigDecimal maLingPrivilege) {
        this.maLingPrivilege = maLingPrivilege;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData) {
        this.memberInfoData = memberInfoData;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show up through getOrderInfoDatas.
     */
    public void setOrderInfoDatas(ArrayList<OrderInfoData> orderInfoDatas) {
        this.orderInfoDatas = orderInfoDatas;
    }

    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    public void setOrderTradeId(long orderTradeId) {
        this.orderTradeId = orderTradeId;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayModelData(PayModelData payModelData) {
        this.payModelData = payModelData;
    }

    public void setPrivilegeRefundFee(BigDecimal privilegeRefundFee) {
        this.privilegeRefundFee = privilegeRefundFee;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Stores the text as given; an empty or null value is kept without being turned into a number.
     */
    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setShouldAmount(BigDecimal shouldAmount) {
        this.shouldAmount = shouldAmount;
    }

    public void setStaffAccountData(StaffAccountData staffAccountData) {
        this.staffAccountData = staffAccountData;
    }

    /**
     * Stores the reference directly, like setOrderInfoDatas, so the caller and this object share
     * one list.
     */
    public void setTradeDetailDatas(ArrayList<OrderTradeDetailData> tradeDetailDatas) {
        this.tradeDetailDatas = tradeDetailDatas;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setWalletRecordData(MemberWalletRecordData walletRecordData) {
        this.walletRecordData = walletRecordData;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

    /**
     * A null passed here replaces the empty-string default the constructor set.
     */
    public void setWxControlUserName(String wxControlUserName) {
        this.wxControlUserName = wxControlUserName;
    }
}

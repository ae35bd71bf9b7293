/*
 * Mutable holder that gathers a buyer account, a phone and name, order, trade and trade-detail
 * records, a table, a reason record, a coupon type, a discount and a set of amount strings, plus a
 * success flag and a message. Amounts are held as strings and the discount as BigDecimal, so
 * callers parse the strings before any arithmetic. setOrderInfoData and setOrderTradeData return
 * void and every other setter returns this, so a chain must end with one of those two.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.table.BuyerAccountData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActionCredit {
    /**
     * Declared without private, so other classes in this package can read and assign it directly,
     * bypassing setBuyerAccountData.
     */
    BuyerAccountData buyerAccountData;
    private ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList;
    private OrderInfoData orderInfoData;
    private OrderTradeData orderTradeData;
    private SubbranchTableData tableData;
    /**
     * Both start as null, and setPhone and setName store values as given, with no format check.
     */
    private String message, phone;
    private String name;
    /**
     * Defaults to false until setSuccess(true).
     */
    private boolean success;
    /**
     * None of these has an initializer, so every amount getter returns null until set, unlike
     * ActionCash, which starts refundAmount and paidAmount at "0.00".
     */
    private String allPayAmount, allAmount, shouldAmount, couponPrivilege, discountPrivilege, maLingPrivilege;
    /**
     * Also null until set; passing one to new BigDecimal(...) before it is set throws
     * NullPointerException.
     */
    private String unionPayAmount, cashAmount, changeAmount, account;
    /**
     * Null until setCurDiscount; nothing here restricts its scale or range.
     */
    private BigDecimal curDiscount;
    private DictReasonData dictReasonData;
    /**
     * Defaults to 0, and setCouponType does no range check.
     */
    private int couponType;

    public String getAccount() {
        return account;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public String getAllPayAmount() {
        return allPayAmount;
    }

    public BuyerAccountData getBuyerAccountData() {
        return buyerAccountData;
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

    public BigDecimal getCurDiscount() {
        return curDiscount;
    }

    public DictReasonData getDictReasonData() {
        return dictReasonData;
    }

    public String getDiscountPrivilege() {
        return discountPrivilege;
    }

    public String getMaLingPrivilege() {
        return maLingPrivilege;
    }

    /**
     * Null on a new instance because message has no default.
     */
    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public OrderTradeData getOrderTradeData() {
        return orderTradeData;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDataArrayList() {
        return orderTradeDetailDataArrayList;
    }

    public String getPhone() {
        return phone;
    }

    public String getShouldAmount() {
        return shouldAmount;
    }

    public SubbranchTableData getTableData() {
        return tableData;
    }

    public String getUnionPayAmount() {
        return unionPayAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public ActionCredit setAccount(String account) {
        this.account = account;
        return this;
    }

    public ActionCredit setAllAmount(String allAmount) {
        this.allAmount = allAmount;
        return this;
    }

    public ActionCredit setAllPayAmount(String allPayAmount) {
        this.allPayAmount = allPayAmount;
        return this;
    }

    public ActionCredit setBuyerAccountData(BuyerAccountData buyerAccountData) {
        this.buyerAccountData = buyerAccountData;
        return this;
    }

    public ActionCredit setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
        return this;
    }

    public ActionCredit setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
        return this;
    }

    public ActionCredit setCouponPrivilege(String couponPrivilege) {
        this.couponPrivilege = couponPrivilege;
        return this;
    }

    public ActionCredit setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

    public ActionCredit setCurDiscount(BigDecimal curDiscount) {
        this.curDiscount = curDiscount;
        return this;
    }

    public ActionCredit setDictReasonData(DictReasonData dictReasonData) {
        this.dictReasonData = dictReasonData;
        return this;
    }

    public ActionCredit setDiscountPrivilege(String discountPrivilege) {
        this.discountPrivilege = discountPrivilege;
        return this;
    }

    public ActionCredit setMaLingPrivilege(String maLingPrivilege) {
        this.maLingPrivilege = maLingPrivilege;
        return this;
    }

    public ActionCredit setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionCredit setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns void, so new ActionCredit().setMessage(m).setOrderInfoData(o) compiles, but nothing
     * can be chained after it.
     */
    public void setOrderInfoData(OrderInfoData orderInfoData) {
        this.orderInfoData = orderInfoData;
    }

    /**
     * Also returns void, so it too must end a chain.
     */
    public void setOrderTradeData(OrderTradeData orderTradeData) {
        this.orderTradeData = orderTradeData;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * getOrderTradeDetailDataArrayList.
     */
    public ActionCredit setOrderTradeDetailDataArrayList(ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList) {
        this.orderTradeDetailDataArrayList = orderTradeDetailDataArrayList;
        return this;
    }

    public ActionCredit setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ActionCredit setShouldAmount(String shouldAmount) {
        this.shouldAmount = shouldAmount;
        return this;
    }

    public ActionCredit setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ActionCredit setTableData(SubbranchTableData tableData) {
        this.tableData = tableData;
        return this;
    }

    public ActionCredit setUnionPayAmount(String unionPayAmount) {
        this.unionPayAmount = unionPayAmount;
        return this;
    }
}

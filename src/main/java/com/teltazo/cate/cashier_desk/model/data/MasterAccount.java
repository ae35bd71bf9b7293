/*
 * Accumulates per-account totals: counters, a waiter name, and amounts in three groups (booked,
 * earned and actually received), together with a start time and lists of trade and refund records.
 * Amounts are kept as strings. Each plus method converts the stored string and the argument to
 * BigDecimal through FrameUtilBigDecimal, adds them and writes back the formatted sum, so totals
 * grow through repeated calls. The set methods overwrite a total outright, which discards
 * everything added before the set.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 账户
 *
 */

public class MasterAccount {

    /**
     * Counters start at zero. couponCount and freeOrderCount grow by one through their plus
     * methods, while orderCount and cashCancelCount change only through their setters.
     */
    private int orderCount = 0;
    private int couponCount = 0;
    private int cashCancelCount = 0;
    private int freeOrderCount = 0;

    private String waiterName = "";

    /**
     * 入账数据
     * */
    private String orderAmount = "0.00";
    /**
     * Every amount starts as the string "0.00", so the first plus call always has a stored value
     * to parse and add to.
     */
    private String receiveAmount = "0.00";
    private String backupAmount = "0.00";
    private String couponAmount = "0.00";
    private String cancelAmount = "0.00";
    private String selfCancelAmount = "0.00";

    /**
     * 收益数据
     * */
    private String payableAmount = "0.00";
    private String incomeAmount = "0.00";

    /**
     * 实收款项数据
     * */
    private String cashAmount = "0.00";
    private String unionAmount = "0.00";
    private String handIndAmount = "0.00";


    /**
     * 起始时间
     * */
    private String startTime = "2010-01-01 08:00:00";

    /**
     * Both lists start empty rather than null, so callers can add records right away. The getters
     * hand out these same list objects, so changes made through them land in this account.
     */
    private ArrayList<OrderTradeData> orderTradeDataArrayList = new ArrayList<>();
    private ArrayList<OrderRefundData> orderRefundDataArrayList = new ArrayList<>();

    /**
     * get and set 方法
     *
     * */
    public String getBackupAmount() {
        return backupAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public int getCashCancelCount() {
        return cashCancelCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getFreeOrderCount() {
        return freeOrderCount;
    }

    public String getHandIndAmount() {
        return handIndAmount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public ArrayList<OrderRefundData> getOrderRefundDataArrayList() {
        return orderRefundDataArrayList;
    }

    public ArrayList<OrderTradeData> getOrderTradeDataArrayList() {
        return orderTradeDataArrayList;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getSelfCancelAmount() {
        return selfCancelAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUnionAmount() {
        return unionAmount;
    }

    public String getWaiterName() {
        return waiterName;
    }



    /**
     * Rereads the current total from its string, adds the parsed argument and stores the formatted
     * result. Two calls therefore leave the starting value plus both arguments, and an earlier
     * setCancelAmount value becomes the new base.
     */
    public void plusCancelAmount(String cancelAmount) {
        this.cancelAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.cancelAmount).add(FrameUtilBigDecimal.getBigDecimal(cancelAmount)));
    }

    /**
     * Takes a BigDecimal, so only the stored total is parsed. The method is synchronized on this
     * account, which keeps concurrent calls to it and to plusUnionAmount from overwriting each
     * other's read, add and write; the String-based plus methods take no lock.
     */
    public synchronized void plusCashAmount(BigDecimal cashAmount) {
        this.cashAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.cashAmount).add(cashAmount));
    }

    public void plusCouponAmount(String couponAmount) {
        this.couponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.couponAmount).add(FrameUtilBigDecimal.getBigDecimal(couponAmount)));
    }

    /**
     * Adds one per call with no upper check, so past Integer.MAX_VALUE the count wraps to a
     * negative value.
     */
    public void plusCouponCount() {
        this.couponCount++;
    }

    public void plusFreeCount() {
        this.freeOrderCount++;
    }

    public void plusIncomeAmount(String incomeAmount) {
        this.incomeAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.incomeAmount).add(FrameUtilBigDecimal.getBigDecimal(incomeAmount)));
    }

    public void plusOrderAmount(String orderAmount) {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.orderAmount).add(FrameUtilBigDecimal.getBigDecimal(orderAmount)));
    }


    public void plusPayableAmount(String payableAmount) {
        this.payableAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.payableAmount).add(FrameUtilBigDecimal.getBigDecimal(payableAmount)));
    }

    public void plusReceiveAmount(String receiveAmount) {
        this.receiveAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.receiveAmount).add(FrameUtilBigDecimal.getBigDecimal(receiveAmount)));
    }

    public void plusSelfCancelAmount(String selfCancelAmount) {
        this.selfCancelAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.selfCancelAmount).add(FrameUtilBigDecimal.getBigDecimal(selfCancelAmount)));
    }

    /**
     * Like plusCashAmount, this adds a BigDecimal while holding the same lock on this account.
     */
    public synchronized void plusUnionAmount(BigDecimal unionAmount) {
        this.unionAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.unionAmount).add(unionAmount));
    }

    /**
     * backupAmount and handIndAmount have no plus method, so their setters are the only way to
     * move them off "0.00".
     */
    public void setBackupAmount(String backupAmount) {
        this.backupAmount = backupAmount;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCashCancelCount(int cashCancelCount) {
        this.cashCancelCount = cashCancelCount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setFreeOrderCount(int freeOrderCount) {
        this.freeOrderCount = freeOrderCount;
    }

    public void setHandIndAmount(String handIndAmount) {
        this.handIndAmount = handIndAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Stores the given list itself without copying it, so later changes to the caller's list show
     * up here. Passing null makes getOrderRefundDataArrayList return null.
     */
    public void setOrderRefundDataArrayList(ArrayList<OrderRefundData> orderRefundDataArrayList) {
        this.orderRefundDataArrayList = orderRefundDataArrayList;
    }

    /**
     * Keeps the passed list reference in the same way as the refund setter.
     */
    public void setOrderTradeDataArrayList(ArrayList<OrderTradeData> orderTradeDataArrayList) {
        this.orderTradeDataArrayList = orderTradeDataArrayList;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setSelfCancelAmount(String selfCancelAmount) {
        this.selfCancelAmount = selfCancelAmount;
    }

    /**
     * Replaces the fixed default start time held in the field. The value is stored as given, with
     * no format check.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnionAmount(String unionAmount) {
        this.unionAmount = unionAmount;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }
}

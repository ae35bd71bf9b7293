/*
 * Accumulates report totals for orders, coupons, cancels, fees and income, next to lists of trade
 * and refund records and a map of per-user cancel tallies. The money totals are kept as decimal
 * text. Each plus method for an amount parses the stored text and its argument, adds them as
 * BigDecimal, and writes the sum back as text through bigDecimal2String_2. Callers can therefore
 * feed in one order or refund per call. The count methods add one per call, and the setters
 * overwrite a field outright.
 */
package com.teltazo.cate.cashier_desk.model.data;

import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.HashMap;

public class WxAccount {
    /**
     * Starts at a fixed timestamp string instead of null, so it stays non-null unless a setter
     * passes null.
     */
    private String                startTime;                 // 启动时间
    private String                businessName;            // 经营名称
    /**
     * This and the other money totals below are Strings, not BigDecimal. Each starts at "0.00" so
     * the first plus call has a number to parse.
     */
    private String                wxOrderAmount;         // 微信订单总金额
    private String                couponAmount;           // 优惠总金额
    private String                cancelAmount;            // 退款总金额
    private String                receiveAmount;          // 实收总额
    private String                payableAmount;           // 应收总额
    private String                incomeAmount;            // 商家收入
    private String                poundage;                 // 手续费
    private int                   eatInCount;                // 堂食
    private int                   takeoutCount;             // 打包
    private int                   selfPickUpCount;         // 自提
    /**
     * Unlike the counters above, this has no plus method and changes only through setCancelCount.
     */
    private int                   cancelCount;              // 退款
    private int                   wxCouponCount;         // 优惠卷
    /**
     * Like cancelCount, only setWxOrderCount changes this; no plus method raises it.
     */
    private int                   wxOrderCount;            // 交易单数
    private ArrayList<OrderTradeData> orderTradeDataArrayList;   // OrderTradeData集合
    private ArrayList<OrderRefundData> orderRefundDataArrayList;  // 退款集合
    /**
     * The values are WxTotalCancelData tallies keyed by a Long. Nothing in this class ties a key
     * to the userId stored in its entry.
     */
    private HashMap<Long, WxTotalCancelData> wxTotalCancelDataHashMap; // 员工微信退款统计

    /**
     * The two lists and the map are created here, so their getters return empty collections rather
     * than null until a setter replaces them. The int counters keep the Java default 0.
     */
    public WxAccount() {
        businessName = "";
        wxOrderAmount = "0.00";
        couponAmount = "0.00";
        cancelAmount = "0.00";
        receiveAmount = "0.00";
        payableAmount = "0.00";
        incomeAmount = "0.00";
        poundage = "0.00";
        startTime = "2010-01-01 08:00:00";
        orderTradeDataArrayList = new ArrayList<>();
        orderRefundDataArrayList = new ArrayList<>();
        wxTotalCancelDataHashMap = new HashMap<>();
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getEatInCount() {
        return eatInCount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    /**
     * Returns the live list, so adding to the result adds to this account.
     */
    public ArrayList<OrderRefundData> getOrderRefundDataArrayList() {
        return orderRefundDataArrayList;
    }

    public ArrayList<OrderTradeData> getOrderTradeDataArrayList() {
        return orderTradeDataArrayList;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public int getSelfPickUpCount() {
        return selfPickUpCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTakeoutCount() {
        return takeoutCount;
    }

    public int getWxCouponCount() {
        return wxCouponCount;
    }

    public String getWxOrderAmount() {
        return wxOrderAmount;
    }

    public int getWxOrderCount() {
        return wxOrderCount;
    }

    public HashMap<Long, WxTotalCancelData> getWxTotalCancelDataHashMap() {
        return wxTotalCancelDataHashMap;
    }

    /**
     * Worked example: with cancelAmount at "0.00", plusCancelAmount("12.5") adds 0.00 and 12.5 to
     * get 12.50 (BigDecimal keeps the larger scale, 2). That sum is stored back as text, and the
     * next call parses the stored text again.
     */
    public void plusCancelAmount(String amount) {
        cancelAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(cancelAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Adds to poundage; the class has no field named for charges.
     */
    public void plusChargeAmount(String amount) {
        poundage = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(poundage).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusCouponAmount(String amount) {
        couponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(couponAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Raises wxCouponCount by one without touching couponAmount; the two totals are updated
     * independently.
     */
    public void plusCouponCount() {
        wxCouponCount++;
    }

    /**
     * Raises eatInCount.
     */
    public void plusEatCount() {
        eatInCount++;
    }

    /**
     * Adds to incomeAmount in the same parse, add and format way as plusCancelAmount.
     */
    public void plusIncoumeAmount(String amount) {
        incomeAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(incomeAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusOrderAmount(String amount) {
        wxOrderAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(wxOrderAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Adds to payableAmount.
     */
    public void plusPayableAmountt(String amount) {
        payableAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(payableAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusReceiveAmount(String amount) {
        receiveAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(receiveAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Raises selfPickUpCount.
     */
    public void plusTakeSelfCount() {
        selfPickUpCount++;
    }

    public void plusTakeoutCount() {
        takeoutCount++;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Stores the text as given. The next plusCancelAmount parses whatever is stored here with
     * FrameUtilBigDecimal.getBigDecimal.
     */
    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setEatInCount(int eatInCount) {
        this.eatInCount = eatInCount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setOrderRefundDataArrayList(ArrayList<OrderRefundData> orderRefundDataArrayList) {
        this.orderRefundDataArrayList = orderRefundDataArrayList;
    }

    public void setOrderTradeDataArrayList(ArrayList<OrderTradeData> orderTradeDataArrayList) {
        this.orderTradeDataArrayList = orderTradeDataArrayList;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setSelfPickUpCount(int selfPickUpCount) {
        this.selfPickUpCount = selfPickUpCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTakeoutCount(int takeoutCount) {
        this.takeoutCount = takeoutCount;
    }

    public void setWxCouponCount(int wxCouponCount) {
        this.wxCouponCount = wxCouponCount;
    }

    public void setWxOrderAmount(String wxOrderAmount) {
        this.wxOrderAmount = wxOrderAmount;
    }

    public void setWxOrderCount(int wxOrderCount) {
        this.wxOrderCount = wxOrderCount;
    }

    /**
     * Replaces the map reference itself, so entries put into the previous map are not carried
     * over.
     */
    public void setWxTotalCancelDataHashMap(HashMap<Long, WxTotalCancelData> wxTotalCancelDataHashMap) {
        this.wxTotalCancelDataHashMap = wxTotalCancelDataHashMap;
    }
}

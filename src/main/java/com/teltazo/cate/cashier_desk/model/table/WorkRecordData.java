/*
 * Accumulates one staff shift's figures as a mutable record: ids, start and end times, counters,
 * and many money totals kept as decimal text. Amount totals grow or shrink one transaction at a
 * time through the synchronized plus and subtract methods. Each of these parses the stored text
 * and the argument with FrameUtilBigDecimal, combines them as BigDecimal, and stores the text that
 * bigDecimal2String_2 returns. Several getters compute figures on demand from those fields, such
 * as the member, real-get, wait-get and cash-to-hand totals, so they reflect whatever the fields
 * hold at the moment of the call. Setters overwrite fields directly, and fields marked
 * JSONField(serialize = false) stay out of fastjson output.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工上班/交班信息数据
 */

public class WorkRecordData extends CateTableData {
    /**
     * Detail rows for this record. The field is null until setWorkRecordDetailDatas runs, and the
     * getter hands back the same list object that the setter stored.
     */
    private ArrayList<WorkRecordDetailData> workRecordDetailDatas;
    /**
     * Identifiers are stored as plain longs with no validation, and each stays 0 until its setter
     * is called.
     */
    private long originalWorkRecordId;
    private long subbranchId;
    /**
     * Starts at 1 and changes only through setHandoverStatus; no method in this class reads it to
     * choose a path.
     */
    private int handoverStatus = 1;
    private long workDutyTimeId;
    private long userId;
    private long handoverUserId;
    /**
     * These counters start at zero. rechargeCount can rise by one or by any given number through
     * its two overloads, openTableCount only by one per call, and eatPeopleCount by the number
     * passed in.
     */
    private int rechargeCount = 0;
    private int openTableCount = 0;
    private int eatPeopleCount = 0;
    /**
     * Public and excluded from fastjson serialization, so its value does not appear in JSON
     * output. Direct assignment and setProductReturnCount have the same effect.
     */
    @JSONField(serialize = false)
    public int productReturnCount;
    /**
     * Times are kept as text and are never parsed or compared here. Setters store whatever string
     * they are given, so consistency between start and end is left to the caller.
     */
    private String startTime = "2010-01-01 08:00:00";
    private String endTime = "2010-01-01 08:00:00";
    /**
     * Every money field starts as "0.00", so the first plus or subtract call has a parseable
     * operand. For example, plusOrderAmount("12.50") followed by plusOrderAmount("3.25") yields
     * 12.50 + 3.25 = 15.75, which bigDecimal2String_2 turns into the stored text.
     */
    private String orderAmount = "0.00";
    private String tradeAmount = "0.00";
    private String couponAmount = "0.00";
    private String zeroAmount = "0.00";
    private String cashAmount = "0.00";
    private String creditAmount = "0.00";
    private String unionAmount = "0.00";
    private String wxpayAmount = "0.00";
    /**
     * Written by setMemberAmount and plusMemberAmount, but getMemberAmount never reads it; that
     * getter sums memberWalletAmount and memberPointAmount instead.
     */
    private String memberAmount = "0.00";
    private String thirdCashAmount = "0.00";
    private String thirdOnlineAmount = "0.00";
    /**
     * getShouldHandCashAmount counts this field and getShouldHandCashAmountButBackup leaves it
     * out; that is the only difference between the two sums.
     */
    private String backupAmount = "0.00";
    private String handInAmount = "0.00";
    private String operatingExpenses = "0.00";
    /**
     * Changed only by setErrorAmount, because no plus or subtract method covers this field.
     */
    private String errorAmount = "0.00";
    /**
     * Free text stored exactly as setRechargeOtherDetail receives it; no method builds it from the
     * recharge amounts.
     */
    private String rechargeOtherDetail = "";
    private String remark = "";
    private String username = "";
    private String handoverUsername = "";

    /**
     * Excluded from fastjson output, and null until setRechargePayTypeAmounts stores the caller's
     * list.
     */
    @JSONField(serialize = false)
    private List<PayTypeAmount> rechargePayTypeAmounts;
    /**
     * getMemberAmount adds these two on every call; for example, wallet "30.00" and point "5.50"
     * give 35.50.
     */
    private String memberWalletAmount = "0.00";
    private String memberPointAmount = "0.00";
    private String escapeAmount = "0.00";
    private String cancelAmount = "0.00";
    /**
     * These three are the operands of getRealGetTotal, and plusRealGetTotal builds on that sum.
     */
    private String eatIncome = "0.00";
    private String rechargeIncome = "0.00";
    private String creditBack = "0.00";
    /**
     * These two are the operands of getWaitGetTotal and therefore of plusWaitGetTotal.
     */
    private String eatWaitAmount = "0.00";
    private String otherWaitAmount = "0.00";
    /**
     * Recharge takings per channel, each with its own plus method. Only the union and wx channels,
     * plus rechargeCashAmount, have subtract methods; the Ali and other channels can only grow or
     * be overwritten by a setter.
     */
    private String rechargeUnionAmount = "0.00";
    private String rechargeWxpayAmount = "0.00";
    private String rechargeOtherAmount = "0.00";
    private String rechargeAliAmount = "0.00";

    /**
     * Per-channel recharge counts are public and left out of fastjson output. Each one grows by
     * exactly one per call to its plus method and has no subtract counterpart.
     */
    @JSONField(serialize = false)
    public int rechargeCashCount;
    @JSONField(serialize = false)
    public int rechargeUnionCount;
    @JSONField(serialize = false)
    public int rechargeWxCount;
    @JSONField(serialize = false)
    public int rechargeAliCount;
    /**
     * Credit takings per channel, grown by their plus methods or replaced by setters.
     * creditCashAmount is the only one of them that enters getShouldHandCashAmount,
     * getShouldHandCashAmountButBackup and getTotalCashAmount.
     */
    private String creditCashAmount = "0.00";
    private String creditUnionAmount = "0.00";
    private String creditWxpayAmount = "0.00";
    private String creditOtherAmount = "0.00";
    private String creditAliAmount = "0.00";


    /**
     * Stored as setOffDutyFrom receives it; nothing in this class interprets the value.
     */
    private String offDutyFrom = "";


    /**
     * Cash taken per source. The first five fields, together with creditCashAmount and optionally
     * backupAmount, make up the should-hand totals. creditBackCashAmount is not in those sums and
     * changes only through its setter.
     */
    private String eatInCashAmount = "0.00";
    private String takeOutCashAmount = "0.00";
    private String selfTakeCashAmount = "0.00";
    private String bookCashAmount = "0.00";
    private String rechargeCashAmount = "0.00";
    private String creditBackCashAmount = "0.00";


    /**
     * Plain getters return the stored text or number unchanged; arithmetic happens only in the
     * computed getters and in the plus and subtract methods.
     */
    public String getBackupAmount() {
        return backupAmount;
    }

    public String getBookCashAmount() {
        return bookCashAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCreditAliAmount() {
        return creditAliAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCreditBack() {
        return creditBack;
    }

    public String getCreditBackCashAmount() {
        return creditBackCashAmount;
    }

    public String getCreditCashAmount() {
        return creditCashAmount;
    }

    public String getCreditOtherAmount() {
        return creditOtherAmount;
    }

    public String getCreditUnionAmount() {
        return creditUnionAmount;
    }

    public String getCreditWxpayAmount() {
        return creditWxpayAmount;
    }

    public String getEatInCashAmount() {
        return eatInCashAmount;
    }

    public String getEatIncome() {
        return eatIncome;
    }

    public int getEatPeopleCount() {
        return eatPeopleCount;
    }

    public String getEatWaitAmount() {
        return eatWaitAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getErrorAmount() {
        return errorAmount;
    }

    public String getEscapeAmount() {
        return escapeAmount;
    }

    public String getHandInAmount() {
        return handInAmount;
    }

    public int getHandoverStatus() {
        return handoverStatus;
    }

    public long getHandoverUserId() {
        return handoverUserId;
    }

    public String getHandoverUsername() {
        return handoverUsername;
    }

    /**
     * Recomputes the value from the two member fields on every call and ignores the memberAmount
     * field. When fastjson serializes through getters, this computed sum is what appears under
     * memberAmount.
     */
    public String getMemberAmount() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(getMemberWalletAmount())
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(getMemberPointAmount())
                        )
        );
    }

    public String getMemberPointAmount() {
        return memberPointAmount;
    }

    public String getMemberWalletAmount() {
        return memberWalletAmount;
    }

    public String getOffDutyFrom() {
        return offDutyFrom;
    }

    public int getOpenTableCount() {
        return openTableCount;
    }

    public String getOperatingExpenses() {
        return operatingExpenses;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * Public text field with no default, so it stays null until setOrderAmount_ runs. It is
     * excluded from fastjson output and is separate from the orderAmount running total.
     */
    @JSONField(serialize = false)
    public String orderAmount_;

    public String getOrderAmount_() {
        return orderAmount_;
    }

    /**
     * Order detail rows, null until set. Unlike orderInfoDataArrayList, this field has no
     * serialize = false marker, so fastjson includes it through its getter.
     */
    private ArrayList<OrderDetailData> orderDetailDataArrayList;

    public ArrayList<OrderDetailData> getOrderDetailDataArrayList() {
        return orderDetailDataArrayList;
    }

    /**
     * Public list that fastjson leaves out. The getter returns this same reference, so callers can
     * change its contents in place.
     */
    @JSONField(serialize = false)
    public ArrayList<OrderInfoData> orderInfoDataArrayList;

    public ArrayList<OrderInfoData> getOrderInfoDataArrayList() {
        return orderInfoDataArrayList;
    }

    public long getOriginalWorkRecordId() {
        return originalWorkRecordId;
    }

    public String getOtherWaitAmount() {
        return otherWaitAmount;
    }

    public int getProductReturnCount() {
        return productReturnCount;
    }

    /**
     * Sums eatIncome, rechargeIncome and creditBack on each call; for example, 100.00 + 40.00 +
     * 10.00 = 150.00.
     */
    public String getRealGetTotal() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(eatIncome)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(rechargeIncome)
                        ).add(
                        FrameUtilBigDecimal.getBigDecimal(creditBack)
                )
        );
    }

    public String getRechargeAliAmount() {
        return rechargeAliAmount;
    }

    public int getRechargeAliCount() {
        return rechargeAliCount;
    }

    public String getRechargeCashAmount() {
        return rechargeCashAmount;
    }

    public int getRechargeCashCount() {
        return rechargeCashCount;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public String getRechargeIncome() {
        return rechargeIncome;
    }

    public String getRechargeOtherAmount() {
        return rechargeOtherAmount;
    }

    public String getRechargeOtherDetail() {
        return rechargeOtherDetail;
    }

    public List<PayTypeAmount> getRechargePayTypeAmounts() {
        return rechargePayTypeAmounts;
    }

    public String getRechargeUnionAmount() {
        return rechargeUnionAmount;
    }

    public int getRechargeUnionCount() {
        return rechargeUnionCount;
    }

    public int getRechargeWxCount() {
        return rechargeWxCount;
    }

    public String getRechargeWxpayAmount() {
        return rechargeWxpayAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfTakeCashAmount() {
        return selfTakeCashAmount;
    }

    /**
     * Adds the five cash-by-source fields, creditCashAmount and backupAmount. For example, eat-in
     * 100.00, take-out 20.00, recharge cash 50.00, credit cash 10.00 and backup 200.00, with the
     * rest at zero, give 380.00.
     */
    public String getShouldHandCashAmount() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(eatInCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(takeOutCashAmount)
                        ).add(
                        FrameUtilBigDecimal.getBigDecimal(selfTakeCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(bookCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(rechargeCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(creditCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(backupAmount)
                )
        );
    }

    /**
     * Same sum as getShouldHandCashAmount but without backupAmount. With the numbers from that
     * example it gives 180.00, which is the backup of 200.00 less.
     */
    public String getShouldHandCashAmountButBackup() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(eatInCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(takeOutCashAmount)
                        ).add(
                        FrameUtilBigDecimal.getBigDecimal(selfTakeCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(bookCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(rechargeCashAmount)
                ).add(
                        FrameUtilBigDecimal.getBigDecimal(creditCashAmount)
                )
        );
    }

    public String getStartTime() {
        return startTime;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getTakeOutCashAmount() {
        return takeOutCashAmount;
    }

    public String getThirdCashAmount() {
        return thirdCashAmount;
    }

    public String getThirdOnlineAmount() {
        return thirdOnlineAmount;
    }

    /**
     * Adds cashAmount, rechargeCashAmount and creditCashAmount; for example, 80.00 + 50.00 + 10.00
     * = 140.00. It reads cashAmount rather than the per-source cash fields, so its result need not
     * match getShouldHandCashAmountButBackup.
     */
    public String getTotalCashAmount() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(cashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(rechargeCashAmount)
                        ).add(
                        FrameUtilBigDecimal.getBigDecimal(creditCashAmount)
                )
        );
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getUnionAmount() {
        return unionAmount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Adds eatWaitAmount and otherWaitAmount on each call; for example, 25.00 + 5.00 = 30.00.
     */
    public String getWaitGetTotal() {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(eatWaitAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(otherWaitAmount)
                        )
        );
    }

    public long getWorkDutyTimeId() {
        return workDutyTimeId;
    }

    /**
     * Returns the stored list itself, so any change made through it alters this record.
     */
    public ArrayList<WorkRecordDetailData> getWorkRecordDetailDatas() {
        return workRecordDetailDatas;
    }

    public String getWxpayAmount() {
        return wxpayAmount;
    }

    public String getZeroAmount() {
        return zeroAmount;
    }

    /**
     * Every amount plus method follows this pattern: read the field, add the argument as
     * BigDecimal, format the result with bigDecimal2String_2, and write it back. The lock on this
     * keeps two concurrent plus or subtract calls on one record from both reading the old text,
     * which would lose one of the additions. For example, a backup of 200.00 plus "50.00" stores
     * the text for 250.00.
     */
    public synchronized void plusBackupAmount(String backupAmount) {
        this.backupAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.backupAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(backupAmount)
                        )
        );
    }

    /**
     * bookCashAmount feeds both should-hand totals and has no subtract method.
     */
    public synchronized void plusBookCashAmount(String bookCashAmount) {
        this.bookCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.bookCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(bookCashAmount)
                        )
        );
    }

    public synchronized void plusCancelAmount(String cancelAmount) {
        this.cancelAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.cancelAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(cancelAmount)
                        )
        );
    }

    /**
     * cashAmount is an operand of getTotalCashAmount, and subtractCashAmount reverses additions
     * made here.
     */
    public synchronized void plusCashAmount(String cashAmount) {
        this.cashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.cashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(cashAmount)
                        )
        );
    }

    public synchronized void plusCouponAmount(String couponAmount) {
        this.couponAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.couponAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(couponAmount)
                        )
        );
    }

    public synchronized void plusCreditAliAmount(String creditAliAmount) {
        this.creditAliAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditAliAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditAliAmount)
                        )
        );
    }

    /**
     * creditAmount is a total separate from the per-channel credit fields; this method does not
     * update them.
     */
    public synchronized void plusCreditAmount(String creditAmount) {
        this.creditAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditAmount)
                        )
        );
    }

    /**
     * creditBack is one of the three parts of getRealGetTotal.
     */
    public synchronized void plusCreditBack(String creditBack) {
        this.creditBack = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditBack)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditBack)
                        )
        );
    }

    /**
     * creditCashAmount raises all three cash totals at once, for example by 10.00 each when
     * "10.00" is added.
     */
    public synchronized void plusCreditCashAmount(String creditCashAmount) {
        this.creditCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditCashAmount)
                        )
        );
    }

    public synchronized void plusCreditOtherAmount(String creditOtherAmount) {
        this.creditOtherAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditOtherAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditOtherAmount)
                        )
        );
    }

    public synchronized void plusCreditUnionAmount(String creditUnionAmount) {
        this.creditUnionAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditUnionAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditUnionAmount)
                        )
        );
    }

    public synchronized void plusCreditWxpayAmount(String creditWxpayAmount) {
        this.creditWxpayAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditWxpayAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(creditWxpayAmount)
                        )
        );
    }

    public synchronized void plusEatInCashAmount(String eatInCashAmount) {
        this.eatInCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.eatInCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(eatInCashAmount)
                        )
        );
    }

    /**
     * eatIncome is one of the three parts of getRealGetTotal.
     */
    public synchronized void plusEatIncome(String eatIncome) {
        this.eatIncome = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.eatIncome)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(eatIncome)
                        )
        );
    }

    /**
     * Plain integer addition without the lock the amount methods take; a negative argument lowers
     * the count.
     */
    public void plusEatPeopleCount(int eatPeopleCount) {
        this.eatPeopleCount += eatPeopleCount;
    }

    /**
     * eatWaitAmount is one half of getWaitGetTotal.
     */
    public synchronized void plusEatWaitAmount(String eatWaitAmount) {
        this.eatWaitAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.eatWaitAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(eatWaitAmount)
                        )
        );
    }

    public synchronized void plusEscapeAmount(String escapeAmount) {
        this.escapeAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.escapeAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(escapeAmount)
                        )
        );
    }

    public synchronized void plusHandInAmount(String handInAmount) {
        this.handInAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.handInAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(handInAmount)
                        )
        );
    }

    /**
     * Grows the stored memberAmount field, which getMemberAmount does not read.
     */
    public synchronized void plusMemberAmount(String memberAmount) {
        this.memberAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.memberAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(memberAmount)
                        )
        );
    }

    /**
     * Raising either memberPointAmount or memberWalletAmount changes what getMemberAmount reports.
     */
    public synchronized void plusMemberPointAmount(String memberPointAmount) {
        this.memberPointAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.memberPointAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(memberPointAmount)
                        )
        );
    }

    /**
     * For example, a wallet of 30.00 plus "10.00" makes getMemberAmount report 45.50 when the
     * point amount is 5.50.
     */
    public synchronized void plusMemberWalletAmount(String memberWalletAmount) {
        this.memberWalletAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.memberWalletAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(memberWalletAmount)
                        )
        );
    }

    /**
     * Adds exactly one per call and is not synchronized.
     */
    public void plusOpenTableCount() {
        this.openTableCount++;
    }

    public synchronized void plusOperatingExpenses(String operatingExpenses) {
        this.operatingExpenses = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.operatingExpenses)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(operatingExpenses)
                        )
        );
    }

    /**
     * orderAmount is a running total that subtractOrderAmount can lower again; orderAmount_ is not
     * affected.
     */
    public synchronized void plusOrderAmount(String orderAmount) {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.orderAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(orderAmount)
                        )
        );
    }

    public synchronized void plusOtherWaitAmount(String otherWaitAmount) {
        this.otherWaitAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.otherWaitAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(otherWaitAmount)
                        )
        );
    }

    /**
     * Returns getRealGetTotal plus money and stores nothing. For example, a real-get total of
     * 150.00 and money "20.00" return 170.00, while eatIncome, rechargeIncome and creditBack keep
     * their values.
     */
    public synchronized String plusRealGetTotal(String money) {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(getRealGetTotal())
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(money)
                        )
        );
    }

    /**
     * Adds to rechargeAliAmount, which no subtract method can lower.
     */
    public synchronized void plusRechargeALiAmount(String ali) {
        this.rechargeAliAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeAliAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(ali)
                        )
        );
    }

    /**
     * Each recharge count method adds one per call. A caller that records both an amount and a
     * count has to call the amount method and the count method separately.
     */
    public void plusRechargeAliCount() {
        this.rechargeAliCount++;
    }

    /**
     * rechargeCashAmount enters both should-hand totals and getTotalCashAmount, and
     * subtractRechargeCashAmount reverses it.
     */
    public synchronized void plusRechargeCashAmount(String cash) {
        this.rechargeCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(cash)
                        )
        );
    }

    public void plusRechargeCashCount() {
        this.rechargeCashCount++;
    }

    /**
     * Adds one; the int overload at the end of the class adds any given count, including a
     * negative one.
     */
    public void plusRechargeCount() {
        this.rechargeCount++;
    }

    /**
     * rechargeIncome is one of the three parts of getRealGetTotal.
     */
    public synchronized void plusRechargeIncome(String rechargeIncome) {
        this.rechargeIncome = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeIncome)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(rechargeIncome)
                        )
        );
    }

    /**
     * rechargeOtherAmount has no subtract method, so it can only grow or be overwritten.
     */
    public synchronized void plusRechargeOtherAmount(String other) {
        this.rechargeOtherAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeOtherAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(other)
                        )
        );
    }

    /**
     * subtractRechargeUnionAmount is the inverse of this method.
     */
    public synchronized void plusRechargeUnionAmount(String union) {
        this.rechargeUnionAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeUnionAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(union)
                        )
        );
    }

    public void plusRechargeUnionCount() {
        this.rechargeUnionCount++;
    }

    /**
     * Writes rechargeWxpayAmount, which getRechargeWxpayAmount reads back;
     * subtractRechargeWxAmount is the inverse.
     */
    public synchronized void plusRechargeWxAmount(String wx) {
        this.rechargeWxpayAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeWxpayAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(wx)
                        )
        );
    }

    public void plusRechargeWxCount() {
        this.rechargeWxCount++;
    }

    /**
     * The parameter is named cashAmount, but the value goes only into selfTakeCashAmount and
     * leaves the cashAmount field unchanged.
     */
    public synchronized void plusSelfTakeCashAmount(String cashAmount) {
        this.selfTakeCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.selfTakeCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(cashAmount)
                        )
        );
    }

    /**
     * takeOutCashAmount feeds both should-hand totals.
     */
    public synchronized void plusTakeOutCashAmount(String takeOutCashAmount) {
        this.takeOutCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.takeOutCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(takeOutCashAmount)
                        )
        );
    }

    /**
     * Third-party cash and online totals each have a matching subtract method further down.
     */
    public synchronized void plusThirdCashAmount(String thirdCashAmount) {
        this.thirdCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.thirdCashAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(thirdCashAmount)
                        )
        );
    }

    public synchronized void plusThirdOnlineAmount(String thirdOnlineAmount) {
        this.thirdOnlineAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.thirdOnlineAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(thirdOnlineAmount)
                        )
        );
    }

    public synchronized void plusTradeAmount(String tradeAmount) {
        this.tradeAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.tradeAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(tradeAmount)
                        )
        );
    }

    public synchronized void plusUnionAmount(String unionAmount) {
        this.unionAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.unionAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(unionAmount)
                        )
        );
    }

    /**
     * Like plusRealGetTotal, this returns getWaitGetTotal plus money and stores nothing; for
     * example, a total of 30.00 and money "5.00" return 35.00.
     */
    public synchronized String plusWaitGetTotal(String money) {
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(getWaitGetTotal())
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(money)
                        )
        );
    }

    /**
     * Writes wxpayAmount, and subtractWxPayAmount reverses it.
     */
    public synchronized void plusWxPayAmount(String wxpayAmount) {
        this.wxpayAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.wxpayAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(wxpayAmount)
                        )
        );
    }

    /**
     * zeroAmount can be lowered again through subtractZeroAmount.
     */
    public synchronized void plusZeroAmount(String zeroAmount) {
        this.zeroAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.zeroAmount)
                        .add(
                                FrameUtilBigDecimal.getBigDecimal(zeroAmount)
                        )
        );
    }

    /**
     * Setters replace a value outright with the given string and, unlike the plus and subtract
     * methods, do not synchronize on this. The text is not checked here; it is parsed only when a
     * later plus, subtract or computed getter uses it.
     */
    public void setBackupAmount(String backupAmount) {
        this.backupAmount = backupAmount;
    }

    public void setBookCashAmount(String bookCashAmount) {
        this.bookCashAmount = bookCashAmount;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreditAliAmount(String creditAliAmount) {
        this.creditAliAmount = creditAliAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditBack(String creditBack) {
        this.creditBack = creditBack;
    }

    public void setCreditBackCashAmount(String creditBackCashAmount) {
        this.creditBackCashAmount = creditBackCashAmount;
    }

    public void setCreditCashAmount(String creditCashAmount) {
        this.creditCashAmount = creditCashAmount;
    }

    public void setCreditOtherAmount(String creditOtherAmount) {
        this.creditOtherAmount = creditOtherAmount;
    }

    public void setCreditUnionAmount(String creditUnionAmount) {
        this.creditUnionAmount = creditUnionAmount;
    }

    public void setCreditWxpayAmount(String creditWxpayAmount) {
        this.creditWxpayAmount = creditWxpayAmount;
    }

    public void setEatInCashAmount(String eatInCashAmount) {
        this.eatInCashAmount = eatInCashAmount;
    }

    public void setEatIncome(String eatIncome) {
        this.eatIncome = eatIncome;
    }

    public void setEatPeopleCount(int eatPeopleCount) {
        this.eatPeopleCount = eatPeopleCount;
    }

    public void setEatWaitAmount(String eatWaitAmount) {
        this.eatWaitAmount = eatWaitAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setErrorAmount(String errorAmount) {
        this.errorAmount = errorAmount;
    }

    public void setEscapeAmount(String escapeAmount) {
        this.escapeAmount = escapeAmount;
    }

    public void setHandInAmount(String handInAmount) {
        this.handInAmount = handInAmount;
    }

    public void setHandoverStatus(int handoverStatus) {
        this.handoverStatus = handoverStatus;
    }

    public void setHandoverUserId(long handoverUserId) {
        this.handoverUserId = handoverUserId;
    }

    public void setHandoverUsername(String handoverUsername) {
        this.handoverUsername = handoverUsername;
    }

    /**
     * Sets the stored memberAmount field; getMemberAmount still reports wallet plus point.
     */
    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }

    public void setMemberPointAmount(String memberPointAmount) {
        this.memberPointAmount = memberPointAmount;
    }

    public void setMemberWalletAmount(String memberWalletAmount) {
        this.memberWalletAmount = memberWalletAmount;
    }

    public void setOffDutyFrom(String offDutyFrom) {
        this.offDutyFrom = offDutyFrom;
    }

    public void setOpenTableCount(int openTableCount) {
        this.openTableCount = openTableCount;
    }

    public void setOperatingExpenses(String operatingExpenses) {
        this.operatingExpenses = operatingExpenses;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Stores the text as given and leaves the orderAmount running total unchanged.
     */
    public void setOrderAmount_(String orderAmount_) {
        this.orderAmount_ = orderAmount_;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setOrderDetailDataArrayList(ArrayList<OrderDetailData> orderDetailDataArrayList) {
        this.orderDetailDataArrayList = orderDetailDataArrayList;
    }

    /**
     * Stores the caller's list reference; the field is left out of fastjson output.
     */
    public void setOrderInfoDataArrayList(ArrayList<OrderInfoData> orderInfoDataArrayList) {
        this.orderInfoDataArrayList = orderInfoDataArrayList;
    }

    public void setOriginalWorkRecordId(long originalWorkRecordId) {
        this.originalWorkRecordId = originalWorkRecordId;
    }

    public void setOtherWaitAmount(String otherWaitAmount) {
        this.otherWaitAmount = otherWaitAmount;
    }

    /**
     * Same effect as assigning the public field directly.
     */
    public void setProductReturnCount(int productReturnCount) {
        this.productReturnCount = productReturnCount;
    }

    public void setRechargeAliAmount(String rechargeAliAmount) {
        this.rechargeAliAmount = rechargeAliAmount;
    }

    public void setRechargeAliCount(int rechargeAliCount) {
        this.rechargeAliCount = rechargeAliCount;
    }

    public void setRechargeCashAmount(String rechargeCashAmount) {
        this.rechargeCashAmount = rechargeCashAmount;
    }

    public void setRechargeCashCount(int rechargeCashCount) {
        this.rechargeCashCount = rechargeCashCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public void setRechargeIncome(String rechargeIncome) {
        this.rechargeIncome = rechargeIncome;
    }

    public void setRechargeOtherAmount(String rechargeOtherAmount) {
        this.rechargeOtherAmount = rechargeOtherAmount;
    }

    public void setRechargeOtherDetail(String rechargeOtherDetail) {
        this.rechargeOtherDetail = rechargeOtherDetail;
    }

    /**
     * Keeps the caller's list reference; fastjson leaves this field out.
     */
    public void setRechargePayTypeAmounts(List<PayTypeAmount> rechargePayTypeAmounts) {
        this.rechargePayTypeAmounts = rechargePayTypeAmounts;
    }

    public void setRechargeUnionAmount(String rechargeUnionAmount) {
        this.rechargeUnionAmount = rechargeUnionAmount;
    }

    public void setRechargeUnionCount(int rechargeUnionCount) {
        this.rechargeUnionCount = rechargeUnionCount;
    }

    public void setRechargeWxCount(int rechargeWxCount) {
        this.rechargeWxCount = rechargeWxCount;
    }

    public void setRechargeWxpayAmount(String rechargeWxpayAmount) {
        this.rechargeWxpayAmount = rechargeWxpayAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelfTakeCashAmount(String selfTakeCashAmount) {
        this.selfTakeCashAmount = selfTakeCashAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTakeOutCashAmount(String takeOutCashAmount) {
        this.takeOutCashAmount = takeOutCashAmount;
    }

    public void setThirdCashAmount(String thirdCashAmount) {
        this.thirdCashAmount = thirdCashAmount;
    }

    public void setThirdOnlineAmount(String thirdOnlineAmount) {
        this.thirdOnlineAmount = thirdOnlineAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setUnionAmount(String unionAmount) {
        this.unionAmount = unionAmount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorkDutyTimeId(long workDutyTimeId) {
        this.workDutyTimeId = workDutyTimeId;
    }

    /**
     * Keeps the caller's list reference, which getWorkRecordDetailDatas later returns.
     */
    public void setWorkRecordDetailDatas(ArrayList<WorkRecordDetailData> workRecordDetailDatas) {
        this.workRecordDetailDatas = workRecordDetailDatas;
    }

    public void setWxpayAmount(String wxpayAmount) {
        this.wxpayAmount = wxpayAmount;
    }

    public void setZeroAmount(String zeroAmount) {
        this.zeroAmount = zeroAmount;
    }

    /**
     * Every subtract method follows this pattern: subtract the argument from the stored value and
     * reformat the result under the same lock the plus methods use. Nothing stops a total from
     * going below zero; for example, cash of 10.00 minus "15.00" leaves -5.00 to be formatted and
     * stored.
     */
    public synchronized void subtractCashAmount(String cashAmount) {
        this.cashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.cashAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(cashAmount)
                        )
        );
    }

    /**
     * Lowers couponAmount under the same lock as plusCouponAmount.
     */
    public synchronized void subtractCouponAmount(String couponAmount) {
        this.couponAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.couponAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(couponAmount)
                        )
        );
    }

    /**
     * Lowers creditAmount only; the per-channel credit fields are untouched.
     */
    public synchronized void subtractCreditAmount(String creditAmount) {
        this.creditAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.creditAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(creditAmount)
                        )
        );
    }

    /**
     * Lowers the orderAmount running total only, leaving orderAmount_ as it was.
     */
    public synchronized void subtractOrderAmount(String orderAmount) {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.orderAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(orderAmount)
                        )
        );
    }

    /**
     * Lowering rechargeCashAmount reduces both should-hand totals and getTotalCashAmount by the
     * same amount.
     */
    public synchronized void subtractRechargeCashAmount(String cash) {
        this.rechargeCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeCashAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(cash)
                        )
        );
    }

    /**
     * Inverse of plusRechargeUnionAmount.
     */
    public synchronized void subtractRechargeUnionAmount(String union) {
        this.rechargeUnionAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeUnionAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(union)
                        )
        );
    }

    /**
     * Writes rechargeWxpayAmount, the same field that plusRechargeWxAmount raises.
     */
    public synchronized void subtractRechargeWxAmount(String wx) {
        this.rechargeWxpayAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.rechargeWxpayAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(wx)
                        )
        );
    }

    /**
     * Inverse of plusThirdCashAmount.
     */
    public synchronized void subtractThirdCashAmount(String thirdCashAmount) {
        this.thirdCashAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.thirdCashAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(thirdCashAmount)
                        )
        );
    }

    /**
     * Inverse of plusThirdOnlineAmount.
     */
    public synchronized void subtractThirdOnlineAmount(String thirdOnlineAmount) {
        this.thirdOnlineAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.thirdOnlineAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(thirdOnlineAmount)
                        )
        );
    }

    /**
     * tradeAmount can go negative here in the same way as the other totals.
     */
    public synchronized void subtractTradeAmount(String tradeAmount) {
        this.tradeAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.tradeAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(tradeAmount)
                        )
        );
    }

    /**
     * Inverse of plusUnionAmount.
     */
    public synchronized void subtractUnionAmount(String unionAmount) {
        this.unionAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.unionAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(unionAmount)
                        )
        );
    }

    /**
     * Writes wxpayAmount, the same field that plusWxPayAmount raises.
     */
    public synchronized void subtractWxPayAmount(String wxPayAmount) {
        this.wxpayAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.wxpayAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(wxPayAmount)
                        )
        );
    }

    /**
     * Inverse of plusZeroAmount.
     */
    public synchronized void subtractZeroAmount(String zeroAmount) {
        this.zeroAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(this.zeroAmount)
                        .subtract(
                                FrameUtilBigDecimal.getBigDecimal(zeroAmount)
                        )
        );
    }

    /**
     * Adds count in one step without a lock; for example, a count of 3 on a rechargeCount of 2
     * gives 5.
     */
    public void plusRechargeCount(int count) {
        this.rechargeCount += count;
    }

}

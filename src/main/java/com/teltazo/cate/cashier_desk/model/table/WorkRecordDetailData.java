/*
 * Accumulates the money and count totals of a work record, split by payment channel and by
 * discount kind, as a CateTableData row. Each plus...Amount method rebuilds its string field: it
 * parses the field with FrameUtilBigDecimal.getBigDecimal, adds the argument and formats the sum
 * back through bigDecimal2String_2. Counters are int fields, each with a no-argument increment and
 * an int overload that adds a batch. Setters overwrite totals directly, so a set after some adds
 * discards what was added. The String-argument adders lock the instance; the BigDecimal adders and
 * all count methods take no lock.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.List;

public class WorkRecordDetailData extends CateTableData {

    /**
     * Amount fields start at "0.00", so the first adder call begins from a zero total.
     */
    private String alipayAmount = "0.00";
    private String cancelAmount = "0.00";
    private String cashAmount = "0.00";
    /**
     * Counts start at 0 as int defaults and change only through the plus and set methods.
     */
    private int cashCount;
    private String couponAmount = "0.00";
    private String creditAmount = "0.00";
    private int creditCount;
    private String freeAmount = "0.00";
    private int freeCount;
    private String giftAmount = "0.00";
    private int giftCount;
    private String incomeAmount = "0.00";
    private String memberAmount = "0.00";
    private String moduleKey="";
    private String onlyCouponAmount = "0.00";
    private int onlyCouponCount;
    private String onlyDiscountAmount = "0.00";
    private int onlyDiscountCount;
    private String orderAmount = "0.00";
    private int orderCount;
    /**
     * Unlike the other amounts it starts as "" and has no adder; only setOtherAmount changes it.
     */
    private String otherAmount = "";
    /**
     * No initializer, so getPayTypeAmounts returns null until set. The setter stores the given
     * list reference and the getter hands out that same reference, so changes to the list show
     * through both.
     */
    private List<PayTypeAmount> payTypeAmounts;
    private String realCouponAmount = "0.00";
    private int realCouponCount;
    private String serverAmount = "0.00";
    private int serverCount;
    private String unionAmount = "0.00";
    private int unionCount;
    private long workRecordId;
    private String wxPayAmount = "0.00";
    private String zeroAmount = "0.00";
    private int zeroCount;
    /**
     * Member payments are counted here through both plusMemberCount forms; there is no separate
     * member count field.
     */
    private int walletCount;

    /**
     * Neither counter is touched by plusWxAmount or plusAlipayAmount, so callers bump them with
     * their own adders.
     */
    private int wxCount;
    private int aliCount;

    public int getAliCount() {
        return aliCount;
    }

    public String getAlipayAmount() {
        return alipayAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public int getCashCount() {
        return cashCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }


    public String getCreditAmount() {
        return creditAmount;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public String getFreeAmount() {
        return freeAmount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }


    public String getMemberAmount() {
        return memberAmount;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getOnlyCouponAmount() {
        return onlyCouponAmount;
    }

    public int getOnlyCouponCount() {
        return onlyCouponCount;
    }

    public String getOnlyDiscountAmount() {
        return onlyDiscountAmount;
    }

    public int getOnlyDiscountCount() {
        return onlyDiscountCount;
    }


    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }


    public String getOtherAmount() {
        return otherAmount;
    }

    public List<PayTypeAmount> getPayTypeAmounts() {
        return payTypeAmounts;
    }

    public String getRealCouponAmount() {
        return realCouponAmount;
    }

    public int getRealCouponCount() {
        return realCouponCount;
    }

    public String getServerAmount() {
        return serverAmount;
    }

    public int getServerCount() {
        return serverCount;
    }

    public String getUnionAmount() {
        return unionAmount;
    }

    public int getUnionCount() {
        return unionCount;
    }

    public int getWalletCount() {
        return walletCount;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public int getWxCount() {
        return wxCount;
    }


    public String getWxPayAmount() {
        return wxPayAmount;
    }

    public String getZeroAmount() {
        return zeroAmount;
    }

    public int getZeroCount() {
        return zeroCount;
    }

    /**
     * Adds one; the int overload further down adds a whole batch to the same field.
     */
    public void plusAliCount() {
        aliCount++;
    }

    /**
     * Holds this object's monitor for the whole parse, add, format and write, so two threads using
     * the synchronized adders cannot lose each other's sum. For example, if getBigDecimal yields
     * 0.00 and 12.5, add returns 12.50, which bigDecimal2String_2 turns back into the stored text.
     */
    public synchronized void plusAlipayAmount(String amount) {
        alipayAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(alipayAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Same locked read, add and write as plusAlipayAmount, applied to cancelAmount.
     */
    public synchronized void plusCancelAmount(String amount) {
        cancelAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(cancelAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Both operands go through getBigDecimal, so the argument is text in the same form the totals
     * are stored in.
     */
    public synchronized void plusCashAmount(String amount) {
        this.cashAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.cashAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Counts cash payments independently of plusCashAmount; the two are not called together here.
     */
    public void plusCashCount() {
        this.cashCount++;
    }

    public synchronized void plusCouponAmount(String amount) {
        this.couponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.couponAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Locked like the other String adders; credit payments are counted separately through
     * plusCreditCount.
     */
    public synchronized void plusCreditAmount(String amount) {
        this.creditAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.creditAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusCreditCount() {
        this.creditCount++;
    }

    /**
     * Same pattern on freeAmount, paired by name with freeCount, which it leaves unchanged.
     */
    public synchronized void plusFreeAmount(String amount) {
        this.freeAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.freeAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusFreeCount() {
        this.freeCount++;
    }

    /**
     * The BigDecimal argument goes straight into add, so only the stored total passes through
     * getBigDecimal. A null amount makes BigDecimal.add throw NullPointerException before
     * giftAmount is written, leaving it unchanged.
     */
    public void plusGiftAmount(BigDecimal amount) {
        this.giftAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.giftAmount).add(amount));
    }

    public void plusGiftCount() {
        this.giftCount++;
    }

    /**
     * Nothing in this class derives incomeAmount from the channel amounts, so callers must add to
     * it separately.
     */
    public synchronized void plusIncomeAmount(String amount) {
        this.incomeAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.incomeAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Member money goes to memberAmount, while its count goes to walletCount through
     * plusMemberCount.
     */
    public synchronized void plusMemberAmount(String amount) {
        this.memberAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.memberAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    // 会员支付笔数记在 walletCount
    public void plusMemberCount() {
        walletCount++;
    }

    /**
     * Same direct BigDecimal addition as plusGiftAmount, with no lock.
     */
    public void plusOnlyCouponAmount(BigDecimal amount) {
        onlyCouponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(onlyCouponAmount).add(amount));
    }

    public void plusOnlyCouponCount() {
        onlyCouponCount++;
    }

    /**
     * Adds to onlyDiscountAmount only; onlyDiscountCount moves through its own methods.
     */
    public void plusOnlyDiscountAmount(BigDecimal amount) {
        onlyDiscountAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(onlyDiscountAmount).add(amount));
    }

    public void plusOnlyDiscountCount() {
        onlyDiscountCount++;
    }

    /**
     * orderAmount is its own running total and is not recomputed from the channel amounts.
     */
    public synchronized void plusOrderAmount(String amount) {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.orderAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Adds one order; plusOrderCount(int) adds several in one call.
     */
    public void plusOrderCount() {
        this.orderCount++;
    }

    /**
     * BigDecimal argument added directly, so a null amount throws NullPointerException before
     * realCouponAmount is written.
     */
    public void plusRealCouponAmount(BigDecimal amount) {
        this.realCouponAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(realCouponAmount).add(amount));
    }

    public void plusRealCouponCount() {
        this.realCouponCount++;
    }

    public void plusServerCount() {
        this.serverCount++;
    }

    /**
     * Despite the method name, the total lands in serverAmount, which getServerAmount returns;
     * plusServerCount is separate and not called here.
     */
    public void plusServiceAmount(BigDecimal amount) {
        this.serverAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.serverAmount).add(amount));
    }

    /**
     * Locked string adder for unionAmount; unionCount is raised only through plusUnionCount.
     */
    public synchronized void plusUnionAmount(String amount) {
        this.unionAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(unionAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusUnionCount() {
        this.unionCount++;
    }

    /**
     * The field written is wxPayAmount, read by getWxPayAmount and replaced by setWxPayAmount.
     */
    public synchronized void plusWxAmount(String amount) {
        this.wxPayAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(wxPayAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    public void plusWxCount() {
        this.wxCount++;
    }

    /**
     * Locked string adder for zeroAmount, with the same parse, add and format steps as the others.
     */
    public synchronized void plusZeroAmount(String amount) {
        this.zeroAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.zeroAmount).add(FrameUtilBigDecimal.getBigDecimal(amount)));
    }

    /**
     * Adds one to zeroCount; plusZeroAmount does not touch it.
     */
    public void plusZeroCount() {
        this.zeroCount++;
    }

    /**
     * Setters replace a total outright and discard whatever the plus methods accumulated; for
     * example, setAliCount(0) after three plusAliCount calls leaves 0.
     */
    public void setAliCount(int aliCount) {
        this.aliCount = aliCount;
    }

    /**
     * The string is stored as given and becomes the base that the next plusAlipayAmount parses
     * with getBigDecimal.
     */
    public void setAlipayAmount(String alipayAmount) {
        this.alipayAmount = alipayAmount;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCashCount(int cashCount) {
        this.cashCount = cashCount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public void setFreeAmount(String freeAmount) {
        this.freeAmount = freeAmount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    /**
     * Takes a string while plusGiftAmount takes a BigDecimal; both leave giftAmount held as text.
     */
    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }


    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setOnlyCouponAmount(String onlyCouponAmount) {
        this.onlyCouponAmount = onlyCouponAmount;
    }

    public void setOnlyCouponCount(int onlyCouponCount) {
        this.onlyCouponCount = onlyCouponCount;
    }

    public void setOnlyDiscountAmount(String onlyDiscountAmount) {
        this.onlyDiscountAmount = onlyDiscountAmount;
    }

    public void setOnlyDiscountCount(int onlyDiscountCount) {
        this.onlyDiscountCount = onlyDiscountCount;
    }


    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }


    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setPayTypeAmounts(List<PayTypeAmount> payTypeAmounts) {
        this.payTypeAmounts = payTypeAmounts;
    }

    public void setRealCouponAmount(String realCouponAmount) {
        this.realCouponAmount = realCouponAmount;
    }

    public void setRealCouponCount(int realCouponCount) {
        this.realCouponCount = realCouponCount;
    }

    public void setServerAmount(String serverAmount) {
        this.serverAmount = serverAmount;
    }

    public void setServerCount(int serverCount) {
        this.serverCount = serverCount;
    }

    public void setUnionAmount(String unionAmount) {
        this.unionAmount = unionAmount;
    }

    public void setUnionCount(int unionCount) {
        this.unionCount = unionCount;
    }

    /**
     * Sets the count that both plusMemberCount forms add to.
     */
    public void setWalletCount(int walletCount) {
        this.walletCount = walletCount;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

    public void setWxCount(int wxCount) {
        this.wxCount = wxCount;
    }

    public void setWxPayAmount(String wxPayAmount) {
        this.wxPayAmount = wxPayAmount;
    }

    public void setZeroAmount(String zeroAmount) {
        this.zeroAmount = zeroAmount;
    }

    public void setZeroCount(int zeroCount) {
        this.zeroCount = zeroCount;
    }

    /**
     * Adds a batch in one step: aliCount 2 plus a count of 3 gives 5. A negative count lowers it,
     * and a sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public void plusAliCount(int count) {
        aliCount += count;
    }


    /**
     * Same batch addition for cashCount; a count of 0 leaves it unchanged.
     */
    public void plusCashCount(int count) {
        cashCount += count;
    }

    public void plusCreditCount(int count) {
        creditCount += count;
    }

    public void plusFreeCount(int count) {
        freeCount += count;
    }

    public void plusGiftCount(int count) {
        giftCount += count;
    }

    /**
     * Like the no-argument form, this adds to walletCount rather than to a field named after
     * members.
     */
    public void plusMemberCount(int count) {
        walletCount += count;
    }


    public void plusOnlyCouponCount(int count) {
        onlyCouponCount += count;
    }

    public void plusOnlyDiscountCount(int count) {
        onlyDiscountCount += count;
    }

    /**
     * Adds several orders at once: orderCount 10 plus 4 gives 14.
     */
    public void plusOrderCount(int count) {
        orderCount += count;
    }

    public void plusRealCouponCount(int count) {
        realCouponCount += count;
    }

    /**
     * Batch form of plusServerCount, adding to serverCount without touching serverAmount.
     */
    public void plusServerCount(int count) {
        serverCount += count;
    }

    public void plusUnionCount(int count) {
        unionCount += count;
    }

    public void plusWxCount(int count) {
        wxCount += count;
    }

    /**
     * zeroCount 1 plus a count of 4 gives 5; like the other batch adders, it takes no lock.
     */
    public void plusZeroCount(int count) {
        zeroCount += count;
    }

}

/*
 * Holds one user's cancel tally. plusCancelCount adds one to the count, and plusCancelAmount
 * parses its text argument and adds it to a BigDecimal total. Unlike the text totals in WxAccount,
 * that total is kept as a BigDecimal and is not formatted.
 */
package com.teltazo.cate.cashier_desk.model.data;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class WxTotalCancelData {
    private int       cancelCount;
    private BigDecimal cancelAmount;
    /**
     * A boxed Long left null until setUserId is called; the constructor sets only the count and
     * the amount.
     */
    private Long      userId;

    public WxTotalCancelData() {
        cancelCount = 0;
        cancelAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    }

    public BigDecimal getCancelAmount() {
        return cancelAmount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void plusCancelAmount(String amount) {
        cancelAmount = cancelAmount.add(FrameUtilBigDecimal.getBigDecimal(amount));
    }

    public void plusCancelCount() {
        cancelCount++;
    }

    public void setCancelAmount(BigDecimal cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

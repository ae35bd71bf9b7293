/*
 * Accumulates totals for one cooking method (做法) across order lines: a count, a base amount and a
 * real amount, all starting at zero. The plus methods add to the running totals, while the set
 * methods overwrite them. The class does not extend CateTableData.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

public class MakeSumarryData {
    private String makeName; // 做法名称
    private int count = 0; // 数量
    /**
     * BigDecimal values are immutable, so each plus call replaces the field with the sum. For
     * example, plusRealAmount(12.50) twice from zero leaves 25.00. Passing null to a plus method
     * throws a NullPointerException from BigDecimal.add, and so does a later plus call after a
     * setter has stored null.
     */
    private BigDecimal baseAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO; // 基础价格
    private BigDecimal realAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO; // 总金额

    /**
     * This constructor leaves makeName null; the other constructor sets it.
     */
    public MakeSumarryData() {
    }

    public MakeSumarryData(String makeName) {
        this.makeName = makeName;
    }

    public BigDecimal getBaseAmount() {
        return baseAmount;
    }

    public int getCount() {
        return count;
    }

    public String getMakeName() {
        return makeName;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void plusBaseAmount(BigDecimal baseAmount) {
        this.baseAmount = this.baseAmount.add(baseAmount);
    }

    public void plusCount(int count) {
        this.count += count;
    }

    public void plusRealAmount(BigDecimal realAmount) {
        this.realAmount = this.realAmount.add(realAmount);
    }

    public void setBaseAmount(BigDecimal baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }
}

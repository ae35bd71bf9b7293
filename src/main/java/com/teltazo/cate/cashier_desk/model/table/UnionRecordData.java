/*
 * Holds one payment or refund record as a CateTableData row, with plain fields, getters and
 * setters, plus isRefund, which decides the record's direction from oldVoucher alone. The String
 * fields start as "", amount starts as null and the numeric fields start at zero. A freshly built
 * record therefore reads as an unpaid, non-refund entry until setters fill it.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.math.BigDecimal;

public class UnionRecordData extends CateTableData {
    /**
     * No initializer, so getAmount returns null until setAmount is called; callers doing
     * arithmetic on it must set it first.
     */
    private BigDecimal amount;
    private String fromType=""; // 来自类型
    /**
     * An int, so it starts at 0 until setIsPay runs.
     */
    private int isPay; // 是否支付成功
    private String oldVoucher=""; // 原单订单号
    private long orderId; // 订单ID
    private String paidInfo=""; // 支付信息
    private String payType=""; // 支付类型
    private String phoneType=""; // 手机类型
    private String result=""; // 结果
    private String successResult=""; // 成功的结果
    private String tradeDetailNumber=""; // 交易详情号
    private String tradeNumber=""; // 交易号
    private String voucher=""; // 订单号

    public BigDecimal getAmount() {
        return amount;
    }

    public String getFromType() {
        return fromType;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getOldVoucher() {
        return oldVoucher;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPaidInfo() {
        return paidInfo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getResult() {
        return result;
    }

    public String getSuccessResult() {
        return successResult;
    }

    public String getTradeDetailNumber() {
        return tradeDetailNumber;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public String getVoucher() {
        return voucher;
    }

    // 有原单订单号即为退款记录
    public boolean isRefund() {
        // The null check matters because setOldVoucher accepts null even though the field starts
        // as "". For example, oldVoucher "" or null gives false, and any non-empty text such as
        // "X1" gives true.
        return oldVoucher != null && !oldVoucher.isEmpty();
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    /**
     * Passing null or "" here makes isRefund return false for this record.
     */
    public void setOldVoucher(String oldVoucher) {
        this.oldVoucher = oldVoucher;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPaidInfo(String paidInfo) {
        this.paidInfo = paidInfo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccessResult(String successResult) {
        this.successResult = successResult;
    }

    public void setTradeDetailNumber(String tradeDetailNumber) {
        this.tradeDetailNumber = tradeDetailNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}

/*
 * Carries the fields for one receipt tied to a trade: a receipt number and code, a product detail
 * text, and buyer and seller details. It also holds payee, checker and drawer entries, a remark
 * and a status. Each field has its own getter and setter with no checks, so every value comes from
 * callers.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 收据数据
 */
public class OrderReceiptData extends CateTableData {
    /**
     * subbranchId, tradeId and status have no initializer and so start at Java's default 0.
     */
    private long   subbranchId;
    /**
     * Every text field starts as the empty string, so getters return "" rather than null until a
     * setter stores another value, including null if a caller passes it.
     */
    private String receiptNumber = "";
    private String receiptCode = "";
    private String productDetail = "";
    /**
     * The four buyer fields here and the four seller fields below mirror each other one for one:
     * title, number, address-phone and bank account. Each has a matching getter and setter pair.
     */
    private String buyTitle = "";
    private String buyNumber = "";
    private String buyAddressPhone = "";
    private String buyBankAccount = "";
    private String saleTitle = "";
    private String saleNumber = "";
    private String saleAddressPhone = "";
    private String saleBankAccount = "";
    /**
     * Payee, checker and drawer are free text; nothing in this class validates or formats them.
     */
    private String payee = "";
    private String checker = "";
    private String drawer = "";
    private String remark = "";
    private long   tradeId;
    private int status;

    public String getBuyAddressPhone() {
        return buyAddressPhone;
    }

    public String getBuyBankAccount() {
        return buyBankAccount;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public String getChecker() {
        return checker;
    }

    public String getDrawer() {
        return drawer;
    }

    public String getPayee() {
        return payee;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleAddressPhone() {
        return saleAddressPhone;
    }

    public String getSaleBankAccount() {
        return saleBankAccount;
    }

    public String getSaleNumber() {
        return saleNumber;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    /**
     * No code values are listed for status here, and it stays 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setBuyAddressPhone(String buyAddressPhone) {
        this.buyAddressPhone = buyAddressPhone;
    }

    public void setBuyBankAccount(String buyBankAccount) {
        this.buyBankAccount = buyBankAccount;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setBuyTitle(String buyTitle) {
        this.buyTitle = buyTitle;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleAddressPhone(String saleAddressPhone) {
        this.saleAddressPhone = saleAddressPhone;
    }

    public void setSaleBankAccount(String saleBankAccount) {
        this.saleBankAccount = saleBankAccount;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }

    public void setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}

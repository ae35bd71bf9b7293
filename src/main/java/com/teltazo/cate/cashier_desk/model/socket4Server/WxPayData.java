/*
 * Carries the fields of one payment request: who sends it, an auth code, a pay type, the amount,
 * the trade and order ids and a module key.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class WxPayData {
    /**
     * username and moduleKey start as empty strings, while authCode, payType and wxPayTotal start
     * as null and both ids as 0 until they are set.
     */
    private String username = "";
    private String authCode;
    private String payType;
    /**
     * The amount is kept as text rather than BigDecimal, so callers must parse it before doing any
     * arithmetic.
     */
    private String wxPayTotal;
    private long tradeId;
    private long orderId;
    private String moduleKey = "";

    public String getAuthCode() {
        return authCode;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUsername() {
        return username;
    }

    public String getWxPayTotal() {
        return wxPayTotal;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxPayTotal(String wxPayTotal) {
        this.wxPayTotal = wxPayTotal;
    }
}

/*
 * Carries the reply to a payment request: an error code and message, the trade id, a remaining
 * amount, and the same username and module key fields that WxPayData has.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class WxPayResultData {
    private String username = "";
    private String errMsg = "";
    /**
     * errCode starts at 0, and errMsg, remainAmount, username and moduleKey start as empty
     * strings, so a result built without setters has no null strings.
     */
    private long errCode;
    private long tradeId;
    /**
     * The remaining amount is text, not a number, and must be parsed before any arithmetic.
     */
    private String remainAmount = "";
    private String moduleKey = "";

    public long getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUsername() {
        return username;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

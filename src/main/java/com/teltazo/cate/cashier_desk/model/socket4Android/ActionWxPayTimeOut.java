/*
 * Serializable message with username, moduleKey and tradeId on one side and a success flag and
 * message on the other, plus a flag for printing the checkout. Every String starts empty, not
 * null, tradeId starts at 0 and printing starts on. No serialVersionUID is declared, so Java
 * derives one from the class shape.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import java.io.Serializable;

public class ActionWxPayTimeOut implements Serializable {
    private String message = "";
    /**
     * The only field with no explicit default; it stays false until setSuccess is called.
     */
    private boolean isSuccess;

    /*查询是否支付成功*/
    private String username = "";
    private String moduleKey = "";
    /**
     * 0 until set; nothing here checks that it is positive.
     */
    private long tradeId = 0;
    /*是否需要打印小票*/
    private boolean isPrintCheckout = true;

    public String getMessage() {
        return message;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public long getTradeId() {
        return tradeId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPrintCheckout() {
        return isPrintCheckout;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setPrintCheckout(boolean printCheckout) {
        isPrintCheckout = printCheckout;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

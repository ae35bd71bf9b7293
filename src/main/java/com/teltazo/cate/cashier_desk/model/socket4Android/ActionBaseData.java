/*
 * Base holder for a success flag and a message whose setters return this for chaining; a chained
 * call yields the static type ActionBaseData, not the type of any subclass.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

/**
 * socket传输基类
 */
public class ActionBaseData {

    /**
     * 是否成功
     */
    private boolean succeed = false;
    /**
     * 错误信息
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public ActionBaseData setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionBaseData setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}

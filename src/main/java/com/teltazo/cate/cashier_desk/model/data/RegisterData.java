/*
 * Extends SocketDetailData with an app id, a secret and a registration code, all starting null.
 * Only setRegisterCode returns this for chaining; the id and secret setters return void.
 */
package com.teltazo.cate.cashier_desk.model.data;

/**
 * 平台 appId 数据    注册数据
 *
 */

public class RegisterData extends SocketDetailData {

    private String appId;
    private String appSecret;
    private String registerCode;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public RegisterData setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
        return this;
    }
}

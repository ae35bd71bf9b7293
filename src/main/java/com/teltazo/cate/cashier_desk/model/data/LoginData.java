/*
 * Extends SocketDetailData with the details sent for a login: app id, secret, type, version name
 * and device id, plus a flag for a repeated login. The string setters return this for chaining,
 * while setReLogin returns void and must be called as its own statement.
 */
package com.teltazo.cate.cashier_desk.model.data;

/**
 * 登陆数据 类
 *
 */

public class LoginData extends SocketDetailData {

    /**
     * 是否重新登陆
     */
    private boolean reLogin = false;

    /**
     * These five strings have no initial value and stay null until their setters run, unlike
     * reLogin, which starts false.
     */
    private String appId;
    private String appSecret;
    private String appType;
    private String versionName;
    private String deviceUuid;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppType() {
        return appType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isReLogin() {
        return reLogin;
    }

    public LoginData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public LoginData setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public LoginData setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public LoginData setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        return this;
    }

    public void setReLogin(boolean reLogin) {
        this.reLogin = reLogin;
    }

    public LoginData setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}

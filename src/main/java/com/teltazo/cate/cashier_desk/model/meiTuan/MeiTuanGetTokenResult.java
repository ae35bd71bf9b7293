/*
 * Holds the outcome of a token request: an error code and message beside the access token and its
 * expiry. Nothing ties these together, so callers must inspect errCode and errMsg themselves
 * before using accessToken; errCode reads 0 when never set.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

//美团返回的token类
public class MeiTuanGetTokenResult {
    //access_token
    private String accessToken;
    //错误代码
    private int errCode;
    //错误信息
    private String errMsg;
    //过期时间
    private String expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * The expiry is kept as a String, so comparing it with a clock needs parsing by the caller.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}

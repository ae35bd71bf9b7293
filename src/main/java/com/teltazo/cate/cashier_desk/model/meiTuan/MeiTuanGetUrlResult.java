/*
 * Holds the outcome of a URL request: an int error code and message beside two URL strings. All
 * four start at Java defaults, 0 and null, and nothing here links errCode to whether the URL
 * fields are filled, so callers check both.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

//美团返回的url类
public class MeiTuanGetUrlResult {
    //错误码
    private int errCode;
    //错误信息
    private String errMsg;
    //外卖导航 url
    private String waimaiNav;
    //外卖订单链接
    private String waimaiOrderUrl;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getWaimaiNav() {
        return waimaiNav;
    }

    public String getWaimaiOrderUrl() {
        return waimaiOrderUrl;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setWaimaiNav(String waimaiNav) {
        this.waimaiNav = waimaiNav;
    }

    public void setWaimaiOrderUrl(String waimaiOrderUrl) {
        this.waimaiOrderUrl = waimaiOrderUrl;
    }
}

package com.teltazo.cate.cashier_desk.model.data;

/**
 * Base of the socket messages that carry a result: errCode 0 is success, any other value a
 * failure that errMsg explains.
 */
public class SocketDetailData {

    private int errCode; // 错误码，0 成功
    private String errMsg = ""; // 错误信息

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

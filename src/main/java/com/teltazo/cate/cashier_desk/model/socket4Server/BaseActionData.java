package com.teltazo.cate.cashier_desk.model.socket4Server;

/**
 * A plain result of an action, such as a coupon or lucky-draw operation: errCode "0" is success,
 * any other code a failure that errMsg explains.
 */
public class BaseActionData
{
    private String errCode = "0";
    private String errMsg = "";

    public String getErrCode()
    {
        return errCode;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public void setErrCode(String errCode)
    {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }
}

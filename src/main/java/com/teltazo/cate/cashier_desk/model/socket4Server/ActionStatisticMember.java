/*
 * Holds a time range, an error code and message, and a remaining-amount total, all as strings
 * whose setters store values unchanged.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class ActionStatisticMember
{
    private String             errCode=     "";
    private String             errMsg         = "";
    private String             startTime="";
    private String                      endTime="";
    /**
     * Starts as "0.00" rather than "", so a total that was never set still reads as a zero amount;
     * startTime and endTime are plain text with no format check here.
     */
    private String                      remainAmountTotal="0.00";

    public String getEndTime()
    {
        return endTime;
    }

    public String getErrCode()
    {
        return errCode;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public String getRemainAmountTotal()
    {
        return remainAmountTotal;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setErrCode(String errCode)
    {
        this.errCode = errCode;
    }
    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    public void setRemainAmountTotal(String remainAmountTotal)
    {
        this.remainAmountTotal = remainAmountTotal;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

}

/*
 * Holds three recharge totals (remainTotal, baseTotal and giftTotal) as strings that start as "".
 * Nothing here relates them, so remainTotal is not computed from the other two and each keeps
 * exactly what its setter received.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class MemberRechargeData
{
    private String remainTotal = "";
    private String baseTotal   = "";
    private String giftTotal   = "";

    public String getBaseTotal()
    {
        return baseTotal;
    }

    public String getGiftTotal()
    {
        return giftTotal;
    }

    public String getRemainTotal()
    {
        return remainTotal;
    }

    public void setBaseTotal(String baseTotal)
    {
        this.baseTotal = baseTotal;
    }

    public void setGiftTotal(String giftTotal)
    {
        this.giftTotal = giftTotal;
    }

    public void setRemainTotal(String remainTotal)
    {
        this.remainTotal = remainTotal;
    }

}

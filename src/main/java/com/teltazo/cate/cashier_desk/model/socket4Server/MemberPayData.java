/*
 * Holds one member payment: trade id, member id, user name, pay amount and module key. The ids are
 * primitive longs that read 0 until set. The strings start as "", so payAmount is empty text, not
 * "0.00", when never set.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class MemberPayData
{
    private long   tradeId;
    private long   memberId;
    private String username   = "";
    private String payAmount  = "";
    private String moduleKey  = "";

    public long getMemberId()
    {
        return memberId;
    }

    public String getModuleKey()
    {
        return moduleKey;
    }

    public String getPayAmount()
    {
        return payAmount;
    }

    public long getTradeId()
    {
        return tradeId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setMemberId(long memberId)
    {
        this.memberId = memberId;
    }

    public void setModuleKey(String moduleKey)
    {
        this.moduleKey = moduleKey;
    }

    public void setPayAmount(String payAmount)
    {
        this.payAmount = payAmount;
    }

    public void setTradeId(long tradeId)
    {
        this.tradeId = tradeId;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

}

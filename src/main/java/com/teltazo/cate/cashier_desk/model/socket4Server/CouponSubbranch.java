/*
 * Pairs a subbranch id with its name; the id reads 0 and the name "" until their setters run, and
 * both setters store any value unchecked.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

public class CouponSubbranch
{
    private long   subbranchId;
    private String subbranchName = "";

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public String getSubbranchName()
    {
        return subbranchName;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }

    public void setSubbranchName(String subbranchName)
    {
        this.subbranchName = subbranchName;
    }

}

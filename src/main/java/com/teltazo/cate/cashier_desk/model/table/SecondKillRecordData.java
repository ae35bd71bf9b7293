/*
 * Records one member's second-kill purchase: the activity, kill, member, order and subbranch ids,
 * a snapshot of the product with its prices, and verification state. verifyTime can be set in two
 * ways: one setVerifyTime overload stores a given timestamp string, and the other stamps the
 * current time. isVerify is a separate field that neither overload changes.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.utils.FrameUtilDate;

public class SecondKillRecordData extends CateTableData
{
    private long activityId;
    private long killId;
    private long memberId;
    private long orderId;
    private long subbranchId;
    private int status = 2;
    /**
     * The default comes from the CateTableData.FALSE constant rather than a literal, which ties it
     * to the base class's flag values.
     */
    private int isVerify = CateTableData.FALSE;
    /**
     * The product name, image and both prices are stored on the record itself as strings,
     * alongside killId.
     */
    private String productName = "";
    private String productImg = "";
    private String originPrice = "0.00";
    private String killPrice = "0.00";
    /**
     * Defaults to a fixed timestamp in the same yyyy-MM-dd HH:mm:ss form that the no-argument
     * setter writes.
     */
    private String verifyTime = "2010-01-01 08:00:00";

    public long getActivityId()
    {
        return activityId;
    }

    public int getIsVerify()
    {
        return isVerify;
    }

    public long getKillId()
    {
        return killId;
    }

    public String getKillPrice()
    {
        return killPrice;
    }

    public long getMemberId()
    {
        return memberId;
    }

    public long getOrderId()
    {
        return orderId;
    }

    public String getOriginPrice()
    {
        return originPrice;
    }

    public String getProductImg()
    {
        return productImg;
    }

    public String getProductName()
    {
        return productName;
    }

    public int getStatus()
    {
        return status;
    }

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public String getVerifyTime()
    {
        return verifyTime;
    }

    public void setActivityId(long activityId)
    {
        this.activityId = activityId;
    }

    public void setIsVerify(int isVerify)
    {
        this.isVerify = isVerify;
    }

    public void setKillId(long killId)
    {
        this.killId = killId;
    }

    public void setKillPrice(String killPrice)
    {
        this.killPrice = killPrice;
    }

    public void setMemberId(long memberId)
    {
        this.memberId = memberId;
    }

    public void setOrderId(long orderId)
    {
        this.orderId = orderId;
    }

    public void setOriginPrice(String originPrice)
    {
        this.originPrice = originPrice;
    }

    public void setProductImg(String productImg)
    {
        this.productImg = productImg;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }

    public void setVerifyTime(String verifyTime)
    {
        this.verifyTime = verifyTime;
    }

    /**
     * Overwrites verifyTime with the current system time, formatted as yyyy-MM-dd HH:mm:ss by
     * FrameUtilDate.date2String, and leaves isVerify unchanged.
     */
    public void setVerifyTime()
    {
        this.verifyTime = FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}

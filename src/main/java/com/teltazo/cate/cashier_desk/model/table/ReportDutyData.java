/*
 * Carries one duty report row: ids for the duty, floor, user and reduce reason, plus money amounts
 * kept as decimal strings. Most members are plain accessors. orderAmount and orderCount also have
 * increment helpers, so callers can add or remove orders one at a time: the stored string is
 * parsed, changed with BigDecimal arithmetic and written back as a formatted string.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class ReportDutyData extends CateTableData
{
    private long dutyId;
    private long floorId;
    private int orderCount;
    private long reduceReasonId;
    private long userId;
    /**
     * userType starts at 1 rather than the int default of 0.
     */
    private int userType = 1;
    /**
     * Amounts start as "0.00" and times as a fixed yyyy-MM-dd HH:mm:ss string, so a new object
     * already holds a parseable value in every money and time field.
     */
    private String pettyCash = "0.00";
    private String realOnTime = "2010-01-01 08:00:00";
    private String realOffTime = "2010-01-01 08:00:00";
    private String orderAmount = "0.00";
    private String realCashAmount = "0.00";
    private String royalty = "0.00";
    private String totalCash = "0.00";
    private String errorAmount = "0.00";
    private String reduceAmount = "0.00";
    private String reduceReason = "";

    public long getDutyId()
    {
        return dutyId;
    }

    public String getErrorAmount()
    {
        return errorAmount;
    }

    public long getFloorId()
    {
        return floorId;
    }

    public String getOrderAmount()
    {
        return orderAmount;
    }

    public int getOrderCount()
    {
        return orderCount;
    }

    public String getPettyCash()
    {
        return pettyCash;
    }

    public String getRealCashAmount()
    {
        return realCashAmount;
    }

    public String getRealOffTime()
    {
        return realOffTime;
    }

    public String getRealOnTime()
    {
        return realOnTime;
    }

    public String getReduceAmount()
    {
        return reduceAmount;
    }

    public String getReduceReason()
    {
        return reduceReason;
    }

    public long getReduceReasonId()
    {
        return reduceReasonId;
    }

    public String getRoyalty()
    {
        return royalty;
    }

    public String getTotalCash()
    {
        return totalCash;
    }

    public long getUserId()
    {
        return userId;
    }

    public int getUserType()
    {
        return userType;
    }

    /**
     * Subtracts x from the stored amount with BigDecimal, so no binary floating-point rounding
     * enters. For example, "10.00" minus 2.5 gives 7.5, which bigDecimal2String_2 then turns back
     * into the stored string. The result may go negative, and a null x makes subtract throw
     * NullPointerException.
     */
    public void minusOrderAmount(BigDecimal x)
    {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.orderAmount).subtract(x));
    }

    /**
     * Mirrors minusOrderAmount, adding instead of subtracting. Repeated calls accumulate: "0.00"
     * plus 12.5 and then plus 3 gives 15.5 before formatting.
     */
    public void plusOrderAmount(BigDecimal x)
    {
        this.orderAmount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(this.orderAmount).add(x));
    }

    /**
     * Adds i using int arithmetic; a negative i lowers the count, and passing Integer.MAX_VALUE
     * wraps around.
     */
    public void plusOrderCount(int i)
    {
        this.orderCount += i;
    }

    public void setDutyId(long dutyId)
    {
        this.dutyId = dutyId;
    }

    public void setErrorAmount(String errorAmount)
    {
        this.errorAmount = errorAmount;
    }

    public void setFloorId(long floorId)
    {
        this.floorId = floorId;
    }

    /**
     * Replaces the amount outright and skips the BigDecimal helpers; later plusOrderAmount or
     * minusOrderAmount calls parse whatever string is stored here.
     */
    public void setOrderAmount(String orderAmount)
    {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount)
    {
        this.orderCount = orderCount;
    }

    public void setPettyCash(String pettyCash)
    {
        this.pettyCash = pettyCash;
    }

    public void setRealCashAmount(String realCashAmount)
    {
        this.realCashAmount = realCashAmount;
    }

    public void setRealOffTime(String realOffTime)
    {
        this.realOffTime = realOffTime;
    }

    public void setRealOnTime(String realOnTime)
    {
        this.realOnTime = realOnTime;
    }

    public void setReduceAmount(String reduceAmount)
    {
        this.reduceAmount = reduceAmount;
    }

    public void setReduceReason(String reduceReason)
    {
        this.reduceReason = reduceReason;
    }

    public void setReduceReasonId(long reduceReasonId)
    {
        this.reduceReasonId = reduceReasonId;
    }

    public void setRoyalty(String royalty)
    {
        this.royalty = royalty;
    }

    public void setTotalCash(String totalCash)
    {
        this.totalCash = totalCash;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }
}

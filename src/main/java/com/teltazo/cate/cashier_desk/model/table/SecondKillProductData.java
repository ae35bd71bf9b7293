/*
 * Describes one product entry inside a second-kill activity: its activity, product and subbranch
 * ids, stock and usage counters, a time window and two prices held as strings. compareTo orders
 * instances by their sort field, so a list can be put in that order with Collections.sort. The
 * counters are plain longs that callers set, and verifiedNum also has an increment helper.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

public class SecondKillProductData extends CateTableData implements Comparable<SecondKillProductData>
{
    private long activityId;
    private long productId;
    /**
     * fastjson leaves this field out when writing JSON, so productName never appears in serialized
     * output even though it can be set on the object.
     */
    @JSONField(serialize = false)
    private String productName;
    private long subbranchId;
    private long buyLimit = 0;
    private long marketStock = 0;
    private long stock = 0;
    private long getNum = 0;
    private long verifiedNum = 0;
    private long isUse = 0;
    private int sort = 0;
    /**
     * Start and end times default to the same fixed timestamp string, so a new entry has a
     * zero-length window until both are set.
     */
    private String startTime = "2010-01-01 08:00:00";
    private String endTime = "2010-01-01 08:00:00";
    private String originPrice = "0.00";
    private String killPrice = "0.00";

    public long getActivityId()
    {
        return activityId;
    }

    public long getBuyLimit()
    {
        return buyLimit;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public long getGetNum()
    {
        return getNum;
    }

    public long getIsUse()
    {
        return isUse;
    }

    public String getKillPrice()
    {
        return killPrice;
    }

    public long getMarketStock()
    {
        return marketStock;
    }

    public String getOriginPrice()
    {
        return originPrice;
    }

    public long getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public int getSort()
    {
        return sort;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public long getStock()
    {
        return stock;
    }

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public long getVerifiedNum()
    {
        return verifiedNum;
    }

    /**
     * Widens the int to long before adding; a negative value lowers the count.
     */
    public void plusVerifiedNum(int i)
    {
        this.verifiedNum += i;
    }

    public void setActivityId(long activityId)
    {
        this.activityId = activityId;
    }

    public void setBuyLimit(long buyLimit)
    {
        this.buyLimit = buyLimit;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setGetNum(long getNum)
    {
        this.getNum = getNum;
    }

    public void setIsUse(long isUse)
    {
        this.isUse = isUse;
    }

    public void setKillPrice(String killPrice)
    {
        this.killPrice = killPrice;
    }

    public void setMarketStock(long marketStock)
    {
        this.marketStock = marketStock;
    }

    public void setOriginPrice(String originPrice)
    {
        this.originPrice = originPrice;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setStock(long stock)
    {
        this.stock = stock;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }

    public void setVerifiedNum(long verifiedNum)
    {
        this.verifiedNum = verifiedNum;
    }

    /**
     * Sorts ascending by sort using Integer.compare, which avoids the overflow that a plain
     * subtraction could hit; for example, sort 3 against 7 returns a negative number. Equal sort
     * values compare as 0, so a stable sort keeps their incoming order.
     */
    @Override
    public int compareTo(SecondKillProductData another)
    {
        return Integer.compare(this.sort, another.getSort());
    }
}

/*
 * Holds one queue-setting row for a subbranch as a plain CateTableData bean, with accessors for a
 * distance limit, a pair of coordinates and a remark, and no validation in any setter.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class QueueSettingData extends CateTableData
{
    /**
     * Starts at 0 until setLimitDistance is called.
     */
    private int limitDistance;
    private long subbranchId;
    /**
     * Coordinates are stored as strings rather than numbers and start empty, so code that parses
     * them has to cope with the default.
     */
    private String longitude = "";
    private String latitude = "";
    private String remark = "";

    public String getLatitude()
    {
        return latitude;
    }

    public int getLimitDistance()
    {
        return limitDistance;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public String getRemark()
    {
        return remark;
    }

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setLimitDistance(int limitDistance)
    {
        this.limitDistance = limitDistance;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }
}

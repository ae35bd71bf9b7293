package com.teltazo.cate.cashier_desk.model.socket4Server;

/**
 * The condition of a base-data download from the cloud: rows after _id, and for orders the time
 * window from startTime to endTime.
 */
public class DownLoadDataCondition
{
    private long _id;
    private String startTime = "";
    private String endTime = "";

    public long get_id()
    {
        return _id;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public DownLoadDataCondition set_id(long _id)
    {
        this._id = _id;
        return this;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }
}

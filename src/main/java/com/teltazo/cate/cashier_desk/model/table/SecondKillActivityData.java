/*
 * Holds one second-kill activity row: the owning subbranch id, an activity name and an integer
 * status that starts at 1, with plain getters and setters and no validation.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class SecondKillActivityData extends CateTableData
{
    private long subbranchId;
    private int status = 1;
    private String activityName = "";

    public String getActivityName()
    {
        return activityName;
    }

    public int getStatus()
    {
        return status;
    }

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }
}

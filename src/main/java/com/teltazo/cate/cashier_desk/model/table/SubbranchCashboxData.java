/*
 * Holds one cash-box row that links a device, known by id and IP, to a user, known by id and real
 * name, with plain getters and setters.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class SubbranchCashboxData extends CateTableData
{
    private long deviceId;
    private long userId;
    /**
     * These String fields have no initializer, unlike those of the other table classes, so their
     * getters return null until set.
     */
    private String cashboxName;
    private String deviceIp;
    private String realName;

    public String getCashboxName()
    {
        return cashboxName;
    }

    public long getDeviceId()
    {
        return deviceId;
    }

    public String getDeviceIp()
    {
        return deviceIp;
    }

    public String getRealName()
    {
        return realName;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setCashboxName(String cashboxName)
    {
        this.cashboxName = cashboxName;
    }

    public void setDeviceId(long deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setDeviceIp(String deviceIp)
    {
        this.deviceIp = deviceIp;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }
}

/*
 * Holds one ordering-time configuration entry: a name, module key, date type, repeat setting and
 * begin, end and appoint times, each a plain field with a getter and a setter.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * Table data.class:点菜时间配置
 */

public class SubbranchOrderTimeData extends CateTableData {

    /**
     * No field here has an initializer: the strings start null and dateType starts 0, so readers
     * must null-check the times before parsing them.
     */
    private int dateType;
    private String repeatTime;
    private String name;
    private String moduleKey;
    /**
     * Begin and end times are strings; nothing here checks their format or that begin precedes
     * end.
     */
    private String beginTime;
    private String endTime;
    private String appointTime;

    public String getAppointTime() {
        return appointTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getDateType() {
        return dateType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getName() {
        return name;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }
}

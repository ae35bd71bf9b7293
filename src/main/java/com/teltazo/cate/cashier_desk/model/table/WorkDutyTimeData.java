/*
 * Describes a work shift span as a CateTableData row: who worked it, who took over afterwards,
 * start and end times as text, a main work record id and a summary detail string. Name and detail
 * fields start as "" and both times share one placeholder. The long ids read as zero before any
 * setter runs.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class WorkDutyTimeData extends CateTableData {

    private long handoverUserId;
    private String handoverUsername="";
    /**
     * Start and end share one placeholder, so an unset record spans no time. These are plain
     * strings, and nothing here checks their format or that start precedes end.
     */
    private String endTime="2010-01-01 08:00:00";
    private String startTime="2010-01-01 08:00:00";
    private long userId;
    private String username="";
    /**
     * Stays 0 until setMainWorkRecordId is called; nothing in this class fills it from another
     * field.
     */
    private long mainWorkRecordId;
    private String makeSumarryDetail="";

    public String getEndTime() {
        return endTime;
    }

    public long getHandoverUserId() {
        return handoverUserId;
    }

    public String getHandoverUsername() {
        return handoverUsername;
    }

    public long getMainWorkRecordId() {
        return mainWorkRecordId;
    }

    public String getMakeSumarryDetail() {
        return makeSumarryDetail;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHandoverUserId(long handoverUserId) {
        this.handoverUserId = handoverUserId;
    }

    public void setHandoverUsername(String handoverUsername) {
        this.handoverUsername = handoverUsername;
    }

    public void setMainWorkRecordId(long mainWorkRecordId) {
        this.mainWorkRecordId = mainWorkRecordId;
    }

    public void setMakeSumarryDetail(String makeSumarryDetail) {
        this.makeSumarryDetail = makeSumarryDetail;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}

/*
 * Describes one user's duty record as a CateTableData row: user, floor, duty and owner ids, an
 * owner type, and on and off times kept as text. The no-argument constructor keeps the field
 * defaults. The eight-argument constructor sets every field declared here in one call, widening
 * its int ids to the long fields.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class UserDutyRecordData extends CateTableData {

    private long userId;
    private long floorId;
    private long dutyId;
    private long ownerId;
    /**
     * Defaults to 1 for records built with the no-argument constructor; the full constructor
     * always overwrites it with its argument.
     */
    private int ownerType = 1;
    /**
     * Both times are plain strings that start at the same placeholder, so an unset record has zero
     * time between on and off. Nothing here checks their format.
     */
    private String realOffTime = "2010-01-01 08:00:00";
    private String realOnTime = "2010-01-01 08:00:00";

    public UserDutyRecordData() {
    }

    // 第一个参数 id 未被使用
    public UserDutyRecordData(int id, String realOffTime, int userId, int floorId, int dutyId, int ownerId, int ownerType, String realOnTime) {
        this.realOffTime = realOffTime;
        this.userId = userId;
        this.floorId = floorId;
        this.dutyId = dutyId;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.realOnTime = realOnTime;
    }

    public long getDutyId() {
        return dutyId;
    }

    public long getFloorId() {
        return floorId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getRealOffTime() {
        return realOffTime;
    }

    public String getRealOnTime() {
        return realOnTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setDutyId(long dutyId) {
        this.dutyId = dutyId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setRealOffTime(String realOffTime) {
        this.realOffTime = realOffTime;
    }

    public void setRealOnTime(String realOnTime) {
        this.realOnTime = realOnTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

/*
 * Holds one floor or area of a store, with its name, code, a sort value, a parent id and linked
 * device and cashbox ids, and orders itself by sort so lists of floors can be sorted directly.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * Table data.class:楼层/区域规划
 */

public class SubbranchFloorData extends CateTableData implements Comparable<SubbranchFloorData> {

    private String floorName = "";
    private String floorCode = "";
    private int sort;
    private long parentId;
    private long deviceId;
    private long cashboxId;

    public long getCashboxId() {
        return cashboxId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public String getFloorName() {
        return floorName;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setCashboxId(long cashboxId) {
        this.cashboxId = cashboxId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(SubbranchFloorData subbranchFloorData) {
        // Ascending by sort only: sort 1 comes before sort 3, and two floors with equal sort
        // compare as 0, so a stable sort keeps their existing order.
        return Integer.compare(sort, subbranchFloorData.getSort());
    }
}

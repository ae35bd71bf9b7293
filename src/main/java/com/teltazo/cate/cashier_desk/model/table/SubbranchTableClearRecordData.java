/*
 * Records one table-clearing event: which floor and table, the table name, a nickname, the reason
 * and authorizing person, the people count, the product amount and the clear time.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

/**
 * Table data.class:餐桌清台记录
 */

public class SubbranchTableClearRecordData extends CateTableData {

    /**
     * floorId and tableId are plain longs that read 0 until set; nothing here ties them to live
     * SubbranchTableData objects.
     */
    private long floorId;
    private long tableId;
    private String tableName = "";
    private String subNickname = "";
    private String clearReason = "";
    private String authorizedPerson = "";
    private int peopleCount = 0;
    /**
     * productAmount is a BigDecimal, not a text amount like the fee fields elsewhere, and starts
     * at BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO, so it is non-null on a new object.
     */
    private BigDecimal productAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    /**
     * clearTime starts as a fixed, non-empty date-time string, so readers get a timestamp in that
     * text form even when no time was set.
     */
    private String clearTime = "2010-01-01 08:00:00";

    public String getAuthorizedPerson() {
        return authorizedPerson;
    }

    public String getClearReason() {
        return clearReason;
    }

    public String getClearTime() {
        return clearTime;
    }

    public long getFloorId() {
        return floorId;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public BigDecimal getProductAmount() {
        return productAmount;
    }

    public String getSubNickname() {
        return subNickname;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setAuthorizedPerson(String authorizedPerson) {
        this.authorizedPerson = authorizedPerson;
    }

    public void setClearReason(String clearReason) {
        this.clearReason = clearReason;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setProductAmount(BigDecimal productAmount) {
        this.productAmount = productAmount;
    }

    public void setSubNickname(String subNickname) {
        this.subNickname = subNickname;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}

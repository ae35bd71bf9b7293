/*
 * Holds one queue table-type row for a subbranch: a type label, a code prefix, a remark and two
 * integer fields, each reached through a plain getter and setter.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class QueueTableData extends CateTableData
{
    private long subbranchId;
    /**
     * String fields start empty rather than null, so their getters return non-null values until a
     * setter is passed null.
     */
    private String tableType = "";
    private String codePrefix = "";
    private String remark = "";
    /**
     * special and count both start at 0; the setters store any int without range checks, negatives
     * included.
     */
    private int special = 0;
    private int count = 0;

    public String getCodePrefix()
    {
        return codePrefix;
    }

    public int getCount()
    {
        return count;
    }

    public String getRemark()
    {
        return remark;
    }

    public int getSpecial()
    {
        return special;
    }

    public long getSubbranchId()
    {
        return subbranchId;
    }

    public String getTableType()
    {
        return tableType;
    }

    public void setCodePrefix(String codePrefix)
    {
        this.codePrefix = codePrefix;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setSpecial(int special)
    {
        this.special = special;
    }

    public void setSubbranchId(long subbranchId)
    {
        this.subbranchId = subbranchId;
    }

    public void setTableType(String tableType)
    {
        this.tableType = tableType;
    }
}

/*
 * Booking table type for a subbranch, with a name and a sort value; compareTo orders instances by
 * the inherited id, not by sort.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class BookTableTypeData extends CateTableData implements Comparable<BookTableTypeData> {

    private long subbranchId;
    private String tableTypeName;
    private int sort;

    public int getSort() {
        return sort;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getTableTypeName() {
        return tableTypeName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTableTypeName(String tableTypeName) {
        this.tableTypeName = tableTypeName;
    }


    /**
     * Same rule as BookRecordData, ascending by id: ids 2 and 7 give 7 - 2 = 5 > 0, so the result
     * is -1 and id 2 comes first.
     */
    @Override
    public int compareTo(BookTableTypeData o) {
        if (o == this) return 0;
        return o.get_id() - this.get_id() > 0 ? -1 : 1;
    }
}

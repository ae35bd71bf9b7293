/*
 * Groups a method's options: a name, a type code that defaults to 1, a parentId key and a list of
 * ProductMethodChooseData, with natural ordering by sort.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

public class ProductMethodData extends CateTableData implements Comparable<ProductMethodData> {

    private long parentId;

    private int type = 1;

    private int sort;

    private String methodName = "";

    /**
     * No default, so getChooseList returns null until setChooseList is called.
     */
    private List<ProductMethodChooseData> chooseList;

    public List<ProductMethodChooseData> getChooseList() {
        return chooseList;
    }

    public String getMethodName() {
        return methodName;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setChooseList(List<ProductMethodChooseData> chooseList) {
        this.chooseList = chooseList;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compares sort only, and equal sort values give 0, so a stable sort such as Collections.sort
     * keeps their existing relative order.
     */
    @Override
    public int compareTo(ProductMethodData o) {
        return Integer.compare(this.getSort(), o.getSort());
    }
}

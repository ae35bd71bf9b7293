/*
 * Holds one making station's name, code, description, parent id and sort number, and every field
 * is stored and returned unchanged by its accessors.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * A kitchen making station (department) that products are sent to, a row of product_make.
 */
public class ProductMakeData extends CateTableData {

    private String makeName = "";
    /**
     * parentId is 0 until set, and this class does not check that it names an existing row.
     */
    private long parentId;
    private String code = "";
    /**
     * sort is a plain int, and nothing here orders stations by it.
     */
    private int sort;
    private String description = "";

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMakeName() {
        return makeName;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

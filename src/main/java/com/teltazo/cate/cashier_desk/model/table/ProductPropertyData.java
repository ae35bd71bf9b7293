/*
 * Describes one configurable property of a product, with minimum and maximum selection counts, a
 * display string and an ArrayList of ProductPropertyChooseData options.
 * ProductData.getDefaultProperties iterates chooseList and copies propertyId, propertyName and
 * type into every default choice it emits.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

public class ProductPropertyData extends CateTableData {
    private long productId;

    private long propertyId;

    private int sort;

    private int type;

    /**
     * Both min and max default to 0, and nothing in this class checks that min stays at or below
     * max or that chooseList holds enough options.
     */
    private int min;//最小选择数量

    private int max;//最大选择数量

    private String propertyName = "";

    private String displayContent = "";

    /**
     * No default, so it must be set before ProductData.getDefaultProperties runs on a product
     * holding this property, because that loop iterates it without a null check.
     */
    private ArrayList<ProductPropertyChooseData> chooseList;

    public ArrayList<ProductPropertyChooseData> getChooseList() {
        return chooseList;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public long getProductId() {
        return productId;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setChooseList(ArrayList<ProductPropertyChooseData> chooseList) {
        this.chooseList = chooseList;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }
}

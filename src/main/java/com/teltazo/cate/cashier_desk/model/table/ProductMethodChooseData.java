/*
 * Stores one selectable option listed under a ProductMethodData, with its display name, its extra
 * charge as a decimal string and two selection markers: defaultSelected as an int flag from the
 * data and selected as a runtime boolean.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class ProductMethodChooseData extends CateTableData {

    private long methodId;

    private int sort;

    private int defaultSelected;

    private String chooseName = "";

    /**
     * Defaults to "0.00", unlike ProductPropertyChooseData, whose plusPrice starts empty.
     */
    private String plusPrice = "0.00";

    /**
     * Independent of defaultSelected; nothing in this class keeps the two in step.
     */
    private boolean selected = false;

    public String getChooseName() {
        return chooseName;
    }

    public int getDefaultSelected() {
        return defaultSelected;
    }

    public long getMethodId() {
        return methodId;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    public int getSort() {
        return sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    public void setDefaultSelected(int defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public void setMethodId(long methodId) {
        this.methodId = methodId;
    }

    public void setPlusPrice(String plusPrice) {
        this.plusPrice = plusPrice;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

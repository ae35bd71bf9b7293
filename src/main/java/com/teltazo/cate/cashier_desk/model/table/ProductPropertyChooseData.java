/*
 * Stores one option of a ProductPropertyData and is read by ProductData.getDefaultProperties:
 * options whose defaultSelected equals TRUE get selected set to true and have chooseId, chooseName
 * and plusPrice copied into an order detail entry.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class ProductPropertyChooseData extends CateTableData {

    private long chooseId;

    /**
     * A long, unlike the int defaultSelected of ProductMethodChooseData; ProductData compares it
     * against the int TRUE.
     */
    private long defaultSelected;

    private int sort;

    private String chooseName = "";

    /**
     * Defaults to an empty string rather than "0.00", and that value is copied unchanged into the
     * order detail.
     */
    private String plusPrice = "";

    private boolean selected = false;

    public long getChooseId() {
        return chooseId;
    }

    public String getChooseName() {
        return chooseName;
    }

    public long getDefaultSelected() {
        return defaultSelected;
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

    public void setChooseId(long chooseId) {
        this.chooseId = chooseId;
    }

    public void setChooseName(String chooseName) {
        this.chooseName = chooseName;
    }

    public void setDefaultSelected(long defaultSelected) {
        this.defaultSelected = defaultSelected;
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

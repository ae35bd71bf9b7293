/*
 * Holds one product image entry: an image reference and title, productId and subbranchId as plain
 * numeric keys, and a sort value that this class stores but never applies itself.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class ProductImagesData extends CateTableData {

    private long productId;

    private long subbranchId;

    private int sort;

    /**
     * Title and image default to empty strings, so a fresh record returns "" rather than null.
     */
    private String title = "";

    private String image = "";

    public String getImage() {
        return image;
    }

    public long getProductId() {
        return productId;
    }

    public int getSort() {
        return sort;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

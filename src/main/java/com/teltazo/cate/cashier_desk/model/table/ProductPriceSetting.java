/*
 * Holds a named price setting with a type code, a difference string, a product count and a list of
 * PriceDetailBean entries, each pairing a productId with a price string.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.List;

public class ProductPriceSetting extends CateTableData {

    private String settingName;

    private String settingDiff;

    /**
     * Stored apart from priceDetail; nothing in this class keeps it equal to the size of the list.
     */
    private int productCount;

    private int settingType;

    /**
     * Null until setPriceDetail is called.
     */
    private List<PriceDetailBean> priceDetail;

    public List<PriceDetailBean> getPriceDetail() {
        return priceDetail;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getSettingDiff() {
        return settingDiff;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingType() {
        return settingType;
    }

    public void setPriceDetail(List<PriceDetailBean> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setSettingDiff(String settingDiff) {
        this.settingDiff = settingDiff;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    /**
     * The price stays a string here, unlike the BigDecimal fields of ProductPriceData, and has no
     * default, so an unset price is null.
     */
    public static class PriceDetailBean {

        private long productId;

        private String price;

        public String getPrice() {
            return price;
        }

        public long getProductId() {
            return productId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }
}

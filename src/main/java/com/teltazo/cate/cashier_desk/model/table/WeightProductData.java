/*
 * Carries weight-based pricing details for a product as text fields plus two int counters. Unlike
 * the other table classes here, it does not extend CateTableData, so it has none of that base
 * class's fields.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class WeightProductData {

    /**
     * Prices, weight and unit are strings with no initializer, so their getters return null until
     * set, while count and isPickProduct start at 0.
     */
    private String baseFinalPrice;
    private int count=0;
    private int isPickProduct=0;
    private String timePrice;

    private String weight;
    private String weightUnit;

    public String getBaseFinalPrice() {
        return baseFinalPrice;
    }

    public int getCount() {
        return count;
    }

    public int getIsPickProduct() {
        return isPickProduct;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }


    public void setBaseFinalPrice(String baseFinalPrice) {
        this.baseFinalPrice = baseFinalPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsPickProduct(int isPickProduct) {
        this.isPickProduct = isPickProduct;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }


    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}

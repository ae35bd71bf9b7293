/*
 * Carries one ordered item as plain fields: codes, names, spec and unit as text, price, discount
 * and box charge as float, counts as int, plus a long sku id. Nothing is computed here, so any
 * line total, such as price times quantity plus box_num times box_price, must be worked out by the
 * caller.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

/*
  商品详情
 */

public class Detail {
    //商品编码
    private String app_food_code = "";
    //餐盒数量
    private int box_num;
    //餐盒单价
    private float box_price;
    //商品折扣
    private float food_discount;
    //商品名称
    private String food_name = "";
    //商品属性
    private String food_property;
    //商品价格
    private float price;
    //数量
    private int quantity;
    //美团商品 sku id
    private long wm_food_sku_id;
    //商品 sku id
    private String sku_id = "";
    //商品规格
    private String spec = "";
    //单位
    private String unit = "";

    public String getApp_food_code() {
        return app_food_code;
    }

    public String getFood_name() {
        return food_name;
    }

    /**
     * food_property is the one String field with no "" default, so this returns null until
     * setFood_property is called, while the other text getters return "".
     */
    public String getFood_property() {
        return food_property;
    }

    public float getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getUnit() {
        return unit;
    }

    public int getBox_num() {
        return box_num;
    }

    public float getBox_price() {
        return box_price;
    }

    public float getFood_discount() {
        return food_discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getWm_food_sku_id() {
        return wm_food_sku_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setApp_food_code(String app_food_code) {
        this.app_food_code = app_food_code;
    }

    public void setBox_num(int box_num) {
        this.box_num = box_num;
    }

    public void setBox_price(float box_price) {
        this.box_price = box_price;
    }

    public void setFood_discount(float food_discount) {
        this.food_discount = food_discount;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setFood_property(String food_property) {
        this.food_property = food_property;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWm_food_sku_id(long wm_food_sku_id) {
        this.wm_food_sku_id = wm_food_sku_id;
    }

    /**
     * This int overload widens its argument to float, so setPrice(25) stores 25.0f; a call with an
     * int argument picks this overload instead of the float one, with the same stored result.
     */
    public void setPrice(int price) {
        this.price = price;
    }
}

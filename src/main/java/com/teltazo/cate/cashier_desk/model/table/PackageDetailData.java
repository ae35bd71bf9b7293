/*
 * Describes one product choice inside a package group. It covers the group and product the choice
 * belongs to, its base price, add-on price and discount as two-decimal strings, its property list,
 * its selection rules and limits, and the current selection state. selCount is the only counter,
 * moved one step at a time by plusSelCount and minusSelCount or set outright. The linked group and
 * product objects are marked so fastjson skips them when serializing, so JSON output keeps the ids
 * and prices but not those nested objects.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PackageDetailData extends CateTableData {
    /**
     模式1 选组算套餐价格 2 累加算套餐价格
     */
    private int                         propertyType;
    /**
     组Id
     */
    private long                        groupId;
    /**
     所选商品count
     */
    private int                         selCount = 0;
    /**
     商品id
     */
    private long                        productId;
    /**
     分店id
     */
    private long                        subbranchId;

    /**
     优惠折扣
     */
    private String                      couponDiscount = "0.00";
    /**
     套餐组中商品基础价格
     */
    private String basePrice = "0.00";
    /**
     优惠单价
     */
    private String                      addPrice = "0.00";

    /**
     商品价格属性
     */
    private List<ProductPropertyData>        properties;
    /**
     1 默认选择 2 等于选择 3可减少选择
     */
    private int                         selectType;
    /**
     套餐组数据
     */
    @JSONField(serialize = false)
    private PackageGroupData            packageGroupData;
    /**
     明细商品数据
     */
    @JSONField(serialize = false)
    private ProductData                 detailProduct          = null;
    /**
     * 优惠券类别
     */
    private int                         couponType;
    /**
     * 赠送数量
     */
    private int                         count;
    /**
     * 最小
     */
    private int                         min;
    /**
     * 最大
     */
    private int                         max;
    /**
     是否选中
     */
    private boolean                       selected = false;

    public String getAddPrice() {
        return addPrice;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public int getCount() {
        return count;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public int getCouponType() {
        return couponType;
    }

    public ProductData getDetailProduct() {
        // Returns the linked product object, which starts null. Because it is excluded from
        // serialization, a copy rebuilt from this object's JSON will not have it.
        return detailProduct;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getMax() {
        // min and max default to 0, and nothing in this class compares selCount with either of
        // them.
        return max;
    }

    public int getMin() {
        return min;
    }

    public PackageGroupData getPackageGroupData() {
        // The group data has no initializer and is also left out of JSON, so it is null until
        // setPackageGroupData is called.
        return packageGroupData;
    }

    public long getProductId() {
        return productId;
    }

    public List<ProductPropertyData> getProperties() {
        // properties has no initializer, so callers iterating it must handle null until a list is
        // set.
        return properties;
    }

    public int getPropertyType() {
        // Defaults to 0, outside the two listed modes, until setPropertyType stores one.
        return propertyType;
    }

    public int getSelCount() {
        return selCount;
    }

    public int getSelectType() {
        // Defaults to 0, outside the three listed selection codes, until set.
        return selectType;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public boolean isSelected() {
        // selected starts false and is independent of selCount; changing one does not update the
        // other.
        return selected;
    }

    public void minusSelCount() {
        // Decrements by one with no check against zero or min, so repeated calls can take selCount
        // negative; keeping it in range is up to the caller.
        selCount--;
    }

    public void plusSelCount() {
        // Increments by one with no check against max, so the caller must enforce the upper limit.
        selCount++;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDetailProduct(ProductData detailProduct) {
        this.detailProduct = detailProduct;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPackageGroupData(PackageGroupData packageGroupData) {
        this.packageGroupData = packageGroupData;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProperties(List<ProductPropertyData> properties) {
        this.properties = properties;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public void setSelCount(int selCount) {
        this.selCount = selCount;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }
}

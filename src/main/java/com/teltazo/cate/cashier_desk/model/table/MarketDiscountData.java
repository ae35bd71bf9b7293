/*
 * Describes one discount rule: its key, discount strength, minimum spend, allowed payment methods,
 * holiday flag, and bound branch and member level. It also holds product and category restrictions
 * both as id lists and as full object lists. The BigDecimal fields start as null. The two product
 * and category object lists start as empty ArrayLists, and the other lists start as null. All
 * accessors are plain, so any computation of the discount happens outside this class.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MarketDiscountData extends CateTableData {
    private String moduleKey; // 优惠券键
    /**
     * This and the other BigDecimal fields have no initializer, so they are null until set.
     * Arithmetic on them without a prior setter call throws a NullPointerException.
     */
    private BigDecimal discount; // 优惠力度（折扣力度）
    private BigDecimal limitLeastCost; // 最低消费
    /**
     * Both payment-method strings default to empty. Nothing here keeps the Chinese text in step
     * with limitPayList.
     */
    private String limitPayList = ""; // 可以使用的付款方式
    private String limitPayListZh = ""; // 可以使用的付款方式（中文）
    /**
     * This is a primitive int, so it is 0 until set.
     */
    private int isHolidayUse; // 节假日是否可用
    /**
     * This and productCategoryDatas start as empty lists, so reading them without a setter yields
     * no elements rather than null. The getters return the internal list and the setters store the
     * given reference, so changes through either side are shared.
     */
    private ArrayList<ProductData> productDatas = new ArrayList<>();
    private ArrayList<ProductCategoryData> productCategoryDatas = new ArrayList<>();
    private long subbranchId; // 绑定的门店id
    private long memberLevelId; // 绑定的会员等级id
    /**
     * This is null until set, as are the two id lists below.
     */
    private List<LimitUseTime> limitUseTime;  // 限制使用时间
    /**
     * These lists hold plain Long ids. productDatas and productCategoryDatas above hold full
     * objects, and nothing links the two forms.
     */
    private List<Long> limitProduct; // 限制使用的产品id
    private List<Long> limitCategory; // 限制使用的产品分类id
    /**
     * This and mostExchangeAmount below are only stored here. No method derives them from discount
     * or limitLeastCost.
     */
    private BigDecimal realDiscountAmount; // 实际折扣金额
    private BigDecimal mostExchangeAmount; // 最多抵扣金额

    public BigDecimal getDiscount() {
        return discount;
    }

    public int getIsHolidayUse() {
        return isHolidayUse;
    }

    public List<Long> getLimitCategory() {
        return limitCategory;
    }

    public BigDecimal getLimitLeastCost() {
        return limitLeastCost;
    }

    public String getLimitPayList() {
        return limitPayList;
    }

    public String getLimitPayListZh() {
        return limitPayListZh;
    }

    public List<Long> getLimitProduct() {
        return limitProduct;
    }

    public List<LimitUseTime> getLimitUseTime() {
        return limitUseTime;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public BigDecimal getMostExchangeAmount() {
        return mostExchangeAmount;
    }

    public ArrayList<ProductCategoryData> getProductCategoryDatas() {
        return productCategoryDatas;
    }

    public ArrayList<ProductData> getProductDatas() {
        return productDatas;
    }

    public BigDecimal getRealDiscountAmount() {
        return realDiscountAmount;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setIsHolidayUse(int isHolidayUse) {
        this.isHolidayUse = isHolidayUse;
    }

    public void setLimitCategory(List<Long> limitCategory) {
        this.limitCategory = limitCategory;
    }

    public void setLimitLeastCost(BigDecimal limitLeastCost) {
        this.limitLeastCost = limitLeastCost;
    }

    public void setLimitPayList(String limitPayList) {
        this.limitPayList = limitPayList;
    }

    public void setLimitPayListZh(String limitPayListZh) {
        this.limitPayListZh = limitPayListZh;
    }

    public void setLimitProduct(List<Long> limitProduct) {
        this.limitProduct = limitProduct;
    }

    public void setLimitUseTime(List<LimitUseTime> limitUseTime) {
        this.limitUseTime = limitUseTime;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setMostExchangeAmount(BigDecimal mostExchangeAmount) {
        this.mostExchangeAmount = mostExchangeAmount;
    }

    public void setProductCategoryDatas(ArrayList<ProductCategoryData> productCategoryDatas) {
        this.productCategoryDatas = productCategoryDatas;
    }

    public void setProductDatas(ArrayList<ProductData> productDatas) {
        this.productDatas = productDatas;
    }

    public void setRealDiscountAmount(BigDecimal realDiscountAmount) {
        this.realDiscountAmount = realDiscountAmount;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }
}

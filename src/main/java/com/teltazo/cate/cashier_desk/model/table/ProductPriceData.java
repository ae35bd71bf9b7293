/*
 * Holds a price rule for a subbranch: a priceType code, the product, member level and table ids it
 * lists as Long values, time limits of type LimitUseTime, and price, coupon and discount as
 * BigDecimal.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.math.BigDecimal;
import java.util.List;

public class ProductPriceData extends CateTableData {

    private long subbranchId;

    private int priceType;

    /**
     * The ids are Long here but String in ProductPriceCondition, so values moved between the two
     * need conversion.
     */
    private List<Long> productId;

    private List<Long> memberLevelId;

    private List<Long> tableId;

    /**
     * Null until setLimitUseTime is called.
     */
    private List<LimitUseTime> limitUseTime;

    /**
     * price, coupon and discount all start at BigDecimal.ZERO, so an unset discount is zero rather
     * than the 1.00 that ProductData uses for baseDiscount, and multiplying a price by it gives
     * zero.
     */
    private BigDecimal price = BigDecimal.ZERO;

    private BigDecimal coupon = BigDecimal.ZERO;

    private BigDecimal discount = BigDecimal.ZERO;

    public BigDecimal getCoupon() {
        return coupon;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public List<LimitUseTime> getLimitUseTime() {
        return limitUseTime;
    }

    public List<Long> getMemberLevelId() {
        return memberLevelId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public List<Long> getProductId() {
        return productId;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public List<Long> getTableId() {
        return tableId;
    }

    public void setCoupon(BigDecimal coupon) {
        this.coupon = coupon;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setLimitUseTime(List<LimitUseTime> limitUseTime) {
        this.limitUseTime = limitUseTime;
    }

    public void setMemberLevelId(List<Long> memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductId(List<Long> productId) {
        this.productId = productId;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTableId(List<Long> tableId) {
        this.tableId = tableId;
    }
}

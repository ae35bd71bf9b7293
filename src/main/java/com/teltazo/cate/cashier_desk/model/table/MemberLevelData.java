/*
 * Describes one membership level: its name, the product price key it uses, its point threshold,
 * its discount and its sort position. All values come in and go out through plain accessors.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MemberLevelData extends CateTableData {

    private int couponType;
    private long memberManagerId;
    /**
     * sort is an int ordering value that defaults to 0 until set.
     */
    private int sort;
    private String levelName = ""; //等级名称
    private String priceKey =""; //使用的商品价格
    /**
     * lowPoint defaults to an empty string rather than a number, so code that parses it must
     * handle "".
     */
    private String lowPoint = "";//积分要求
    /**
     * The discount defaults to "1.00", the same default MemberRechargeSettingData uses.
     */
    private String discount = "1.00";

    public int getCouponType() {
        return couponType;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLowPoint() {
        return lowPoint;
    }

    public long getMemberManagerId() {
        return memberManagerId;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public int getSort() {
        return sort;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLowPoint(String lowPoint) {
        this.lowPoint = lowPoint;
    }

    public void setMemberManagerId(long memberManagerId) {
        this.memberManagerId = memberManagerId;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

/*
 * Holds one member's coupon: the member-to-coupon link, the coupon template's terms (amounts, date
 * and time limits, allowed products and stores), display text, and parsed lists. Each field has a
 * plain getter and setter with no checks, so values are stored and returned exactly as given.
 * String fields start as empty strings and the five List fields start as null, so readers must
 * null-check the lists but not the unset strings. fastjson leaves useCount out when this object is
 * written to JSON. Shared fields come from CateTableData.
 */
package com.teltazo.cate.cashier_desk.model.table;

import com.alibaba.fastjson.annotation.JSONField;
import com.teltazo.cate.cashier_desk.model.socket4Server.CouponProduct;
import com.teltazo.cate.cashier_desk.model.socket4Server.CouponSubbranch;

import java.util.List;

public class CouponData extends CateTableData {
    private long memberId;      // 会员id
    private long couponId;      // 优惠券id
    /**
     * This field name starts with an upper-case C, unlike its accessors. Its setter assigns it
     * without this. because the parameter differs only in that letter's case. A rename that made
     * the two names identical would turn the setter into a self-assignment that never stores the
     * value.
     */
    private long CouponRelationId;   // 会员券关联id
    /**
     * These time values are kept as text and never parsed here. An unset value reads as an empty
     * string, not null, so an emptiness check is the way to detect it.
     */
    private String getTime = ""; // 获取时间
    private String startTime = "";  // 优惠券开始时间
    private String expireTime = ""; // 优惠券结束时间

    /**
     * The accessors for this field are spelled getrCouponId and setrCouponId, with a lower-case r.
     * Bean-based JSON tools derive the property name from those accessor names, so renaming them
     * changes the key used on the wire.
     */
    private long rCouponId; // 优惠券的模板关联id
    private String title = ""; // 优惠券名称
    private String moduleKey = ""; // 优惠券键
    private String introduce = ""; // 优惠券说明

    /**
     * Threshold, discount and cash values are strings, not numbers, so any arithmetic needs the
     * caller to parse them first. The empty-string default must be handled before parsing.
     */
    private String limitLeastCost = ""; // 限制多少钱使用
    private String cardType = ""; // 优惠券类型
    private String discount = ""; // 折扣
    private String cashAmount = ""; // 代金券金额

    private String limitUseDateStart = ""; // 限制使用开始时间
    private String limitUseDateEnd = ""; // 限制使用结束时间
    private String limitUseDateCount = ""; // 限制几天使用
    /**
     * This is a primitive int with no initializer, so it is 0 until set.
     */
    private int limitUseDateType; // 限制使用日期类型
    /**
     * This field and couponType below start at 1, not 0, so an object whose setters are never
     * called reports 1 for both.
     */
    private int limitSuperposed = 1; // 卡券期间是否可叠加
    /**
     * This holds the restriction as a single string. limitProductList below holds CouponProduct
     * objects, and limitSubbranch and limitSubbranchList follow the same split. Nothing in this
     * class keeps each pair in step, so setting one leaves the other unchanged.
     */
    private String limitProduct = ""; // 限制使用产品
    private String limitSubbranch = ""; // 限制使用门店

    private int couponType = 1; // 卡券类型
    private int couponStatus; // 卡券状态
    /**
     * isThrow starts at 0, while couponStatus above has no initializer and is also 0 until set.
     */
    private int isThrow = 0; // 是否可抛弃
    private long subbranchId; // 卡券对应的门店id
    private String systemType = ""; // 从属于什么产品
    private String wxCardId = ""; // 微信卡券的id

    /**
     * With serialize = false, fastjson omits useCount when writing JSON, but deserialization is
     * not turned off, so incoming JSON can still fill it. The value therefore survives only in
     * memory on the writing side.
     */
    @JSONField(serialize = false)
    private int useCount = 0; // 优惠券使用次数
    private String cardTypeText = ""; // 优惠券类型的汉字显示
    private String moduleKeyText = ""; // 优惠券键的汉字显示
    private String couponStartTime = ""; // 优惠券有效开始时间
    private String couponExpireTime = ""; // 优惠券有效结束时间
    private String limitUseTime = ""; // 限制使用时间
    /**
     * giftProductList is a string, while giftList below is the list of CouponProduct objects. Like
     * the limit fields, the two are set independently.
     */
    private String giftProductList = ""; // 赠送产品

    /**
     * These and the three lists below start as null rather than empty. A caller that iterates
     * before the matching setter has been called gets a NullPointerException.
     */
    private List<String> limitUseTimeText; // 限制使用时间文字
    private List<String> introduceText; // 优惠券说明文字

    private List<CouponProduct> limitProductList; // 限制使用产品
    private List<CouponSubbranch> limitSubbranchList; // 限制使用的门店
    private List<CouponProduct> giftList; // 赠送产品

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeText() {
        return cardTypeText;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCouponExpireTime() {
        return couponExpireTime;
    }

    public long getCouponId() {
        return couponId;
    }

    public long getCouponRelationId() {
        return CouponRelationId;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getDiscount() {
        return discount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGetTime() {
        return getTime;
    }

    public List<CouponProduct> getGiftList() {
        return giftList;
    }

    public String getGiftProductList() {
        return giftProductList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<String> getIntroduceText() {
        return introduceText;
    }

    public int getIsThrow() {
        return isThrow;
    }

    public String getLimitLeastCost() {
        return limitLeastCost;
    }

    public String getLimitProduct() {
        return limitProduct;
    }

    public List<CouponProduct> getLimitProductList() {
        return limitProductList;
    }

    public String getLimitSubbranch() {
        return limitSubbranch;
    }

    public List<CouponSubbranch> getLimitSubbranchList() {
        return limitSubbranchList;
    }

    public int getLimitSuperposed() {
        return limitSuperposed;
    }

    public String getLimitUseDateCount() {
        return limitUseDateCount;
    }

    public String getLimitUseDateEnd() {
        return limitUseDateEnd;
    }

    public String getLimitUseDateStart() {
        return limitUseDateStart;
    }

    public int getLimitUseDateType() {
        return limitUseDateType;
    }

    public String getLimitUseTime() {
        return limitUseTime;
    }

    public List<String> getLimitUseTimeText() {
        return limitUseTimeText;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleKeyText() {
        return moduleKeyText;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This returns the in-memory count even though it is never included in serialized output.
     */
    public int getUseCount() {
        return useCount;
    }

    public String getWxCardId() {
        return wxCardId;
    }

    public long getrCouponId() {
        return rCouponId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeText(String cardTypeText) {
        this.cardTypeText = cardTypeText;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCouponExpireTime(String couponExpireTime) {
        this.couponExpireTime = couponExpireTime;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponRelationId(long couponRelationId) {
        // The bare name on the left refers to the upper-case field; the lower-case parameter is
        // the source.
        CouponRelationId = couponRelationId;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setGiftList(List<CouponProduct> giftList) {
        this.giftList = giftList;
    }

    public void setGiftProductList(String giftProductList) {
        this.giftProductList = giftProductList;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceText(List<String> introduceText) {
        this.introduceText = introduceText;
    }

    public void setIsThrow(int isThrow) {
        this.isThrow = isThrow;
    }

    public void setLimitLeastCost(String limitLeastCost) {
        this.limitLeastCost = limitLeastCost;
    }

    public void setLimitProduct(String limitProduct) {
        this.limitProduct = limitProduct;
    }

    public void setLimitProductList(List<CouponProduct> limitProductList) {
        this.limitProductList = limitProductList;
    }

    public void setLimitSubbranch(String limitSubbranch) {
        this.limitSubbranch = limitSubbranch;
    }

    public void setLimitSubbranchList(List<CouponSubbranch> limitSubbranchList) {
        this.limitSubbranchList = limitSubbranchList;
    }

    public void setLimitSuperposed(int limitSuperposed) {
        this.limitSuperposed = limitSuperposed;
    }

    public void setLimitUseDateCount(String limitUseDateCount) {
        this.limitUseDateCount = limitUseDateCount;
    }

    public void setLimitUseDateEnd(String limitUseDateEnd) {
        this.limitUseDateEnd = limitUseDateEnd;
    }

    public void setLimitUseDateStart(String limitUseDateStart) {
        this.limitUseDateStart = limitUseDateStart;
    }

    public void setLimitUseDateType(int limitUseDateType) {
        this.limitUseDateType = limitUseDateType;
    }

    public void setLimitUseTime(String limitUseTime) {
        this.limitUseTime = limitUseTime;
    }

    public void setLimitUseTimeText(List<String> limitUseTimeText) {
        this.limitUseTimeText = limitUseTimeText;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleKeyText(String moduleKeyText) {
        this.moduleKeyText = moduleKeyText;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setWxCardId(String wxCardId) {
        this.wxCardId = wxCardId;
    }

    public void setrCouponId(long rCouponId) {
        this.rCouponId = rCouponId;
    }
}

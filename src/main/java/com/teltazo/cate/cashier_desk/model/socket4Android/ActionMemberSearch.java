/*
 * Holds the criteria and result fields of a member lookup: ids, phone, marketing number, status,
 * card and chip numbers, name, member kind, stored-value flag and record type. Every field is a
 * string that starts empty rather than null, so getters return "" for anything never set. The
 * public constants give the string codes for isWxUser and hasMoney, as the field comments
 * describe.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

/**
 * 会员信息查询实体
 */
public class ActionMemberSearch {

    /**
     * HAS_MONEY_USER and IS_WX_USER are both "1" but apply to different fields, hasMoney and
     * isWxUser respectively.
     */
    public static final String HAS_MONEY_USER = "1"; //有储值功能的
    public static final String IS_ENTITY_USER = "0"; //实体会员
    public static final String IS_WX_USER = "1"; //微信会员

    private String memberId = ""; //会员ID
    private String memberLevelId = ""; //会员等级ID
    private String phone = ""; //手机号
    private String number = ""; //会员营销号
    private String memberStatus = ""; //会员状态
    private String cardNumber = ""; //IC卡号
    private String oldCardNumber = "";  //会员旧卡号
    private String cardStatus = ""; //卡片状态
    private String chipNumber = ""; //IC卡芯片号
    private String name = ""; //用户姓名
    /**
     * Meant to hold IS_ENTITY_USER ("0") or IS_WX_USER ("1"), but setIsWxUser does no check, so
     * any string is stored as given.
     */
    private String isWxUser = ""; //是否是微信会员：0实体会员，1微信会员
    /**
     * Takes "1" (HAS_MONEY_USER) for stored value and "0" for none; setHasMoney stores any string
     * unchecked.
     */
    private String hasMoney = "";//是否是带储值功能的:1 有0无
    private String recordType = "";//查询的记录类型


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        // The setters accept null, which replaces the empty default, so getters can return null
        // after an explicit null is set.
        this.memberId = memberId;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public String getOldCardNumber() {
        return oldCardNumber;
    }

    public void setOldCardNumber(String oldCardNumber) {
        this.oldCardNumber = oldCardNumber;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getChipNumber() {
        return chipNumber;
    }

    public void setChipNumber(String chipNumber) {
        this.chipNumber = chipNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsWxUser() {
        return isWxUser;
    }

    public void setIsWxUser(String isWxUser) {
        this.isWxUser = isWxUser;
    }

    public String getHasMoney() {
        return hasMoney;
    }

    public void setHasMoney(String hasMoney) {
        this.hasMoney = hasMoney;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}

/*
 * Describes one recharge offer: the amount paid in, the gift amount, a discount, a validity
 * window, and the level and manager it belongs to. Money, discount and times are kept as strings,
 * and every member is a plain accessor.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MemberRechargeSettingData extends CateTableData {

    private long memberLevelId;//等级id
    private long memberManagerId;//会员管理id
    private String settingName = "";//配置标题
    /**
     * baseCash and giftCash default to "0.00", so an offer that was never filled in adds nothing.
     */
    private String baseCash = "0.00";//充值金额
    private String giftCash = "0.00";//赠送金额
    /**
     * The discount defaults to "1.00", whereas MemberWalletRecordData starts its discount at
     * "0.00", so copying an offer into a wallet record should set this field explicitly.
     */
    private String discount = "1.00";//折扣
    /**
     * beginTime and endTime default to the same string, so a setting whose times were never set
     * spans no time between them.
     */
    private String beginTime = "2010-01-01 08:00:00";//开始时间
    private String endTime = "2010-01-01 08:00:00";//结束时间
    private String remark = "";//备注

    public String getBaseCash() {
        return baseCash;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGiftCash() {
        return giftCash;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public long getMemberManagerId() {
        return memberManagerId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setBaseCash(String baseCash) {
        this.baseCash = baseCash;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiftCash(String giftCash) {
        this.giftCash = giftCash;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberManagerId(long memberManagerId) {
        this.memberManagerId = memberManagerId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }
}

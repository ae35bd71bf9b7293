/*
 * Captures one wallet movement for a member: the amounts paid, credited and gifted, the discount
 * and points involved, and the member, level, manager, recharge setting, branch, operator and
 * trade it came from. Amounts are strings defaulting to "0.00". The linked trade can be held both
 * as tradeId and as a full OrderTradeData object. Every member is a plain accessor with no
 * validation.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MemberWalletRecordData extends CateTableData {

    /**
     * fromType and recordType are int codes that default to 0 and are stored as given.
     */
    private int fromType;//来源类型
    private int recordType;//记录类型
    private long memberId;//会员id
    private long memberLevelId;//会员等级id
    private long memberManagerId;//会员管理id
    /**
     * memberRechargeSettingId stays 0 unless the record was produced from a recharge setting and
     * the caller copies that id in.
     */
    private long memberRechargeSettingId;//会员充值id
    private long subbranchId;//分店id
    private long tradeId;//订单id
    private long userId;//操作用户id
    private String subbranchName = "";//分店名
    private String username = "";//操作用户名称
    /**
     * payCash is kept apart from baseCash and giftCash, so a record can show the pre-discount
     * payment alongside what was credited and what was gifted.
     */
    private String payCash = "0.00";//优惠前支付金额
    private String baseCash = "0.00";
    private String giftCash = "0.00";
    /**
     * This discount defaults to "0.00", unlike the "1.00" default in MemberLevelData and
     * MemberRechargeSettingData, so an unset wallet discount reads differently from an unset level
     * or offer discount.
     */
    private String discount = "0.00";
    /**
     * point is a decimal string here, but an int in MemberPointLogData.
     */
    private String point = "0.00";//获得积分
    private String remark = "";
    /**
     * tradeData and tradeId are set independently, so setting one does not update the other.
     * tradeData is null until set.
     */
    private OrderTradeData tradeData;//订单信息

    public String getBaseCash() {
        return baseCash;
    }

    public String getDiscount() {
        return discount;
    }

    public int getFromType() {
        return fromType;
    }

    public String getGiftCash() {
        return giftCash;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public long getMemberManagerId() {
        return memberManagerId;
    }

    public long getMemberRechargeSettingId() {
        return memberRechargeSettingId;
    }

    public String getPayCash() {
        return payCash;
    }

    public String getPoint() {
        return point;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getRemark() {
        return remark;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public String getSubbranchName() {
        return subbranchName;
    }

    public OrderTradeData getTradeData() {
        return tradeData;
    }

    public long getTradeId() {
        return tradeId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setBaseCash(String baseCash) {
        this.baseCash = baseCash;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGiftCash(String giftCash) {
        this.giftCash = giftCash;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberManagerId(long memberManagerId) {
        this.memberManagerId = memberManagerId;
    }

    public void setMemberRechargeSettingId(long memberRechargeSettingId) {
        this.memberRechargeSettingId = memberRechargeSettingId;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }

    public void setTradeData(OrderTradeData tradeData) {
        this.tradeData = tradeData;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

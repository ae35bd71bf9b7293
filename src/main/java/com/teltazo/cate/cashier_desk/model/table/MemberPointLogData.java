/*
 * Records one points movement for a member, tying it to a trade, a branch, the operator and the
 * points rule applied. It uses integer codes for source, record kind and type. Every field is read
 * and written through plain accessors with no logic.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MemberPointLogData extends CateTableData {

    /**
     * fromType, recordType and type are bare int codes that default to 0, and this class does not
     * check their range.
     */
    private int fromType;
    /**
     * The point count is a whole int here, while MemberInfoData keeps points as decimal strings,
     * so converting between the two is up to the caller.
     */
    private int point;
    private int recordType;
    private int type;
    private long memberId;
    private long memberPointRuleId;//会员积分规则id
    private long subbranchId;
    private long tradeId;
    private long userId;
    /**
     * username has no default, unlike most string fields in these tables, so it is null until set.
     */
    private String username;

    public int getFromType() {
        return fromType;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getMemberPointRuleId() {
        return memberPointRuleId;
    }

    public int getPoint() {
        return point;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getSubbranchId() {
        return subbranchId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberPointRuleId(long memberPointRuleId) {
        this.memberPointRuleId = memberPointRuleId;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSubbranchId(long subbranchId) {
        this.subbranchId = subbranchId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * Holds one points rule: a conversion rate and a point type for a member level under a member
 * manager. All fields are plain accessors.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.math.BigDecimal;

public class MemberPointRuleData extends CateTableData {

    /**
     * The rate is a BigDecimal with no default, so it is null until set, and any arithmetic on it
     * must guard against that.
     */
    private BigDecimal conversionRate;//积分转换率
    private int pointType;//积分类型
    private long memberLevelId;//会员等级
    private long memberManagerId;//会员管理id

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public long getMemberLevelId() {
        return memberLevelId;
    }

    public long getMemberManagerId() {
        return memberManagerId;
    }

    public int getPointType() {
        return pointType;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setMemberLevelId(long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public void setMemberManagerId(long memberManagerId) {
        this.memberManagerId = memberManagerId;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }
}

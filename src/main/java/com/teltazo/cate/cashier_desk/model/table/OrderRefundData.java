/*
 * Records one refund against a trade. It holds the refunded amount, a separate privilege amount,
 * the pay type, the shift record and account involved, and whether the refund was before or after
 * sale. All of it is stored exactly as callers set it.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class OrderRefundData extends CateTableData {

    private String moduleKey      = "";
    private long   tradeId;
    private long userId          = 0L;
    /**
     * 退款金额
     */
    private String refundFee;
    /**
     * 权限金额
     */
    private String privilegeRefundFee = "0.00";
    private long   workRecordId;

    /**
     支付类型
     */
    private String payType;

    /**
     售后 1售前 2 售后
     */
    private int type = 1;
    /**
     * 类型 ，0-正确退款-1-错误退款
     */
    private int afterSaleStatus;

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getPrivilegeRefundFee() {
        return privilegeRefundFee;
    }

    public void setPrivilegeRefundFee(String privilegeRefundFee) {
        this.privilegeRefundFee = privilegeRefundFee;
    }

    public long getWorkRecordId() {
        return workRecordId;
    }

    public void setWorkRecordId(long workRecordId) {
        this.workRecordId = workRecordId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one payment line of a trade: its status, its bill and cash type codes, the owning trade
 * and member, an amount as a two-decimal string, a remark and a pay type. plusAmount lets several
 * payments be summed into the same line.
 */
package com.teltazo.cate.cashier_desk.model.table;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

/**
 * 订单交易详情
 */
public class OrderTradeDetailData extends CateTableData {
    /**
     交易账单状态 1 正常 2 退款
     */
    private int            status = 1;
    /**
     模块key
     */
    private String         moduleKey = "";
    /**
     交易账单类型 1 交易编号
     */
    private int            billType = 1;
    /**
    支付类别 1 现金 其他 电子支付
     */
    private int            cashType = 1;
    /**
     关联交易ID
     */
    private long           tradeId;
    /**
     账单交易会员ID
     */
    private long           memberId;
    /**
     总金额
     */
    private String         amount = "0.00";
    /**
     备注
     */
    private String         remark = "";
    /**
     支付类型 为null现金支付  否则电子支付
     */
    private String         payType = "";

    public String getAmount() {
        return amount;
    }

    public int getBillType() {
        return billType;
    }

    public int getCashType() {
        // cashType defaults to 1 and is stored independently of payType; nothing here keeps the
        // two in step.
        return cashType;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        // Status starts at 1, the normal value, until setStatus changes it.
        return status;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
    public long getTradeId() {
        return tradeId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void plusAmount(String currentAmount) {
        // Parses the current amount and the argument, adds them and stores the formatted sum back
        // into amount. Starting from the default "0.00", adding "10.00" and then "2.50" leaves
        // 12.50.
        amount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(amount).add(FrameUtilBigDecimal.getBigDecimal(currentAmount)));
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Although declared at the end, this field is used by setUserId and getUserId above; it starts
     * at 0.
     */
    private long userId;
}

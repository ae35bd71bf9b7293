/*
 * Records one member consumption event sent over the socket. It extends SocketDetailData with the
 * member id, the paid and remaining amounts, the operator's account and name, the key of the
 * consumed entity and the trade record id. The setters return void, so the fields are filled one
 * statement at a time.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;

/**
 * 客户消费动作实体
 */
public class ActionMemberPay extends SocketDetailData {
    private long memberId; //用户ID
    /**
     * Amounts are strings, so any arithmetic needs the caller to parse them.
     */
    private String payAmount; //本次消费的金额
    private String remainAmount; //用户剩余金额
    /**
     * Unlike username, this field and moduleKey default to an empty string rather than null.
     */
    private String userAccount = ""; //操作人账号
    private String username; //操作人用户名
    private String moduleKey = ""; //本次消费的实体key
    private long tradeId;//消费记录的ID


    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }


    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }
}

/*
 * Logs one confirmed payment: the order and trade it belongs to, the staff member who confirmed
 * it, the amount and method, and the confirmation time. All values are stored as given through
 * plain accessors. Ids default to 0 and text fields default to non-null strings.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class LogConfirmPayRecordData extends CateTableData {
    private long orderId; // 账单id
    private long tradeId; // 交易id

    private long userId; // 确认收款员工
    private String username = ""; // 员工名字
    /**
     * The amount is text starting at "0.00", and payType starts empty. Neither value is validated
     * here.
     */
    private String payAmount = "0.00"; // 这次支付多少钱
    private String payType = ""; // 付款方式

    /**
     * This defaults to a fixed timestamp string, not the current time. A record whose setter is
     * never called carries that constant value.
     */
    private String confirmTime = "2010-01-01 08:00:00"; // 确认收款时间

    public String getConfirmTime() {
        return confirmTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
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

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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

/*
 * Records one buyer entry tied to a trade: the buyer and user ids, a type, a module key, an
 * amount, a reason id with its text, and the consumer's name and phone. It extends CateTableData
 * for the upload and delete flags and the timestamps.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class BuyerRecordData extends CateTableData {

    /**
     * type starts at 1; buyerId, tradeId, userId and reasonId start at 0 until set.
     */
    private int type = 1;
    private long buyerId;
    private long tradeId;
    private long userId;
    private String moduleKey = DEFAULT_STRING;
    /**
     * The amount is a decimal string that defaults to DEFAULT_DECIMAL_ZERO ("0.00"), so it must be
     * parsed, for example with new BigDecimal, before any arithmetic.
     */
    private String amount = DEFAULT_DECIMAL_ZERO;
    private long reasonId;
    /**
     * reason and reasonId are set separately, and nothing here keeps the text in step with the id.
     */
    private String reason = DEFAULT_STRING;
    private String consumerName = DEFAULT_STRING;
    private String consumerPhone = DEFAULT_STRING;

    public String getAmount() {
        return amount;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getReason() {
        return reason;
    }

    public long getReasonId() {
        return reasonId;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setConsumerPhone(String consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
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
}

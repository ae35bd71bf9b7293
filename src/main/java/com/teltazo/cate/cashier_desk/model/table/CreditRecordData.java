/*
 * Stores one credit entry: the credit user, the trade and branch it came from, the amount, and
 * whether it has been repaid. Both creditUserId and a full CreditUserData object can be set.
 * Nothing here keeps the id and the object consistent, so callers decide which one they rely on.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.ArrayList;

public class CreditRecordData extends CateTableData {
    private long creditUserId; // 赊账用户id
    /**
     * This is null until setCreditUserData is called. The getter returns the same instance, so
     * changing it affects this record.
     */
    private CreditUserData creditUserData;

    private long tradeId; // 外键：交易id
    private long subbranchId; // 交易所属的分店id
    /**
     * recordType starts at 1 and isPay starts at 0 until set.
     */
    private int recordType = 1; // 记录类型
    private int isPay = 0; // 是否已经还款了
    /**
     * The amount is kept as text starting at "0.00", not as a number, so it must be parsed for
     * arithmetic.
     */
    private String amount = "0.00"; // 这次赊账的金额
    /**
     * This list is null until set. The setter stores the caller's list reference, so later changes
     * made through either side are shared.
     */
    private ArrayList<OrderTradeDetailData> orderTradeDetailDatas; // 交易明细

    public String getAmount() {
        return amount;
    }

    public CreditUserData getCreditUserData() {
        return creditUserData;
    }

    public long getCreditUserId() {
        return creditUserId;
    }

    public int getIsPay() {
        return isPay;
    }

    public ArrayList<OrderTradeDetailData> getOrderTradeDetailDatas() {
        return orderTradeDetailDatas;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreditUserData(CreditUserData creditUserData) {
        this.creditUserData = creditUserData;
    }

    public void setCreditUserId(long creditUserId) {
        this.creditUserId = creditUserId;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setOrderTradeDetailDatas(ArrayList<OrderTradeDetailData> orderTradeDetailDatas) {
        this.orderTradeDetailDatas = orderTradeDetailDatas;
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
}

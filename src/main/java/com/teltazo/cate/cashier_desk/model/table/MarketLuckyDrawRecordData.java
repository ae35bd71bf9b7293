/*
 * Holds one draw's ids, the name of the product won and two int flags. Each field is stored and
 * returned unchanged, with ids, isWin and status starting at 0 and productName as an empty string.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * A member's draw in a lucky-draw activity, a row of market_lucky_draw_record.
 */
public class MarketLuckyDrawRecordData extends CateTableData {

    private long activityId;
    private long memberId;
    /**
     * drawProductId and productId are separate ids kept side by side, and nothing here ties one to
     * the other.
     */
    private long drawProductId;
    private long productId;
    private String productName = "";
    /**
     * isWin is an int flag rather than a boolean, so any int can be set.
     */
    private int isWin;
    private int status;

    public long getActivityId() {
        return activityId;
    }

    public long getDrawProductId() {
        return drawProductId;
    }

    public int getIsWin() {
        return isWin;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setDrawProductId(long drawProductId) {
        this.drawProductId = drawProductId;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

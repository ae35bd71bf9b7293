/*
 * Describes one prize in a lucky-draw activity, linked to the activity by activityId. It records
 * the product id, total stock, daily stock, times already claimed and win probability. stock
 * starts at 1, while getNum and dailyStock start at 0. probability is a string left null until
 * set, and nothing here parses it. No method adjusts stock and getNum together, so callers update
 * each one separately.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class MarketLuckyDrawProductData extends CateTableData {
    private long productId; // 奖品id
    private int stock = 1; // 库存

    private int getNum = 0; // 已领取次数
    /**
     * The win probability is stored as text with no initializer, so it is null until set and any
     * numeric use needs parsing by the caller.
     */
    private String probability; // 中奖率

    private int dailyStock = 0; // 每日库存
    private long activityId; // 抽奖活动id

    public long getActivityId() {
        return activityId;
    }

    public int getDailyStock() {
        return dailyStock;
    }

    public int getGetNum() {
        return getNum;
    }

    public String getProbability() {
        return probability;
    }

    public long getProductId() {
        return productId;
    }

    public int getStock() {
        return stock;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setDailyStock(int dailyStock) {
        this.dailyStock = dailyStock;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}

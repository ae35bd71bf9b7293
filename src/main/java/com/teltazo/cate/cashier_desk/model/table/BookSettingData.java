/*
 * Booking setting record with a single int mealTime, which defaults to 0 until set.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class BookSettingData extends CateTableData {
    /*餐位时间（用餐间隔）*/
    private int mealTime = 0;

    public int getMealTime() {
        return mealTime;
    }

    public void setMealTime(int mealTime) {
        this.mealTime = mealTime;
    }
}

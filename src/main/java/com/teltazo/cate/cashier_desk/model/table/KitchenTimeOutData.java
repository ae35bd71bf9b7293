/*
 * Holds three escalating kitchen timeout warning levels as longs, each 0 until set. This class
 * does not extend CateTableData, and its fields are package-private. Nothing here enforces any
 * ordering between the three levels.
 */
package com.teltazo.cate.cashier_desk.model.table;

public class KitchenTimeOutData {
    long timeOutTip1; // 第一级超时提示时间
    long timeOutTip2; // 第二级超时提示时间
    long timeOutTip3; // 第三级超时提示时间

    public long getTimeOutTip1() {
        return timeOutTip1;
    }

    public long getTimeOutTip2() {
        return timeOutTip2;
    }

    public long getTimeOutTip3() {
        return timeOutTip3;
    }

    public void setTimeOutTip1(long timeOutTip1) {
        this.timeOutTip1 = timeOutTip1;
    }

    public void setTimeOutTip2(long timeOutTip2) {
        this.timeOutTip2 = timeOutTip2;
    }

    public void setTimeOutTip3(long timeOutTip3) {
        this.timeOutTip3 = timeOutTip3;
    }
}

/*
 * Groups the extra figures for one order: average send time, two charges and a reduction as float,
 * day sequence values and a remark as text, and an int type. It only stores values; no method
 * combines the charges or gives type a meaning.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

/*
  附加信息
 */

public class Extra {
    //平均送达时间
    private float avg_send_time;
    //当天流水序号
    private String daySeq = "";
    //当天排序标识
    private String daySn = "";
    //美团收取费用
    private float mt_charge;
    //门店承担费用
    private float poi_charge;
    //减免金额
    private float reduce_fee;
    //备注
    private String remark = "";
    //类型
    private int type;

    public float getAvg_send_time() {
        return avg_send_time;
    }

    /**
     * daySeq and daySn are kept as text, not numbers, so any ordering by them compares strings,
     * where "10" sorts before "9".
     */
    public String getDaySeq() {
        return daySeq;
    }

    public String getDaySn() {
        return daySn;
    }

    public float getMt_charge() {
        return mt_charge;
    }

    public float getPoi_charge() {
        return poi_charge;
    }

    public float getReduce_fee() {
        return reduce_fee;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setAvg_send_time(float avg_send_time) {
        this.avg_send_time = avg_send_time;
    }

    public void setDaySeq(String daySeq) {
        this.daySeq = daySeq;
    }

    public void setDaySn(String daySn) {
        this.daySn = daySn;
    }

    public void setMt_charge(float mt_charge) {
        this.mt_charge = mt_charge;
    }

    public void setPoi_charge(float poi_charge) {
        this.poi_charge = poi_charge;
    }

    public void setReduce_fee(float reduce_fee) {
        this.reduce_fee = reduce_fee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }
}

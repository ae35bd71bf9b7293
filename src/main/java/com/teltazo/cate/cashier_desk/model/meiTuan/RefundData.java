/*
 * Records one refund as an application half (reason, time, type) and a response half (reason,
 * time, type) plus a long id. Both reason strings default to "", while the times, types and id
 * start at 0, so a refund whose response fields were never set shows resTime 0 and resType 0.
 */
package com.teltazo.cate.cashier_desk.model.meiTuan;

/*
  退款信息
 */

public class RefundData {
    //退款申请原因
    private String applyReason = "";
    //退款申请时间
    private long applyTime;
    //退款申请类型
    private int applyType;
    //退款唯一标识
    private long id;
    //退款响应原因
    private String resReason = "";
    //退款响应时间
    private long resTime;
    //退款响应类型
    private int resType;

    public String getApplyReason() {
        return applyReason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public int getApplyType() {
        return applyType;
    }

    public long getId() {
        return id;
    }

    public String getResReason() {
        return resReason;
    }

    public long getResTime() {
        return resTime;
    }

    public int getResType() {
        return resType;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * applyTime and resTime are plain longs with no unit fixed by this class; comparing them
     * assumes the caller stored both in the same unit.
     */
    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setResReason(String resReason) {
        this.resReason = resReason;
    }

    public void setResTime(long resTime) {
        this.resTime = resTime;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}

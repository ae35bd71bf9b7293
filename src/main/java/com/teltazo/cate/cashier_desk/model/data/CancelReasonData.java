/*
 * Holds one cancellation reason as a text and integer code pair, built either through the setters
 * or through the addData factory.
 */
package com.teltazo.cate.cashier_desk.model.data;

/**
 * 取消原因
 *
 */
public class CancelReasonData {

    /**
     * 取消原因
     * */
    private String reason = "";

    /**
     * 取消原因Id
     * */
    private int reasonCode;

    /**
     * 创建取消原因数据
     * */
    public static CancelReasonData addData(int code, String reason) {

        // Each call makes a new instance, so repeated calls with the same code give separate,
        // unrelated objects.
        CancelReasonData data = new CancelReasonData();

        data.setReason(reason);
        data.setReasonCode(code);

        return data;
    }

    public String getReason() {
        return reason;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }
}

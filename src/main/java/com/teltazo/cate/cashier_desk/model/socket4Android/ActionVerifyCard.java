package com.teltazo.cate.cashier_desk.model.socket4Android;

/**
 * A request to verify (use) a member's coupon card on an order, passed between a handset, this
 * pad and the cloud; username names the staff account that the cloud's answer goes back to.
 * errCode 0 is success, message tells the result.
 */
public class ActionVerifyCard {
    private String couponeRelationId;
    private String orderId;
    private String memberId;
    private String username;
    private int errCode;
    private String message;

    public String getCouponeRelationId() {
        return couponeRelationId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUsername() {
        return username;
    }

    public void setCouponeRelationId(String couponeRelationId) {
        this.couponeRelationId = couponeRelationId;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * Mutable holder grouping a pay type, a success flag, checkout and credit record data, and the
 * nested ActionWxPay and ActionMemberPay objects so they travel as one object; every setter
 * returns void, so calls cannot be chained.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;

public class ActionAddCreditRecord {
    private ActionWxPay actionWxPay;

    /**
     * Starts as "" rather than null, so getPayType stays non-null unless a caller explicitly sets
     * null.
     */
    private String payType = "";

    /**
     * Defaults to false, so a new instance reports failure until setSuccess(true) is called.
     */
    private boolean isSuccess = false;

    private VoidCheckoutData checkoutData;

    private CreditRecordData creditRecordData;

    private ActionMemberPay actionMemberPay;

    public ActionMemberPay getActionMemberPay() {
        return actionMemberPay;
    }

    public ActionWxPay getActionWxPay() {
        return actionWxPay;
    }

    public VoidCheckoutData getCheckoutData() {
        return checkoutData;
    }

    public CreditRecordData getCreditRecordData() {
        return creditRecordData;
    }

    public String getPayType() {
        return payType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setActionMemberPay(ActionMemberPay actionMemberPay) {
        this.actionMemberPay = actionMemberPay;
    }

    public void setActionWxPay(ActionWxPay actionWxPay) {
        this.actionWxPay = actionWxPay;
    }

    public void setCheckoutData(VoidCheckoutData checkoutData) {
        this.checkoutData = checkoutData;
    }

    public void setCreditRecordData(CreditRecordData creditRecordData) {
        this.creditRecordData = creditRecordData;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

/*
 * Reports the cashier's answer about a payment whose result never arrived. Both buttons send the
 * same result object to the order controller's handlePayResult and differ only in the error code
 * set just before.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;

class PayResultConfirmCallback implements DialogConfirm.ConfirmListener {
    final WxPayResultData payResult;
    final CreditBackHandler handler;
    PayResultConfirmCallback(CreditBackHandler handler, WxPayResultData payResult) {
        this.handler = handler;
        this.payResult = payResult;
    }
    @Override
    public void onCancel() {
        // Cancel sends errCode 0, confirm sends -1; the code is written on the shared result
        // object right before it is passed on.
        payResult.setErrCode(0l);
        handler.fragment.getMainApplication().getOrderController().handlePayResult(payResult);
    }
    @Override
    public void onConfirm() {
        payResult.setErrCode(-1l);
        handler.fragment.getMainApplication().getOrderController().handlePayResult(payResult);
    }
}

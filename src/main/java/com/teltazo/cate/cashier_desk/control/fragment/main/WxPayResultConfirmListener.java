/*
 * Feeds a pay result from CheckoutMessageHandler's confirm dialog to the order controller, with
 * the error code set by whichever button was pressed before handlePayResult runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;

class WxPayResultConfirmListener implements DialogConfirm.ConfirmListener {

    final CheckoutMessageHandler parentHandler;
    /**
     * Mutated in place by both buttons, so the error code last set is what handlePayResult
     * receives.
     */
    final WxPayResultData data;

    WxPayResultConfirmListener(CheckoutMessageHandler checkoutMessageHandler, WxPayResultData wxPayResultData) {
        this.parentHandler = checkoutMessageHandler;
        this.data = wxPayResultData;
    }

    @Override
    public void onConfirm() {
        // Confirm marks the result with errCode -1 and skips any pay-record saving.
        data.setErrCode(-1);
        parentHandler.checkoutFragment.getMainApplication().getOrderController().handlePayResult(data);
    }

    @Override
    public void onCancel() {
        // Cancel sets errCode 0. If a void-checkout entry exists for the trade id, the confirmed
        // payment is logged before the pay result.
        data.setErrCode(0);
        VoidCheckoutData voidCheckoutData = parentHandler.checkoutFragment.getMainApplication().getVoidCheckoutDataMap().get(data.getTradeId());
        if (voidCheckoutData != null) {
            parentHandler.checkoutFragment.getMainApplication().getOrderController().saveConfirmPayRecord(voidCheckoutData);
        }
        parentHandler.checkoutFragment.getMainApplication().getOrderController().handlePayResult(data);

    }
}

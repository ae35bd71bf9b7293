/*
 * Lets the cashier settle an online checkout by hand from DialogOnLineCheckout's confirm dialog,
 * the cancel button standing in for a payment-success result. The checkout data for the pay
 * record's trade comes from the application's map or, failing that, the database, and each source
 * goes through the same credit, full-payment or partial-payment branch with a fresh
 * WxPayResultData. The confirm button does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;

class ConfirmPaidListener implements DialogConfirm.ConfirmListener {
    final DialogOnLineCheckout checkout;
    final PayRecordData payRecord;
    ConfirmPaidListener(DialogOnLineCheckout checkout, PayRecordData payRecord) {
        this.checkout = checkout;
        this.payRecord = payRecord;
    }

    /**
     * No action here; all handling is in onCancel.
     */
    @Override
    public void onConfirm() {

    }

    /**
     * 该动作替代支付成功操作
     */
    @Override
    public void onCancel() {
        // A null pay record makes the cancel button do nothing, with no toast.
        if(payRecord != null){
            long tradeId = payRecord.getTradeId();
            //先从Map中获取数据，map没有获取到，从数据库获取，都获取不到就提示数据已过期
            VoidCheckoutData voidCheckoutData = checkout.activity.getMainApplication().getVoidCheckoutMap().get(tradeId);
            if(voidCheckoutData != null){
                // A checkout with a credit record goes only through completeCreditPayment.
                // saveConfirmPayRecord is not called on that path.
                if(voidCheckoutData.getCreditRecordData() != null){
                    checkout.activity.getMainApplication().getOrderController().completeCreditPayment(voidCheckoutData, new WxPayResultData());
                }else{
                    checkout.activity.getMainApplication().getOrderController().saveConfirmPayRecord(voidCheckoutData);
                    // compareTo returning 0 means paid equals due, e.g. 50 of 50 goes to
                    // completePayment; 30 of 50, or 60 of 50, goes to settleCheckout.
                    if(voidCheckoutData.getAllPayAmount().compareTo(voidCheckoutData.getShouldAmount()) == 0){//进入全额结账流程
                        checkout.activity.getMainApplication().getOrderController().completePayment(voidCheckoutData, new WxPayResultData());
                    }else{//进入半额结账流程
                        checkout.activity.getMainApplication().getOrderController().settleCheckout(voidCheckoutData, new WxPayResultData());
                    }
                }
            }else{
                // The database lookup takes the trade id as a decimal string, while the map is
                // keyed by the long.
                VoidCheckoutData voidCheckoutData1 = checkout.activity.getMainApplication().getVoidCheckoutDao().findDataByTradeId(String.valueOf(payRecord.getTradeId()));
                if(voidCheckoutData1 != null){
                    // Same branching as the map path, applied to the record read from the
                    // database.
                    if(voidCheckoutData1.getCreditRecordData() != null){
                        checkout.activity.getMainApplication().getOrderController().completeCreditPayment(voidCheckoutData1, new WxPayResultData());
                    }else{
                        checkout.activity.getMainApplication().getOrderController().saveConfirmPayRecord(voidCheckoutData1);
                        if(voidCheckoutData1.getAllPayAmount().compareTo(voidCheckoutData1.getShouldAmount()) == 0){//进入全额结账流程
                            checkout.activity.getMainApplication().getOrderController().completePayment(voidCheckoutData1, new WxPayResultData());
                        }else{//进入半额结账流程
                            checkout.activity.getMainApplication().getOrderController().settleCheckout(voidCheckoutData1, new WxPayResultData());
                        }
                    }
                }else{
                    checkout.activity.getFrameToastData().reset().setMessage("操作失败，数据已过期！");
                    checkout.activity.showToast();
                }
            }
        }
    }
}

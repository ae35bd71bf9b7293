/*
 * Settles an order that already has money paid when the prompt is answered through onCancel. It
 * writes one refund record for each of the wallet, wx and alipay paid amounts that are above zero.
 * It then clears the order's paid info, saves the order and dismisses the checkout dialog.
 * onConfirm does nothing, so the paid info stays.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

class RefundConfirmListener implements DialogConfirm.ConfirmListener {
    final DialogNewFastCheckout checkout;
    final PaidInfoData paidInfo;

    @Override
    public void onConfirm() {
    }

    RefundConfirmListener(DialogNewFastCheckout dialogNewFastCheckout, PaidInfoData paidInfoData) {
        this.checkout = dialogNewFastCheckout;
        this.paidInfo = paidInfoData;
    }

    @Override
    public void onCancel() {
        // One refund record per channel that was already paid
        if (this.paidInfo.getWalletPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            // Amounts of zero or below create no record. For example, wallet 20, wx 0 and alipay
            // 15.5 write two records with fees "20.00" and "15.50", both under the same paid trade
            // id.
            OrderRefundData walletRefund = new OrderRefundData();
            walletRefund.setWorkRecordId(this.checkout.mainActivity.getMainApplication().getWorkRecord().get_id());
            // The fee is the absolute value formatted to two decimals; the user id is the current
            // staff account and the work record is the current one.
            walletRefund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(this.paidInfo.getWalletPaidAmount().abs()));
            walletRefund.setUserId(this.checkout.mainActivity.getMainApplication().getStaffAccount().get_id());
            walletRefund.setPayType("member_wallet");
            walletRefund.setModuleKey(this.checkout.orderInfo.getModuleKey());
            walletRefund.setTradeId(this.paidInfo.getPaidTradeId());
            // Each record is stored through the order refund DAO as soon as it is built.
            this.checkout.mainActivity.getMainApplication().getOrderRefundDao().addData(walletRefund);
        }
        if (this.paidInfo.getWxPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            OrderRefundData wxRefund = new OrderRefundData();
            wxRefund.setWorkRecordId(this.checkout.mainActivity.getMainApplication().getWorkRecord().get_id());
            wxRefund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(this.paidInfo.getWxPaidAmount().abs()));
            wxRefund.setUserId(this.checkout.mainActivity.getMainApplication().getStaffAccount().get_id());
            wxRefund.setPayType("wx");
            wxRefund.setModuleKey(this.checkout.orderInfo.getModuleKey());
            wxRefund.setTradeId(this.paidInfo.getPaidTradeId());
            this.checkout.mainActivity.getMainApplication().getOrderRefundDao().addData(wxRefund);
        }
        if (this.paidInfo.getAliPaidAmount().compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
            OrderRefundData aliRefund = new OrderRefundData();
            aliRefund.setWorkRecordId(this.checkout.mainActivity.getMainApplication().getWorkRecord().get_id());
            aliRefund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(this.paidInfo.getAliPaidAmount().abs()));
            aliRefund.setUserId(this.checkout.mainActivity.getMainApplication().getStaffAccount().get_id());
            aliRefund.setPayType("alipay");
            aliRefund.setModuleKey(this.checkout.orderInfo.getModuleKey());
            aliRefund.setTradeId(this.paidInfo.getPaidTradeId());
            this.checkout.mainActivity.getMainApplication().getOrderRefundDao().addData(aliRefund);
        }
        // The listener keeps its own paidInfo reference, so clearing it on the order does not
        // change the amounts already read.
        this.checkout.orderInfo.setPaidInfo(null);
        // The order is saved only after every refund record is added, and the dialog closes last.
        this.checkout.mainActivity.getMainApplication().getOrderInfoDao().update(this.checkout.orderInfo);
        this.checkout.dismiss();
    }
}

/*
 * Turns the result of the member wallet payment dialog into a checkout step on the fragment it
 * holds. A result with member data, errcode 0 and an empty number counts as a completed wallet
 * payment. Such a result leads to one of three steps: a confirmation dialog showing the amount
 * payable, a "member_wallet" payment part when hybrid pay is checked, or a direct call to
 * printAndCheckout. Any other result clears memberPromptPending, keeps the amount in
 * memberPayAmount and looks the member up again, either by barcode or by error code. Cancelling
 * reapplies the price settings and refreshes the coupon summary.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewMemberPay;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

/**
 * 会员钱包支付回调
 */
class CheckoutMemberPayCallback implements DialogNewMemberPay.PayCallback {

    final CheckoutFragmentV3 fragment;

    CheckoutMemberPayCallback(CheckoutFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaid(MemberInfoData memberInfoData, String number, long errcode, BigDecimal payAmount, boolean inputEndsWith0) {

        // Both branches call isEmpty on number, so number must not be null. A non-empty number
        // with errcode 0 falls to the else branch and is resolved as a barcode.
        if (memberInfoData != null && errcode == 0 && number.isEmpty()) {
            // 需要确认时先弹出支付确认框
            if (inputEndsWith0) {
                DialogConfirm dc = new DialogConfirm();
                dc.setConfirmListener(new HybridPayConfirmListener(this, payAmount));
                dc.showWithSize(
                        this.fragment.getFragmentManager()
                        , "会员钱包支付"
                        , "是否确认支付？"
                        , 0
                        , (int) this.fragment.getMainActivity().getResources().getDimension(R.dimen.dp_800)
                        , (int) this.fragment.getMainActivity().getResources().getDimension(R.dimen.dp_650)
                        , "应付金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(payAmount)
                        , true
                );
            } else {
                // 混合支付
                if (this.fragment.cbHybridPay.isChecked()) {
                    // With hybrid pay checked, the wallet amount is added as one payment part.
                    // printAndCheckout runs only when hybrid pay is off.
                    this.fragment.payWithType(
                            "",
                            "member_wallet",
                            FrameUtilBigDecimal.bigDecimal2String_2(payAmount),
                            ""
                    );
                } else {
                    this.fragment.printAndCheckout(null, "member_wallet");
                }
            }
        } else {
            this.fragment.memberPromptPending = false;
            this.fragment.memberPayAmount = payAmount;
            if (!number.isEmpty() && errcode == 0) {
                this.fragment.queryMemberByBarcode(number);
            } else {
                // Example: errcode 5 with an empty number calls queryMemberExactly with "5" as its
                // fourth argument and the other four arguments empty.
                this.fragment.queryMemberExactly("", "", "", String.valueOf(errcode), "");
            }
        }
    }

    @Override
    public void onCancel() {
        // This runs only on cancel. Price settings are reapplied first, and the coupon summary is
        // refreshed after them.
        this.fragment.applyOrderPriceSettings();
        this.fragment.refreshOrderSummaryWithCoupons();
    }
}

/*
 * Acts on the member wallet payment confirmation. onCancel charges the held amount: as a part
 * payment if hybrid pay is ticked, otherwise as a full wallet checkout. onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

class HybridWalletConfirmListener implements DialogConfirm.ConfirmListener {
    final MemberPayListener parent;
    final BigDecimal amount;

    @Override
    public void onConfirm() {
    }

    HybridWalletConfirmListener(MemberPayListener memberPayListener, BigDecimal bigDecimal) {
        this.parent = memberPayListener;
        this.amount = bigDecimal;
    }

    @Override
    public void onCancel() {
        // The checkbox is read when this callback runs, not when the dialog opened.
        if (this.parent.checkout.cbHybridPay.isChecked()) {
            this.parent.checkout.submitPartPayment("", "member_wallet", FrameUtilBigDecimal.bigDecimal2String_2(this.amount), "");
        } else {
            this.parent.checkout.confirmCheckout(null, "member_wallet");
        }
    }
}

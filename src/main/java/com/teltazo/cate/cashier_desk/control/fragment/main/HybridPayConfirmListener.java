/*
 * Dialog listener for a member payment prompt: on cancel it calls the fragment's payWithType with
 * "member_wallet" and the held amount when the hybrid pay box is ticked, and otherwise calls
 * printAndCheckout with "member_wallet"; confirming does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

class HybridPayConfirmListener implements DialogConfirm.ConfirmListener {
    final CheckoutMemberPayCallback owner;
    final BigDecimal amount;

    HybridPayConfirmListener(CheckoutMemberPayCallback owner,
                             BigDecimal price) {
        this.owner = owner;
        this.amount = price;
    }

    @Override
    public void onCancel() {
        if (owner.fragment.cbHybridPay.isChecked()) {
            // The BigDecimal is turned into a string by bigDecimal2String_2 before being passed as
            // the third argument.
            owner.fragment.payWithType("", "member_wallet",
                    FrameUtilBigDecimal.bigDecimal2String_2(amount), "");
        } else {
            owner.fragment.printAndCheckout(null, "member_wallet");
        }
    }

    @Override
    public void onConfirm() {

    }
}

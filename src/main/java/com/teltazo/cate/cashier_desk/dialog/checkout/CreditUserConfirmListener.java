/*
 * Handles the full-amount credit confirmation. onCancel runs creditCheckout for the held credit
 * user. onConfirm drops the credit and returns the checkout dialog to its default pay type.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

class CreditUserConfirmListener implements DialogConfirm.ConfirmListener {
    final CreditPayListener parent;
    final CreditUserData creditUser;

    CreditUserConfirmListener(CreditPayListener creditPayListener, CreditUserData creditUserData) {
        this.parent = creditPayListener;
        this.creditUser = creditUserData;
    }

    @Override
    public void onConfirm() {
        this.parent.checkout.selectDefaultPayModel();
    }

    @Override
    public void onCancel() {
        // Only the user is passed on here; creditAmount is not set on this path.
        this.parent.checkout.creditCheckout(this.creditUser);
    }
}

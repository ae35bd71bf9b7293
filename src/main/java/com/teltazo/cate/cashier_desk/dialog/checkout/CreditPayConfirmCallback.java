/*
 * Adds a credit user with the captured name and phone through the credit pay dialog when the
 * confirm dialog reports its cancel callback; its confirm callback does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class CreditPayConfirmCallback implements DialogConfirm.ConfirmListener {
    final DialogCreditPayOrAddCreditUser dialog;
    final String name;
    final String phone;
    CreditPayConfirmCallback(DialogCreditPayOrAddCreditUser dialog, String name, String phone) {
        this.dialog = dialog;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        dialog.addCreditUser(name, phone);
    }
}

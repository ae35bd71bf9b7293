/*
 * Only afterTextChanged acts on CouponCheckoutDialog, reading the edited text's length each time,
 * while the before and during callbacks stay empty.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the coupon dialog's clear button only while the typed coupon code has text.
 */
class CouponCodeWatcher implements TextWatcher {
    final CouponCheckoutDialog dialog;

    CouponCodeWatcher(CouponCheckoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // GONE drops the button from the layout: an empty field (length 0) hides it, and any
        // character shows it again.
        dialog.btnClearInput.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

/*
 * Keeps the booking dialog's clear-phone button in step with the phone field, hiding it when the
 * field is empty and showing it otherwise.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the booking dialog's clear button only while the phone field has text.
 */
class PhoneTextWatcher implements TextWatcher {
    final BookDialog dialog;

    PhoneTextWatcher(BookDialog dialog) {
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
        // GONE rather than INVISIBLE, so the hidden button gives up its layout space until the
        // field has text again.
        dialog.clearPhoneButton.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

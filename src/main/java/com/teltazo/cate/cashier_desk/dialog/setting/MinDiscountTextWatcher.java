/*
 * Keeps the minimum-discount dialog's clear button in step with its input field, hiding it when
 * the field is empty and showing it otherwise.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the minimum discount has text.
 */
class MinDiscountTextWatcher implements TextWatcher {
    final MinDiscountDialog dialog;

    MinDiscountTextWatcher(MinDiscountDialog dialog) {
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
        // This runs after every edit, including text set from code, so clearing the field from
        // code also hides the button.
        dialog.clearButton.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

/*
 * Watches the weight field of the temporary-product dialog and, after each edit, turns text
 * starting with a decimal point into text starting with "0.".
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Completes a leading decimal point of the temporary product's weight to "0.".
 */
class WeightTextWatcher implements TextWatcher {
    final DialogCreateTempProduct dialog;

    WeightTextWatcher(DialogCreateTempProduct dialog) {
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
        //自动补零
        if (editable.toString().startsWith(".")) {
            // The insert fires afterTextChanged again, but the text now starts with "0", so the
            // check fails and this stops. Example: ".5" becomes "0.5".
            editable.insert(0, "0");
        }
    }
}

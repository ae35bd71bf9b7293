package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the reset button in step with the amount field and completes a leading decimal point.
 */
class AmountTextWatcher implements TextWatcher {
    final DialogNewFastCheckout checkout;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    AmountTextWatcher(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = this.checkout.etAmount.getText().toString();
        if (text.isEmpty()) {
            // The reset button hides while the field is empty.
            this.checkout.ibReset.setVisibility(View.GONE);
            return;
        }
        this.checkout.ibReset.setVisibility(View.VISIBLE);
        // A leading decimal point gets a "0" in front
        if (text.startsWith(".")) {
            // setText fires this watcher again; the text no longer starts with ".", so it stops
            // there. Typing ".5" leaves "0.5".
            this.checkout.etAmount.setText("0" + text);
            this.checkout.etAmount.setSelection(this.checkout.etAmount.length());
        }
    }
}

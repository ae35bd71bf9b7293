package com.teltazo.cate.cashier_desk.dialog.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Completes a leading decimal point of a price to "0." and, where the dialog has one, shows the
 * reset button only while the price field has text.
 */
class PriceTextWatcher implements TextWatcher {
    final View resetButton;

    PriceTextWatcher(DialogModifyPrice dialog) {
        this.resetButton = dialog.resetButton;
    }

    PriceTextWatcher(DialogCreateTempProduct dialog) {
        this.resetButton = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (resetButton != null) {
            resetButton.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
        }
        //自动补零
        if (editable.toString().startsWith(".")) {
            editable.insert(0, "0");
        }
    }
}

/*
 * One watcher serves three count dialogs: each constructor picks that dialog's reset view once,
 * and afterTextChanged toggles it by the field's length.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a count dialog's reset button only while its count field has text.
 */
class CountTextWatcher implements TextWatcher {
    /**
     * This is captured at construction, so the dialog's reset view must already be bound by then.
     */
    final View resetButton;

    CountTextWatcher(DialogModifyCount dialog) {
        this.resetButton = dialog.ibReset;
    }

    CountTextWatcher(DialogDetailChangeTableCount dialog) {
        this.resetButton = dialog.ibReset;
    }

    CountTextWatcher(DialogDetailGift dialog) {
        this.resetButton = dialog.resetButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length 0 gives GONE, freeing the space, and any text gives VISIBLE.
        resetButton.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

/*
 * Only afterTextChanged does any work, because the two earlier callbacks are empty, so the button
 * follows the final text of each edit.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the permission dialog's clear button only while the password field has text.
 */
class PasswordTextWatcher implements TextWatcher {
    /**
     * The dialog's clearButton is read on every edit, so it must be bound before the first text
     * change.
     */
    final PermissionDialog dialog;

    PasswordTextWatcher(PermissionDialog dialog) {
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
        // GONE frees the button's layout space: deleting the last character (length 0) hides it,
        // and typing one shows it.
        dialog.clearButton.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

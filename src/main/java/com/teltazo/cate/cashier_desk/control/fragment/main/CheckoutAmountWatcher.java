/*
 * Watches edits to the amount field of a CheckoutFragmentV3. After each change it shows the
 * fragment's reset button only while the field has text, and it turns a leading decimal point into
 * a leading zero.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入金额框内容变化监听
 */
class CheckoutAmountWatcher implements TextWatcher {

    final CheckoutFragmentV3 checkoutFragment;

    CheckoutAmountWatcher(CheckoutFragmentV3 fragment) {
        checkoutFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the fragment's field instead of the Editable argument. An empty field hides the
        // reset button and skips the zero check.
        String currentAmountValue = checkoutFragment.etAmount.getText().toString();
        if (currentAmountValue.isEmpty()) {
            checkoutFragment.ibReset.setVisibility(View.GONE);
            return;
        } else {
            checkoutFragment.ibReset.setVisibility(View.VISIBLE);
        }
        // setText re-enters this watcher. The new text starts with "0", not ".", so the second
        // pass stops here.
        if (currentAmountValue.startsWith(".")) {//若是"."号开头的，则前面直接补“0”
            // For example ".5" becomes "0.5", and the cursor is moved after the last character so
            // typing continues at the end.
            checkoutFragment.etAmount.setText("0" + currentAmountValue);
            checkoutFragment.etAmount.setSelection(checkoutFragment.etAmount.length());
        }
    }
}

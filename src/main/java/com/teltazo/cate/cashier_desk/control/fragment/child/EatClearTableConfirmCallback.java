/*
 * On the dialog's cancel callback, clears the fragment's selectedTable by calling clearTable with
 * an empty string and null; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class EatClearTableConfirmCallback
        implements DialogConfirm.ConfirmListener {
    final EatFragmentV3 fragment;

    EatClearTableConfirmCallback(EatFragmentV3 eatFragmentV3) {
        this.fragment = eatFragmentV3;
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {
        this.fragment.clearTable(this.fragment.selectedTable, "", null);
    }
}

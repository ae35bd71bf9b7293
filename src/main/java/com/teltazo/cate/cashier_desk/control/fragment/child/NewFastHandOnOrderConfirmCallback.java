/*
 * Responds to a DialogConfirm prompt: onCancel checks the order out with true and then reloads it,
 * while onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class NewFastHandOnOrderConfirmCallback implements DialogConfirm.ConfirmListener {

    final NewFastFragmentV3 newFastFragment;

    NewFastHandOnOrderConfirmCallback(NewFastFragmentV3 newFastFragment) {
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Runs before reloadOrder, so the reload sees whatever checkout changed.
        newFastFragment.checkout(true);
        newFastFragment.reloadOrder();
    }
}

/*
 * Confirm-dialog listener for the order detail fragment: its cancel button checks out the
 * fragment's current order and trade again, and confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class RecheckoutConfirmListener implements DialogConfirm.ConfirmListener {
    final OrderDetailFragmentV3 owner;

    RecheckoutConfirmListener(OrderDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // Online method 1 takes checkoutAgain; any other value takes runCheckoutAndReset, both
        // with the same order and trade.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            owner.checkoutAgain(owner.currentOrder, owner.currentTrade);
        } else {
            owner.runCheckoutAndReset(owner.currentOrder, owner.currentTrade);
        }
    }

    @Override
    public void onConfirm() {

    }
}

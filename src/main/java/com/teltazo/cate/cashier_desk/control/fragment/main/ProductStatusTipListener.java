/*
 * Confirm-dialog listener for the hand-over report: its cancel button moves the main activity to
 * ManageFragmentV3, and its confirm button has an empty body.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ProductStatusTipListener implements DialogConfirm.ConfirmListener {
    final HandOverReportFragmentV3 owner;

    ProductStatusTipListener(HandOverReportFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.getMainActivity().changeFragment(ManageFragmentV3.class);
    }

    @Override
    public void onConfirm() {

    }
}

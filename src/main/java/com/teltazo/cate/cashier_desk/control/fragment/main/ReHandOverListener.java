/*
 * Confirm-dialog listener for the hand-over report: its cancel button asks the order controller to
 * redo the handover of the fragment's current workRecord, and confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ReHandOverListener implements DialogConfirm.ConfirmListener {
    final HandOverReportFragmentV3 owner;

    ReHandOverListener(HandOverReportFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.getMainApplication().getOrderController().redoHandover(owner.workRecord);
    }

    @Override
    public void onConfirm() {

    }
}

/*
 * Receives the return-detail dialog's outcome for NormalOrderFragment: confirming opens a second
 * confirmation dialog, whose NormalOrderReturnConfirmListener does the work, while cancelling
 * calls the fragment's resetCancelAndRefresh.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class NormalOrderReturnDetailListener implements DialogReturnDetail.ReturnDetailCallback {
    final NormalOrderFragment fragment;
    NormalOrderReturnDetailListener(NormalOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onConfirm(VoidCheckoutData data) {
        // The VoidCheckoutData is not passed on. NormalOrderReturnConfirmListener cancels the
        // marked items of the application's current orders.
        DialogConfirm dialogConfirm = new DialogConfirm();
        // The confirm listener keeps this object to reach the same fragment in both of its
        // branches.
        dialogConfirm.setConfirmListener(new NormalOrderReturnConfirmListener(this));
        // Title comes from the application_name string resource; the message asks whether to go
        // ahead with returning the dishes.
        dialogConfirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.application_name), "是否确认进行退菜？", 0);
    }

    @Override
    public void cancel() {
        // Same call as the confirm dialog's onConfirm, so both paths leave the fragment in the
        // same state.
        fragment.resetCancelAndRefresh();
    }
}

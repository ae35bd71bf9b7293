/*
 * Handles confirmation in the return-detail dialog for TakeOutFragmentV3 by opening a confirm
 * dialog, whose VoidCheckoutConfirm listener receives the chosen VoidCheckoutData.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class TakeOutReturnDetailCallback implements DialogReturnDetail.ReturnDetailCallback {

    final TakeOutFragmentV3 takeOutFragment;

    TakeOutReturnDetailCallback(TakeOutFragmentV3 takeOutFragment) {
        this.takeOutFragment = takeOutFragment;
    }

    @Override
    public void onConfirm(VoidCheckoutData data) {
        // The return data is not applied here. It is passed with this callback to
        // VoidCheckoutConfirm, which reaches the fragment through this object's field.
        DialogConfirm dialog = new DialogConfirm();
        dialog.setConfirmListener(new VoidCheckoutConfirm(this, data));
        dialog.showMessage(takeOutFragment.getFragmentManager(), "温馨提示", "是否确认进行退菜？", 0);
    }

    @Override
    public void cancel() {

    }
}

/*
 * Connects DialogReturnDetail to CheckoutFragmentV3. A confirmed return first asks for a yes/no
 * confirmation, which CheckoutReturnConfirmListener handles, and cancelling the return dialog
 * resets the fragment's order details.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class RefundRequestListener implements DialogReturnDetail.ReturnDetailCallback {

    final CheckoutFragmentV3 fragment;

    RefundRequestListener(CheckoutFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(VoidCheckoutData voidCheckoutData) {
        // A new DialogConfirm is made on every confirm. CheckoutReturnConfirmListener receives this
        // listener so it can reach the fragment.
        DialogConfirm confirm = new DialogConfirm();
        confirm.setConfirmListener(new CheckoutReturnConfirmListener(this));
        confirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.screen_frame_dialog_title_prompt),
                "是否确认进行退菜？", 0);
    }

    @Override
    public void cancel() {
        // Cancelling restores the fragment's order details through resetOrderDetails.
        fragment.resetOrderDetails();
    }
}

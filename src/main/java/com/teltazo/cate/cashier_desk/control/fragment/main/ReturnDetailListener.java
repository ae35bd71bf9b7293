/*
 * Callback for the return-detail dialog: when it confirms with VoidCheckoutData, a second confirm
 * dialog is shown whose listener either checks out that data or restores the order lines; cancel
 * does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class ReturnDetailListener implements DialogReturnDetail.ReturnDetailCallback {
    final OrderDetailFragmentV3 owner;

    ReturnDetailListener(OrderDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(VoidCheckoutData data) {
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new OrderRefundConfirmListener(this, data));
        // The prompt is shown with the fragment's FragmentManager, and the trailing 0 is passed
        // through to showMessage.
        dialogConfirm.showMessage(owner.getFragmentManager(), "温馨提示", "是否确认进行退菜？", 0);
    }

    @Override
    public void cancel() {

    }
}

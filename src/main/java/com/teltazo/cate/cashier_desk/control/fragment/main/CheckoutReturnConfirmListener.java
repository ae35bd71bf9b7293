package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Confirm cancels the marked items of the checkout's orders and prints the cancel slip. Cancel
 * puts the marked counts back.
 */
class CheckoutReturnConfirmListener implements DialogConfirm.ConfirmListener {
    CheckoutReturnConfirmListener(RefundRequestListener refundRequestListener) {
        owner = refundRequestListener;
    }

    final RefundRequestListener owner;

    @Override
    public void onConfirm() {
        owner.fragment.resetOrderDetails();
    }

    @Override
    public void onCancel() {
        // The items are cancelled before the data is reloaded, so the screen shows the changed
        // order.
        owner.fragment.getMainApplication().getOrderController().cancelOrderProducts(owner.fragment.orderInfos, true, owner.fragment.getMainApplication().getCurrentStaff().getRealName());
        owner.fragment.initData();
    }
}

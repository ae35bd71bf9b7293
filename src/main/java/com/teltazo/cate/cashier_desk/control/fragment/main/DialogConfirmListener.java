package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Confirm runs the fragment's own refund confirmation. Cancel refunds and prints directly.
 */
class DialogConfirmListener implements DialogConfirm.ConfirmListener {
    DialogConfirmListener(RefundRequestListener refundRequestListener) {
        owner = refundRequestListener;
    }

    final RefundRequestListener owner;

    @Override
    public void onConfirm() {
        owner.fragment.confirmRefund();
    }

    @Override
    public void onCancel() {
        // Refund comes before printing, and data is refreshed before the view, so the screen shows
        // the refunded order.
        owner.fragment.getMainApplication().getBusinessManager().refundOrder(owner.fragment.currentOrder);
        owner.fragment.getMainApplication().getBusinessManager().printOrder(owner.fragment.currentOrder, true, owner.fragment.getMainApplication().getCurrentStaff().getRealName());
        owner.fragment.refreshData();
        owner.fragment.refreshView();
    }
}

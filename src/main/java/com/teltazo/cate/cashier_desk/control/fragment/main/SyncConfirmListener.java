package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

import info.brilezo.frame.threads.BrilezoThreadManager;

/**
 * Second confirmation step of a void checkout started by VoidCheckoutListener.
 */
class SyncConfirmListener implements DialogConfirm.ConfirmListener {
    final VoidCheckoutListener listener;
    SyncConfirmListener(VoidCheckoutListener listener) { this.listener = listener; }

    @Override
    public void onCancel() {
        listener.fragment.resetCancelAndRefresh();
    }

    @Override
    public void onConfirm() {
        // The void runs on a background thread. initData is re-run on the UI thread afterwards.
        // The current order and login staff are read when the task runs.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            listener.fragment.getMainApplication().getCheckoutHelper().voidCheckout(listener.fragment.getMainApplication().getCurrentOrderData(), true, listener.fragment.getMainApplication().getLoginStaff().getRealName());
            listener.fragment.getMainActivity().runOnUiThread(() -> {
                listener.fragment.initData();
            });
        });
    }
}

package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

import info.brilezo.frame.threads.BrilezoThreadManager;

/**
 * Second confirmation step of a dish return started by VoidCheckoutListener.
 */
class SyncConfirmListener implements DialogConfirm.ConfirmListener {
    final VoidCheckoutListener listener;
    SyncConfirmListener(VoidCheckoutListener listener) { this.listener = listener; }

    @Override
    public void onConfirm() {
        listener.fragment.resetCancelAndRefresh();
    }

    @Override
    public void onCancel() {
        // The cancel runs on a background thread. initData is re-run on the UI thread afterwards.
        // The current orders and login staff are read when the task runs.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            listener.fragment.getMainApplication().getCheckoutHelper().cancelOrderProducts(listener.fragment.getMainApplication().getCurrentOrderInfoList(), true, listener.fragment.getMainApplication().getLoginStaff().getRealName());
            listener.fragment.getMainActivity().runOnUiThread(() -> {
                listener.fragment.initData();
            });
        });
    }
}

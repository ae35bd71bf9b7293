package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

import info.brilezo.frame.threads.BrilezoThreadManager;

/**
 * Second confirmation step of a dish return started by NormalOrderReturnDetailListener.
 */
class NormalOrderReturnConfirmListener implements DialogConfirm.ConfirmListener {
    final NormalOrderReturnDetailListener listener;
    NormalOrderReturnConfirmListener(NormalOrderReturnDetailListener listener) { this.listener = listener; }

    @Override
    public void onConfirm() {
        listener.fragment.resetCancelAndRefresh();
    }

    @Override
    public void onCancel() {
        // The cancel runs on a background thread. initData is re-run on the UI thread afterwards.
        // The current orders and login staff are read when the task runs.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            listener.fragment.getMainApplication().getOrderController().cancelOrderProducts(listener.fragment.getMainApplication().getCurrentOrderInfoList(), true, listener.fragment.getMainApplication().getLoginStaff().getRealName());
            listener.fragment.getMainActivity().runOnUiThread(() -> {
                listener.fragment.initData();
            });
        });
    }
}

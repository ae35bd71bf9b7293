/*
 * Turns a ResultCallback outcome into a toast on the main activity. Failure shows a message that
 * data is still syncing, and success shows one warning that syncing may lag.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

/**
 * Shows the same toasts as KitchenSubmitCallback. It reaches the fragment through the cancel
 * listener that created it.
 */
class OrderDetailActionCallback implements ResultCallback {
    final RefuseOrderConfirmListener parent;

    OrderDetailActionCallback(RefuseOrderConfirmListener parent) {
        this.parent = parent;
    }

    /**
     * Each outcome resets the activity's shared toast data, sets its own message and then shows
     * it. Nothing else on the screen changes.
     */
    @Override
    public void failure() {
        this.parent.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        this.parent.orderDetailFragment.getMainActivity().showToast();
    }

    @Override
    public void success() {
        this.parent.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        this.parent.orderDetailFragment.getMainActivity().showToast();
    }
}

/*
 * Reports the outcome of a submit from the order detail screen as a toast on the main activity.
 * Failure and success each show one fixed message, and both messages say that data sync may lag.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class KitchenSubmitCallback implements ResultCallback {
    final OrderDetailFragmentV3 orderDetailFragment;

    KitchenSubmitCallback(OrderDetailFragmentV3 orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void failure() {
        this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        this.orderDetailFragment.getMainActivity().showToast();
    }

    @Override
    public void success() {
        this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        this.orderDetailFragment.getMainActivity().showToast();
    }
}

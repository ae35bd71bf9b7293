/*
 * Result callback that turns success or failure into a toast on the main activity of the fragment
 * held by its parent CancelOrderConfirmListener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class FakeOrderCallback implements ResultCallback {
    final CancelOrderConfirmListener parent;

    FakeOrderCallback(CancelOrderConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void success() {
        // reset() clears the shared toast data before the message is set, and showToast() is then
        // called to display it.
        parent.owner.getMainActivity().getFrameToastData().reset().setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        parent.owner.getMainActivity().showToast();
    }

    @Override
    public void failure() {
        parent.owner.getMainActivity().getFrameToastData().reset().setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        parent.owner.getMainActivity().showToast();
    }
}

/*
 * Reports the result of a return sync through the main activity toast of the holder's fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class ReturnSyncCallback implements ResultCallback {

    final TakeOutCancelConfirmListener holder;

    ReturnSyncCallback(TakeOutCancelConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void success() {
        holder.fragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        holder.fragment.getMainActivity().showToast();
    }

    @Override
    public void failure() {
        holder.fragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        holder.fragment.getMainActivity().showToast();
    }
}

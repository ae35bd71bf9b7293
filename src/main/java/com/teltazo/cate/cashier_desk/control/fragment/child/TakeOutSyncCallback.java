/*
 * Reports the result of a take-out sync through the main activity toast of the fragment held here.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class TakeOutSyncCallback implements ResultCallback {

    final TakeOutFragmentV3 fragment;

    TakeOutSyncCallback(TakeOutFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        fragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        fragment.getMainActivity().showToast();
    }

    @Override
    public void failure() {
        fragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        fragment.getMainActivity().showToast();
    }
}

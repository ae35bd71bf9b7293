package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

/**
 * Shows the outcome of an Eleme order operation started by TakeOutRefundConfirmListener. Both messages
 * warn that data sync may lag.
 */
class TakeOutOperationCallback implements ResultCallback{

    final private TakeOutRefundConfirmListener takeOutConfirm;

    TakeOutOperationCallback(TakeOutRefundConfirmListener takeOutConfirm) {
        this.takeOutConfirm = takeOutConfirm;
    }

    @Override
    public void failure() {
        takeOutConfirm.fragment.getMainActivity().getFrameToastData().reset().setMessage("操作失败，数据正在努力同步中，请稍等片刻！");
        takeOutConfirm.fragment.getMainActivity().showToast();
    }

    @Override
    public void success() {
        takeOutConfirm.fragment.getMainActivity().getFrameToastData().reset().setMessage("操作成功，数据同步可能会延迟，请稍等片刻！");
        takeOutConfirm.fragment.getMainActivity().showToast();
    }
}

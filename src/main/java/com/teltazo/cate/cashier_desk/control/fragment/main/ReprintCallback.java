/*
 * Result callback for a reprint request: success does nothing, while failure shows a toast on the
 * main activity of the parent ReprintListener's owner.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class ReprintCallback implements ResultCallback {
    final ReprintListener parent;

    ReprintCallback(ReprintListener parent) {
        this.parent = parent;
    }

    @Override
    public void success() {
    }

    @Override
    public void failure() {
        parent.owner.getMainActivity().getFrameToastData().reset().setMessage("打印缓存已丢失，打印失败！");
        parent.owner.getMainActivity().showToast();
    }
}

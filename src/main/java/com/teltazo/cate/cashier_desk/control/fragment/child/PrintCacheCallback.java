/*
 * Reports a print-cache failure through the main activity toast of the holder's fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;

class PrintCacheCallback implements ResultCallback {

    final HandOverReprintListener holder;

    PrintCacheCallback(HandOverReprintListener holder) {
        this.holder = holder;
    }

    @Override
    public void success() {
    }

    @Override
    public void failure() {
        holder.fragment.getMainActivity().getFrameToastData()
                .reset()
                .setMessage("打印缓存已丢失，打印失败！");
        holder.fragment.getMainActivity().showToast();
    }
}

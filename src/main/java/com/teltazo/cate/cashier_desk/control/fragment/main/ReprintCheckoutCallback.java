/*
 * Callback for a checkout reprint from the print cache, holding the order detail fragment, the
 * trade and the order. Success does nothing; failure posts a confirm dialog saying the print cache
 * is lost and asking whether to print again, whose listener gets this callback plus the trade and
 * order.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

class ReprintCheckoutCallback implements ResultCallback {
    final OrderDetailFragmentV3 owner;
    final OrderTradeData tradeData;
    final OrderInfoData infoData;

    ReprintCheckoutCallback(OrderDetailFragmentV3 owner, OrderTradeData tradeData, OrderInfoData infoData) {
        this.owner = owner;
        this.tradeData = tradeData;
        this.infoData = infoData;
    }

    @Override
    public void success() {
    }

    @Override
    public void failure() {
        // runOnUiThread keeps the dialog work on the main thread whatever thread reports the
        // failure.
        owner.getMainActivity().runOnUiThread(() -> new DialogConfirm()
                .setConfirmListener(new PrintCheckoutConfirmListener(this,tradeData,infoData))
                .showMessage(owner.getFragmentManager(), "温馨提示", "打印缓存已丢失，是否重新打印？", 0));
    }
}

/*
 * Confirm listener that reprints a checkout receipt: on cancel it passes the trade and order data
 * captured at construction, plus an empty string, to the print controller of the fragment reached
 * through its ReprintCheckoutCallback parent. onConfirm is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

class PrintCheckoutConfirmListener implements DialogConfirm.ConfirmListener {
    final ReprintCheckoutCallback parent;
    final OrderTradeData tradeData;
    final OrderInfoData infoData;

    PrintCheckoutConfirmListener(ReprintCheckoutCallback parent, OrderTradeData tradeData, OrderInfoData infoData) {
        this.parent = parent;
        this.tradeData = tradeData;
        this.infoData = infoData;
    }

    @Override
    public void onCancel() {
        parent.owner.getMainApplication().getPrintController().printCheckout(tradeData, infoData, "");
    }

    @Override
    public void onConfirm() {

    }
}

/*
 * Carries out the refusal of the order shown in OrderDetailFragmentV3 when the confirm dialog's
 * cancel button is pressed; its confirm button does nothing. The path depends on the current order
 * and trade: "elemepay" take-out trades go through confirmOrCancelElemeOrder, the pay types
 * "mt_wm_online" and "mt_wm_cash" first ask for a cancel reason, and all other orders are
 * cancelled and refunded. Controller calls run on a background thread, and each path reports back
 * through a callback, a toast or initData on the UI thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.view.DialogCancelReason;

import info.brilezo.frame.threads.BrilezoThreadManager;

class RefuseOrderConfirmListener implements DialogConfirm.ConfirmListener {
    final OrderDetailFragmentV3 orderDetailFragment;

    RefuseOrderConfirmListener(OrderDetailFragmentV3 orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void onCancel() {
        // The outer else is taken only when the module key is "takeOut", the trade id is non-zero
        // and the pay type list is exactly "elemepay".
        if (!this.orderDetailFragment.currentOrder.getModuleKey().equals("takeOut") || this.orderDetailFragment.currentOrder.getTradeId() == 0 || !this.orderDetailFragment.currentTrade.getPayTypeList().equals("elemepay")) {
            if (this.orderDetailFragment.currentTrade != null && (this.orderDetailFragment.currentTrade.getPayTypeList().equals("mt_wm_online") || this.orderDetailFragment.currentTrade.getPayTypeList().equals("mt_wm_cash"))) {
                // The reason dialog opens first; the status change with code 2 runs on a
                // background thread only after a reason is picked, and its result goes to
                // RejectOrderJsonCallback.
                new DialogCancelReason(this.orderDetailFragment.getMainActivity(), 0, cancelReasonData -> BrilezoThreadManager.getInstance().executeCached(() -> this.orderDetailFragment.getMainApplication().getOrderController().changeMeituanOrderStatus(2, this.orderDetailFragment.currentOrder, cancelReasonData, new RejectOrderJsonCallback(this)))).show();
            } else {
                // refresh(1003) and refresh(1004) bracket the refund call on the background
                // thread; initData then redraws on the UI thread.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    this.orderDetailFragment.getMainActivity().getLoadingData().setTitle(this.orderDetailFragment.getMainActivity().getResources().getString(R.string.tips)).setMessage("处理订单中，请稍候。。。");
                    this.orderDetailFragment.getMainActivity().refresh(1003);
                    this.orderDetailFragment.getMainApplication().getOrderController().cancelOrderAndRefund(this.orderDetailFragment.currentOrder, this.orderDetailFragment.getMainApplication().getLoginUser(), 1);
                    this.orderDetailFragment.getMainActivity().refresh(1004);
                    this.orderDetailFragment.getMainActivity().runOnUiThread(() -> this.orderDetailFragment.initData());
                });
            }
        } else {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Passes code 2, an empty string and "fakeOrder"; the returned string is non-empty
                // when there is a message to show.
                String message = this.orderDetailFragment.getMainApplication().getOrderController().confirmOrCancelElemeOrder(2, this.orderDetailFragment.currentOrder, "", "fakeOrder", this.orderDetailFragment.getMainApplication().getShopData(), new OrderDetailActionCallback(this));
                if (!message.isEmpty()) {
                    this.orderDetailFragment.getMainActivity().getFrameToastData().reset().setMessage(message);
                    this.orderDetailFragment.getMainActivity().showToast();
                }
            });
        }
    }

    /**
     * Pressing confirm leaves the order untouched; only the cancel button acts.
     */
    @Override
    public void onConfirm() {

    }
}

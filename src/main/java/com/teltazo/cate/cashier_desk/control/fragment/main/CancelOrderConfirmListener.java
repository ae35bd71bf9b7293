/*
 * Cancels the detail screen's current order when the dialog reports onCancel, and picks the way to
 * do it from the order's module key. Eat-in orders, self-take orders without a trade, and take-out
 * orders that match neither special pay type are cancelled and refunded on a cached background
 * thread. A take-out order whose trade pays by "elemepay" goes through confirmOrCancelElemeOrder
 * instead, and the two "mt_wm" pay types only get a toast. Self-take orders with a trade open a
 * RefundDialog first. Module keys other than these three do nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.selftake.RefundDialog;

import info.brilezo.frame.threads.BrilezoThreadManager;

class CancelOrderConfirmListener implements DialogConfirm.ConfirmListener {
    /**
     * currentOrder and currentTrade are read from this fragment when the dialog answers, not when
     * the listener is built.
     */
    final OrderDetailFragmentV3 owner;

    CancelOrderConfirmListener(OrderDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // getModuleKey must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (owner.currentOrder.getModuleKey()) {
            case "eatIn":
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    // Every background path runs the same steps in order: set the loading text,
                    // refresh(1003), make the controller call, refresh(1004), then reload.
                    owner.getMainActivity().getLoadingData().setTitle(owner.getMainActivity().getResources().getString(R.string.string_prompt)).setMessage("处理订单中，请稍候。。。");
                    owner.getMainActivity().refresh(1003);
                    owner.getMainApplication().getOrderController().cancelOrderAndRefund(owner.currentOrder, owner.getMainApplication().getCurrentStaff(), 0);
                    owner.getMainActivity().refresh(1004);
                    // initData is posted to the UI thread rather than called on the pool thread.
                    owner.getMainActivity().runOnUiThread(() -> owner.initData());
                });
                break;
            case "takeOut":
                // The trade id must be non-zero and currentTrade non-null before the pay-type list
                // is read. The list must equal "elemepay" exactly.
                if (owner.currentOrder.getTradeId() != 0 && owner.currentTrade != null && owner.currentTrade.getPayTypeList().equals("elemepay")) {
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        String errorMessage = owner.getMainApplication().getOrderController().confirmOrCancelElemeOrder(2, owner.currentOrder, "", "fakeOrder", owner.getMainApplication().getShopData(), new FakeOrderCallback(this));
                        // A non-empty return is shown as a toast. An empty return shows nothing,
                        // and no reload follows on this path.
                        if (!errorMessage.isEmpty()) {
                            owner.getMainActivity().getFrameToastData().reset().setMessage(errorMessage);
                            owner.getMainActivity().showToast();
                        }
                    });
                } else if (owner.currentTrade != null && (owner.currentTrade.getPayTypeList().equals("mt_wm_online") || owner.currentTrade.getPayTypeList().equals("mt_wm_cash"))) {
                    // Orders with these two pay types are left unchanged; the user only sees this
                    // message.
                    owner.getMainActivity().getFrameToastData().reset().setMessage("很抱歉，取消失败，美团外卖订单不能取消！");
                    owner.getMainActivity().showToast();
                } else {
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        owner.getMainActivity().getLoadingData().setTitle(owner.getMainActivity().getResources().getString(R.string.string_prompt)).setMessage("处理订单中，请稍候。。。");
                        owner.getMainActivity().refresh(1003);
                        owner.getMainApplication().getOrderController().cancelOrderAndRefund(owner.currentOrder, owner.getMainApplication().getCurrentStaff(), 0);
                        owner.getMainActivity().refresh(1004);
                        owner.getMainActivity().runOnUiThread(() -> owner.initData());
                    });
                }

                break;
            case "selfTake":
                // With a trade, nothing is refunded until the user picks a pay type in
                // RefundDialog. refundOrder then uses that type and its info instead of
                // cancelOrderAndRefund.
                if (owner.currentOrder.getTradeId() != 0 && owner.currentTrade != null) {
                    RefundDialog refundDialog = new RefundDialog(owner.getMainActivity(), R.style.BottomDialog, owner.currentTrade);
                    refundDialog.setListener((payType, payInfo) -> {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            owner.getMainActivity().getLoadingData().setTitle(owner.getMainActivity().getResources().getString(R.string.string_prompt)).setMessage("处理订单中，请稍候。。。");
                            owner.getMainActivity().refresh(1003);
                            owner.getMainApplication().getOrderController().refundOrder(owner.currentOrder, owner.getMainApplication().getCurrentStaff(), payType, payInfo);
                            owner.getMainActivity().refresh(1004);
                            owner.getMainActivity().runOnUiThread(() -> owner.initData());
                        });
                    });
                    refundDialog.show();
                } else {
                    // Without a trade id or trade, the order follows the same cancel-and-refund
                    // path as eat-in.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        owner.getMainActivity().getLoadingData().setTitle(owner.getMainActivity().getResources().getString(R.string.string_prompt)).setMessage("处理订单中，请稍候。。。");
                        owner.getMainActivity().refresh(1003);
                        owner.getMainApplication().getOrderController().cancelOrderAndRefund(owner.currentOrder, owner.getMainApplication().getCurrentStaff(), 0);
                        owner.getMainActivity().refresh(1004);
                        owner.getMainActivity().runOnUiThread(() -> owner.initData());
                    });
                }
                break;
        }
    }

    /**
     * Does nothing; only onCancel acts.
     */
    @Override
    public void onConfirm() {

    }
}

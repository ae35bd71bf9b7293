/*
 * Cancels a take-out order from a DialogConfirm's onCancel, choosing by the trade's pay type:
 * elemepay goes to a background confirmOrCancelElemeOrder call, the two Meituan types are refused
 * with a toast, and any other type is cancelled and refunded through the order controller. The
 * order list is reloaded afterwards in every case.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.frame.threads.BrilezoThreadManager;

class TakeOutRefundConfirmListener implements DialogConfirm.ConfirmListener {

    final TakeOutFragmentV3 fragment;
    private final OrderTradeData payTypeData;
    private final OrderInfoData orderInfo;

    TakeOutRefundConfirmListener(TakeOutFragmentV3 fragment, OrderTradeData payTypeData, OrderInfoData orderInfo) {
        this.fragment = fragment;
        this.payTypeData = payTypeData;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // getPayTypeList() must be non-null here, or equals throws before any branch runs.
        if (payTypeData.getPayTypeList().equals("elemepay")) {
            // Runs on a cached pool thread; a non-empty returned message is shown as a toast, and
            // msg must not be null.
            BrilezoThreadManager.getInstance().executeCached(() -> {
                String msg = fragment.getMainApplication().getOrderController().confirmOrCancelElemeOrder(2, orderInfo, "", "fakeOrder", fragment.getMainApplication().getOperatorName(), new TakeOutOperationCallback(this));
                if (!msg.isEmpty()) {
                    fragment.getMainActivity().getFrameToastData().reset().setMessage(msg);
                    fragment.getMainActivity().showToast();
                }
            });
        } else if (payTypeData.getPayTypeList().equals("mt_wm_online") || payTypeData.getPayTypeList().equals("mt_wm_cash")) {
            // Toast says Meituan take-out orders cannot be cancelled; no order is changed.
            fragment.getMainActivity().getFrameToastData().reset().setMessage("很抱歉，取消失败，美团外卖订单不能取消！");
            fragment.getMainActivity().showToast();
        } else {
            fragment.getMainApplication().getOrderController().cancelOrderAndRefund(orderInfo, fragment.getMainApplication().getCurrentStaff(), 0);
        }
        // Runs right after the branch, so in the elemepay case it may reload before the background
        // call finishes.
        fragment.loadOrders();
    }
}

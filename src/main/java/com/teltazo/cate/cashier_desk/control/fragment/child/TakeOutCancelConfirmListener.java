/*
 * Cancels a take-out order from the cancel button of a confirm dialog, choosing the path by the
 * order's pay type string. Eleme orders are cancelled on a worker thread, Meituan orders first ask
 * for a reason through DialogCancelReason, and all other orders are cancelled and refunded
 * locally. The package-visible fragment field is read by CancelOrderCallback.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.view.DialogCancelReason;

import info.brilezo.frame.threads.BrilezoThreadManager;

class TakeOutCancelConfirmListener implements DialogConfirm.ConfirmListener{

    final TakeOutFragmentV3 fragment;
    private final OrderTradeData payTypeData;
    private final OrderInfoData orderInfo;

    TakeOutCancelConfirmListener(TakeOutFragmentV3 fragment, OrderTradeData payTypeData, OrderInfoData orderInfo) {
        this.fragment = fragment;
        this.payTypeData = payTypeData;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (payTypeData.getPayTypeList().equals("elemepay")) {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                // Operation 2 goes to the Eleme call with the fixed reason fakeOrder; a non-empty
                // returned string is shown as a toast.
                String msg = fragment.getMainApplication().getOrderController().confirmOrCancelElemeOrder(2, orderInfo, "", "fakeOrder", fragment.getMainApplication().getOperatorName(), new ReturnSyncCallback(this));
                if (!msg.isEmpty()) {
                    fragment.getMainActivity().getFrameToastData().reset().setMessage(msg);
                    fragment.getMainActivity().showToast();
                }
            });
        } else if (payTypeData.getPayTypeList().equals("mt_wm_online") || payTypeData.getPayTypeList().equals("mt_wm_cash")) {
            // The reason picked in the dialog becomes the data argument of the Meituan status
            // change, which is sent on a worker thread with CancelOrderCallback reporting the
            // outcome.
            new DialogCancelReason(fragment.getMainActivity(), 0, data -> BrilezoThreadManager.getInstance().executeCached(() -> fragment.getMainApplication().getOrderController().changeMeituanOrderStatus(2, orderInfo, data, new CancelOrderCallback(this)))).show();
        } else {
            // Local orders are handled in place with operation code 1. TakeOutRefundConfirmListener
            // passes 0 to the same call.
            fragment.getMainApplication().getOrderController().cancelOrderAndRefund(orderInfo, fragment.getMainApplication().getCurrentStaff(), 1);
        }
        // loadOrders runs as soon as the branch has handed off its work; the worker threads and
        // the reason dialog are not waited for.
        fragment.loadOrders();
    }
}

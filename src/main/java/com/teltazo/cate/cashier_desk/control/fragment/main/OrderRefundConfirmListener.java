/*
 * Confirm listener behind the return-dishes prompt, working on the order fragment reached through
 * its ReturnDetailListener. onCancel runs the checkout with the prepared VoidCheckoutData on a
 * cached background thread, bracketed by refresh codes 1003 and 1004 on the main activity, and
 * reinitialises the fragment afterwards. onConfirm instead puts each line's pending cancel count
 * back into the line and recomputes its prices and the order's product count.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

class OrderRefundConfirmListener implements DialogConfirm.ConfirmListener {
    final ReturnDetailListener owner;
    final VoidCheckoutData data;

    OrderRefundConfirmListener(ReturnDetailListener owner, VoidCheckoutData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onCancel() {
        // The loading title and message are filled in before refresh(1003) is called.
        owner.owner.getMainActivity().getLoadingData().setTitle(owner.owner.getMainActivity().getResources().getString(R.string.string_prompt)).setMessage("处理订单中，请稍候。。。");
        owner.owner.getMainActivity().refresh(1003);
        // checkout runs off the UI thread, and the follow-up is posted with runOnUiThread, so
        // initData and refresh(1004) run only after checkout returns.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            owner.owner.getMainApplication().getOrderController().checkout(data, "", false);
            owner.owner.getMainActivity().runOnUiThread(() -> {
                owner.owner.initData();
                owner.owner.getMainActivity().refresh(1004);
            });
        });
    }

    @Override
    public void onConfirm() {
        for (OrderDetailData orderDetailData : owner.owner.currentOrder.getOrderDetailDatas()) {
            // The pending cancel count is handed to plusCount and then reset to zero.
            orderDetailData.plusCount(orderDetailData.getApplyCancelCount());
            orderDetailData.setApplyCancelCount(0);
            // True price becomes the privileged amount, and true amount that amount times the line
            // count, both formatted by bigDecimal2String_2; for 12.5 and count 3 the amount is
            // 37.5 before formatting.
            orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
            orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()
                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
        }
        // Recomputed after the loop so the total counts every updated line.
        owner.owner.currentOrder.setProductCount(OrderInfoData.getAllCount(owner.owner.currentOrder.getOrderDetailDatas()));
        owner.owner.initData();
    }
}

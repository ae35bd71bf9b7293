/*
 * Acts on both buttons of the return confirm dialog for the take-out fragment. The confirm handler
 * walks the selected order's details and folds each pending cancel count back in through
 * plusCount. It then clears the cancel reason, recomputes the price and amount, and redraws the
 * fragment. The cancel handler shows a loading state and runs checkout with the held
 * VoidCheckoutData on a worker thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

class VoidCheckoutConfirm implements DialogConfirm.ConfirmListener {

    final TakeOutReturnDetailCallback parent;
    final VoidCheckoutData data;

    VoidCheckoutConfirm(TakeOutReturnDetailCallback parent, VoidCheckoutData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        // Every detail of selectedOrder is rewritten in place, so the later product count and
        // initData read the updated rows.
        for (OrderDetailData detailData : parent.takeOutFragment.selectedOrder.getOrderDetailDatas()) {
            detailData.setCancelReasonText("");
            detailData.setCancelReasonId(0L);
            // The pending cancel count must go to plusCount before it is set to 0. Swapping the
            // two lines would pass 0.
            detailData.plusCount(detailData.getApplyCancelCount());
            detailData.setApplyCancelCount(0);
            // The true price is set from amountWithPrivilege, formatted by bigDecimal2String_2.
            detailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege()));
            // getCount is read after plusCount, so the amount uses the updated count. For example,
            // 12.5 and a count of 3 give 37.5 before formatting.
            detailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege().multiply
                    (FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())))));
        }
        // The order's product count is recomputed from all the details after the loop, because
        // their counts have changed.
        parent.takeOutFragment.selectedOrder.setProductCount(OrderInfoData.getAllCount(parent.takeOutFragment.selectedOrder.getOrderDetailDatas()));
        // initData redraws the fragment from the updated selectedOrder.
        parent.takeOutFragment.initData();
    }

    @Override
    public void onCancel() {
        // The loading title and message are set before refresh(1003), so they are in place when
        // that refresh runs.
        parent.takeOutFragment.getMainActivity().getLoadingData()
                .setTitle(parent.takeOutFragment.getMainActivity().getResources().getString(R.string.tips))
                .setMessage("处理订单中，请稍候。。。");
        // Cancel runs checkout on a worker thread between refresh(1003) and refresh(1004). The
        // second refresh is posted back to the UI thread.
        parent.takeOutFragment.getMainActivity().refresh(1003);
        
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Checkout runs with an empty string and false alongside the held data, and it blocks
            // only this worker thread.
            parent.takeOutFragment.getMainApplication().getOrderController().checkout(data, "", false);
            parent.takeOutFragment.getMainActivity().runOnUiThread(() -> 
                parent.takeOutFragment.getMainActivity().refresh(1004)
            );
        });
    }
}

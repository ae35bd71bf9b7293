/*
 * Confirm-dialog listener bound to one order. Its cancel button, for an order from the eatIn
 * module, cancels and refunds that order on a cached worker thread and then reinitialises the
 * fragment on the UI thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.frame.threads.BrilezoThreadManager;

class EatInCancelConfirmCallback implements DialogConfirm.ConfirmListener {
    final NewFastCancelOrderFragmentV3 cancelFragment;
    /**
     * The order the dialog was opened for; its module key picks the branch in onCancel.
     */
    final OrderInfoData order;

    EatInCancelConfirmCallback(NewFastCancelOrderFragmentV3 cancelFragment, OrderInfoData order) {
        this.cancelFragment = cancelFragment;
        this.order = order;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // A null module key would throw NullPointerException at the hashCode call below.
        String moduleKey = this.order.getModuleKey();
        byte moduleIndex = -1;
        // The hash only narrows the candidates and equals confirms the match, so matching is exact
        // and case-sensitive; any key other than eatIn leaves moduleIndex at -1 and onCancel does
        // nothing.
        switch (moduleKey.hashCode()) {
            case 96279197:
                if (moduleKey.equals("eatIn")) {
                    moduleIndex = 0;
                }
        }

        switch (moduleIndex) {
            case 0:
                // cancelOrderAndRefund runs on a background thread between refresh(1003) and refresh(1004).
                // initData is posted back to the UI thread afterwards.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    this.cancelFragment.getMainActivity().getLoadingData().setTitle(this.cancelFragment.getMainActivity().getResources().getString(R.string.tips)).setMessage("处理订单中，请稍候。。。");
                    this.cancelFragment.getMainActivity().refresh(1003);
                    // The last argument here is 0, while the refusal path in OrderSubmitCallback
                    // passes 1 to the same controller call.
                    this.cancelFragment.getMainApplication().getOrderController().cancelOrderAndRefund(this.order, this.cancelFragment.getMainApplication().getCurrentStaff(), 0);
                    this.cancelFragment.getMainActivity().refresh(1004);
                    this.cancelFragment.getMainActivity().runOnUiThread(() -> {
                        this.cancelFragment.initData();
                    });
                });
            default:
        }
    }
}

/*
 * Reacts to the finish dialog of NewFastFragmentV3. onFinish discards the unsubmitted lines and
 * returns to GetOrderFragmentV3; onCancel checks out, reloads the order and returns to the same
 * screen; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.control.fragment.main.GetOrderFragmentV3;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirmFinish;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

class FinishConfirmListener implements DialogConfirmFinish.FinishListener {

    private final NewFastFragmentV3 fragment;

    FinishConfirmListener(NewFastFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onFinish() {
        // The selection is cleared before the list, so no reference to a removed detail stays
        // behind.
        fragment.selectedDetail = null;
        fragment.selectedProduct = null;
        fragment.detailList.clear();
        fragment.detailAdapter.notifyDataSetChanged();
        if (fragment.orderInfo != null) {
            // Only an unpaid order that is still suspended is switched back, and the change is
            // written locally through updateNotUpload.
            if (fragment.orderInfo.getPaidInfo() == null && fragment.orderInfo.getIsSuspended() == CateTableData.TRUE) {
                fragment.orderInfo.setIsSuspended(CateTableData.FALSE);
                fragment.getMainApplication().getOrderInfoDao().updateNotUpload(fragment.orderInfo);
            }
        }
        fragment.getMainActivity().changeFragment(GetOrderFragmentV3.class);
    }

    @Override
    public void onCancel() {
        fragment.checkout(true);
        fragment.reloadOrder();
        fragment.getMainActivity().changeFragment(GetOrderFragmentV3.class);
    }
}

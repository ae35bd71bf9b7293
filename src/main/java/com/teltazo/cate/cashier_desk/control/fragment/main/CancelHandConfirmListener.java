/*
 * Answers the dialog about a suspended order. Confirming changes nothing; cancelling sets the
 * selected order's suspended flag to FALSE, saves it through updateNotUpload and then resets the
 * fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

class CancelHandConfirmListener implements DialogConfirm.ConfirmListener {
    final GetOrderFragmentV3 fragment;
    CancelHandConfirmListener(GetOrderFragmentV3 fragment) { this.fragment = fragment; }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        fragment.selectedOrder.setIsSuspended(CateTableData.FALSE);
        fragment.getMainApplication().getOrderInfoDao().updateNotUpload(fragment.selectedOrder);
        fragment.reset();
    }
}

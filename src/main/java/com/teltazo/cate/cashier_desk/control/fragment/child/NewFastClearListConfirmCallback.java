/*
 * Reaches straight into the fast-order fragment's package-visible detailList, detailAdapter and
 * orderInfo, and saves through the application's order DAO. Only the dialog's cancel callback
 * changes anything.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

class NewFastClearListConfirmCallback implements DialogConfirm.ConfirmListener {

    final NewFastFragmentV3 newFastFragment;

    NewFastClearListConfirmCallback(NewFastFragmentV3 newFastFragment) {
        this.newFastFragment = newFastFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Cancel clears the detail list. An unpaid suspended order is unsuspended, saved without
        // upload and reloaded; otherwise only the summary is recomputed.
        newFastFragment.detailList.clear();
        // The adapter is told right after the clear, so the list never shows rows that are gone
        // from detailList.
        newFastFragment.detailAdapter.notifyDataSetChanged();
        // The null check comes first, so with no order loaded the code goes to
        // updateDetailSummary.
        if (newFastFragment.orderInfo != null && newFastFragment.orderInfo.getPaidInfo() == null &&
                newFastFragment.orderInfo.getIsSuspended() == CateTableData.TRUE) {
            newFastFragment.orderInfo.setIsSuspended(CateTableData.FALSE);
            newFastFragment.getMainApplication().getOrderInfoDao().updateNotUpload(newFastFragment.orderInfo);
            newFastFragment.reloadOrder();
        }else{
            newFastFragment.updateDetailSummary();
        }
    }
}

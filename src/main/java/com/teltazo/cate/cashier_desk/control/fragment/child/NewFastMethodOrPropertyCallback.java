/*
 * Listens to the method-or-property dialog: each selection change refreshes the fragment's detail
 * summary and list, and confirming does nothing extra.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.order.DialogMethodOrProperty;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

class NewFastMethodOrPropertyCallback
        implements DialogMethodOrProperty.OnSelectionListener {
    final NewFastFragmentV3 fragment;

    NewFastMethodOrPropertyCallback(NewFastFragmentV3 newFastFragmentV3) {
        this.fragment = newFastFragmentV3;
    }

    @Override
    public void onConfirmed(OrderDetailData detail) {}

    @Override
    public void onSelectionChanged() {
        // Summary first, then list; both follow every selection change rather than waiting for
        // confirmation.
        this.fragment.updateDetailSummary();
        this.fragment.refreshDetailList();
    }
}

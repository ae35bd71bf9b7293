/*
 * Listener on a method/property selection dialog for NormalOrderFragment. Each selection change
 * refreshes the fragment's view and then its buttons. The final confirmation callback does
 * nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.order.DialogMethodOrProperty;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

class MethodOrPropertyListener implements DialogMethodOrProperty.OnSelectionListener {
    final NormalOrderFragment fragment;
    MethodOrPropertyListener(NormalOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onConfirmed(OrderDetailData selectedOrderDetail) {

    }

    @Override
    public void onSelectionChanged() {
        fragment.refreshView();
        fragment.refreshButtons();
    }
}

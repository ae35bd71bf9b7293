/*
 * Listener for DialogAllReturn: confirming goes through a permission check for eat_order_cancel
 * before the fragment cancels the order, and backing out reloads the fragment's order list.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogAllReturn;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

class CancelOrderCallback implements DialogAllReturn.ReturnListener {
    final NewFastCancelOrderFragmentV3 cancelFragment;

    CancelOrderCallback(NewFastCancelOrderFragmentV3 cancelFragment) {
        this.cancelFragment = cancelFragment;
    }

    @Override
    public void onConfirm(OrderInfoData order) {
        (new PermissionDialog(this.cancelFragment.getMainActivity())).showWithPermission("eat_order_cancel", "取消订单", (staff) -> {
            this.cancelFragment.confirmCancelOrder(order);
        });
    }

    @Override
    public void cancel() {
        this.cancelFragment.reloadOrders();
    }
}

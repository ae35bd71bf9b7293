/*
 * Lets a confirm dialog trigger a permission-gated cancellation of a table's pre-checkout. The
 * onCancel callback opens a PermissionDialog with the "eat_pre_order_cancel" key and passes it a
 * callback that calls fragment.cancelPreCheckout with the stored table. onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

class CancelPreOrderListener implements DialogConfirm.ConfirmListener {
    final NormalOrderFragment fragment;
    final SubbranchTableData table;
    CancelPreOrderListener(NormalOrderFragment fragment, SubbranchTableData table) {
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public void onCancel() {
        PermissionDialog permissionDialog = new PermissionDialog(fragment.getMainActivity());
        permissionDialog.showWithPermission("eat_pre_order_cancel", "取消预结账", data -> fragment.cancelPreCheckout(table));
    }

    @Override
    public void onConfirm() {

    }
}

/*
 * When the confirm dialog reports cancel, opens a permission check for eat_member_pay_cancel and
 * calls the owner's refundRecharge only from that dialog's callback.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;

class MemberPayCancelListener implements DialogConfirm.ConfirmListener {
    final MemberDetailFragmentV3 owner;

    MemberPayCancelListener(MemberDetailFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        PermissionDialog permissionDialog = new PermissionDialog(owner.getMainActivity());
        // The callback's data argument is ignored.
        permissionDialog.showWithPermission("eat_member_pay_cancel", "撤销充值", (data) -> {
            owner.refundRecharge();
        });
    }

    @Override
    public void onConfirm() {

    }
}

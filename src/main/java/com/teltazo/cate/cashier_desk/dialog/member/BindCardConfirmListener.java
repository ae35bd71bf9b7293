/*
 * On cancel, owner.memberInfo goes to owner.listener if one is set, and then the dialog closes.
 * Confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BindCardConfirmListener implements DialogConfirm.ConfirmListener {
    final MemberCardDialog owner;

    BindCardConfirmListener(MemberCardDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCancel() {
        if (owner.listener != null) {
            owner.listener.onMemberSelected(owner.memberInfo);
        }
        // Dismiss runs even when no listener is set.
        owner.dismiss();
    }

    @Override
    public void onConfirm() {
    }
}

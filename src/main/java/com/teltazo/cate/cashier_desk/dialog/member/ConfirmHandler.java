package com.teltazo.cate.cashier_desk.dialog.member;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ConfirmHandler implements DialogConfirm.ConfirmListener {
    final MemberCardDialog owner;

    ConfirmHandler(MemberCardDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCancel() {
        if (owner.listener != null) {
            owner.listener.onMemberConfirmed(owner.memberInfo);
        }
        owner.dismiss();
    }

    @Override
    public void onConfirm() {
    }
}

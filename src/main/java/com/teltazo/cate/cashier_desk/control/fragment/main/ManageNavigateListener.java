package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ManageNavigateListener implements DialogConfirm.ConfirmListener {
    final HandOverReportFragmentV3 owner;

    ManageNavigateListener(HandOverReportFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.getMainActivity().changeFragment(ManageFragmentV3.class);
    }

    @Override
    public void onConfirm() {

    }
}

/*
 * Login prompt callback: confirming switches to MainFragmentV3 through the main activity, and
 * cancelling opens the hand-over report. LoginMultiShiftConfirmListener behaves the same way.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class LoginSingleShiftConfirmListener implements DialogConfirm.ConfirmListener {
    final LoginFragment fragment;

    LoginSingleShiftConfirmListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.getMainActivity().changeFragment(MainFragmentV3.class);
    }

    @Override
    public void onCancel() {
        this.fragment.openHandOverReport();
    }
}

/*
 * Runnable for the hand-over report that, when run, either logs every client out and goes back to
 * LoginFragment or reloads the report and clears both amount fields.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;

class PrintDoneTask implements Runnable {
    final HandOverReportFragmentV3 owner;

    PrintDoneTask(HandOverReportFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.getMainApplication().isLoggedIn()) {
            owner.getMainApplication().logoutAllClients();
            owner.getMainActivity().changeFragment(LoginFragment.class);
        } else {
            // A logged-in user is still sent to login when the branch setting marks multiple
            // shifts; only single-shift branches stay on the report, refreshed by initData with
            // empty hand-in and backup amount fields.
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                owner.getMainApplication().logoutAllClients();
                owner.getMainActivity().changeFragment(LoginFragment.class);
            } else {
                owner.initData();
                owner.handInAmountEdit.setText("");
                owner.backupAmountEdit.setText("");
            }
        }
    }
}

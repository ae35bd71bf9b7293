/*
 * Confirm-dialog listener for the hand-over report whose cancel button reprints the current work
 * record's daily statement from the print cache, reporting the outcome through ReprintCallback;
 * confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ReprintListener implements DialogConfirm.ConfirmListener {
    final HandOverReportFragmentV3 owner;

    ReprintListener(HandOverReportFragmentV3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        if (owner.workRecord != null) {
            // A reprint needs a stored record (id not 0) whose handoverStatus is not 1; the key is
            // the record id as text, the same key printWorkRecord stores the statement under. A
            // null workRecord does nothing at all.
            if (owner.workRecord.get_id() != 0 && owner.workRecord.getHandoverStatus() != 1) {
                owner.getMainApplication().getPrintController().printAgainByTypeNameAndKey("daily_statement", String.valueOf(owner.workRecord.get_id()), new ReprintCallback(this));
            } else {
                owner.getMainActivity().getFrameToastData().reset().setMessage("该上班记录未交班，不能重打！");
                owner.getMainActivity().showToast();
            }
        }
    }

    @Override
    public void onConfirm() {

    }
}

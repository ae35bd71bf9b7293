/*
 * Reprints the daily statement of a work record that has already been handed over, from the cancel
 * button of a confirm dialog; the confirm button does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class HandOverReprintListener implements DialogConfirm.ConfirmListener {

    final HandOverFragmentV3 fragment;

    HandOverReprintListener(HandOverFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // A null record is ignored without a message; otherwise the record id is the print key,
        // sent under the type name daily_statement with a PrintCacheCallback.
        if (fragment.workRecord != null) {
            // an unsaved record or handover status 1 means the shift has not been handed over yet
            if (!(fragment.workRecord.get_id() == 0 || fragment.workRecord.getHandoverStatus() == 1)) {
                fragment.getMainApplication().getPrintController().printAgainByTypeNameAndKey("daily_statement", String.valueOf(fragment.workRecord.get_id()), new PrintCacheCallback(this));
            } else {
                fragment.getMainActivity().getFrameToastData().reset().setMessage("该上班记录未交班，不能重打！");
                fragment.getMainActivity().showToast();
            }
        }
    }
}

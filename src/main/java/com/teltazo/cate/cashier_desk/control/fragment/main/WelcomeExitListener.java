/*
 * Closes the application through the welcome fragment's MainApplication when the confirm dialog is
 * answered.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class WelcomeExitListener implements DialogConfirm.ConfirmListener{
    final WelcomeFragment fragment;
    WelcomeExitListener(WelcomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.getMainApplication().exit();
    }

    @Override
    public void onCancel() {
        // Cancel also exits, so either answer closes the app.
        fragment.getMainApplication().exit();

    }
}

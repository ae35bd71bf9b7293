/*
 * Behaves exactly like ShutdownConfirmListener: cancelling exits the application through
 * MainApplication.getInstance(), confirming does nothing, and the constructor's application is
 * only stored.
 */
package com.teltazo.cate.cashier_desk.control;


import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ShutdownConfirmListener2 implements DialogConfirm.ConfirmListener {

    @Override
    public void onCancel() {
        MainApplication.getInstance().exit();
    }

    @Override
    public void onConfirm() {
    }

    ShutdownConfirmListener2(MainApplication mainapplication) {
        application = mainapplication;
    }

    final MainApplication application;
}

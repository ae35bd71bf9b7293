/*
 * Requests one autofocus from the dialog's camera using the dialog's autofocus callback, and does
 * nothing while either of those is still null or has been cleared.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

class AutoFocusRunnable implements Runnable {
    final DialogNewMemberPay dialog;

    AutoFocusRunnable(DialogNewMemberPay dialogNewMemberPay) {
        this.dialog = dialogNewMemberPay;
    }

    @Override
    public void run() {
        if (this.dialog.camera == null || this.dialog.autoFocusCallback == null) {
            return;
        }
        this.dialog.camera.autoFocus(this.dialog.autoFocusCallback);
    }
}

/*
 * After each autofocus attempt, whether it succeeded or not, posts the dialog's previewRunnable on
 * the dialog's handler one second later; without a handler nothing is scheduled.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.hardware.Camera;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    final DialogNewMemberPay dialog;

    CameraAutoFocusCallback(DialogNewMemberPay dialogNewMemberPay) {
        this.dialog = dialogNewMemberPay;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (this.dialog.handler != null) {
            this.dialog.handler.postDelayed(this.dialog.previewRunnable, 1000L);
        }
    }
}

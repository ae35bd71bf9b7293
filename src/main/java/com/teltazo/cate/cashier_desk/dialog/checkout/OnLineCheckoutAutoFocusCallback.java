/*
 * After each autofocus pass, successful or not, posts the dialog's retry runnable to its camera
 * handler to run one second later; a null handler stops the cycle.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.hardware.Camera;

class OnLineCheckoutAutoFocusCallback implements Camera.AutoFocusCallback {
    final DialogOnLineCheckout checkout;
    OnLineCheckoutAutoFocusCallback(DialogOnLineCheckout checkout) {
        this.checkout = checkout;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (checkout.cameraHandler != null) {
            checkout.cameraHandler.postDelayed(checkout.retryRunnable, 1000); // 1秒后重新尝试
        }
    }
}

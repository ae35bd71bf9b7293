package com.teltazo.cate.cashier_desk.dialog.checkout;

class AutoFocusRunnable2 implements Runnable {
    final DialogOnLineCheckout checkout;

    AutoFocusRunnable2(DialogOnLineCheckout checkout) {
        this.checkout = checkout;
    }

    @Override
    public void run() {
        // Skipping here ends the retry loop, because only onAutoFocus reposts retryRunnable.
        if (checkout.camera != null && checkout.autoFocusCallback != null) {
            checkout.camera.autoFocus(checkout.autoFocusCallback);
        }
    }
}

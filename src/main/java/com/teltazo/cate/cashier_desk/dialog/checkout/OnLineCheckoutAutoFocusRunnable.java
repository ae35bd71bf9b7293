/*
 * Starts one autofocus pass on the online-checkout dialog's camera with its stored focus callback,
 * and does nothing while either of them is null.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

class OnLineCheckoutAutoFocusRunnable implements Runnable {
    final DialogOnLineCheckout checkout;

    OnLineCheckoutAutoFocusRunnable(DialogOnLineCheckout checkout) {
        this.checkout = checkout;
    }

    @Override
    public void run() {
        if (checkout.camera != null && checkout.autoFocusCallback != null) {
            checkout.camera.autoFocus(checkout.autoFocusCallback);
        }
    }
}

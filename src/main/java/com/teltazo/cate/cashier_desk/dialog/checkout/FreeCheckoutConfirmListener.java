/*
 * Works like CheckoutConfirmListener but holds the checkout dialog directly. On confirm it sends
 * "0.00" with the byte 48 to the serial port if the port is open, then submits the held checkout
 * data; cancel does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class FreeCheckoutConfirmListener implements DialogCheckoutConfirm.ConfirmListener {
    final DialogNewFastCheckout checkout;
    final VoidCheckoutData data;

    @Override
    public void cancel() {
    }

    FreeCheckoutConfirmListener(DialogNewFastCheckout dialogNewFastCheckout, VoidCheckoutData voidCheckoutData) {
        this.checkout = dialogNewFastCheckout;
        this.data = voidCheckoutData;
    }

    @Override
    public void onConfirm() {
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().printText("0.00", (byte) 48);
        }
        this.checkout.submitCheckout(this.data);
    }
}

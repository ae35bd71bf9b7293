/*
 * Confirms a checkout once the user accepts the amount summary. When the serial port is open it
 * first sends "0.00" with the byte 48. It then passes the held checkout data to the checkout
 * dialog's submitCheckout, reached through the parent PaymentTypeListener.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class CheckoutConfirmListener implements DialogCheckoutConfirm.ConfirmListener {
    final PaymentTypeListener parent;
    final VoidCheckoutData data;

    @Override
    public void cancel() {
    }

    CheckoutConfirmListener(PaymentTypeListener paymentTypeListener, VoidCheckoutData voidCheckoutData) {
        this.parent = paymentTypeListener;
        this.data = voidCheckoutData;
    }

    @Override
    public void onConfirm() {
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().printText("0.00", (byte) 48);
        }
        this.parent.checkout.submitCheckout(this.data);
    }
}

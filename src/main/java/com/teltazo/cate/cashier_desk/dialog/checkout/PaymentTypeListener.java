/*
 * Routes the checkout by pay type once a printer is chosen. "wx" and "alipay" first collect an
 * online payment, then submit with its pay code. "member_wallet" submits at once with no code, and
 * "preCheckout" only prints a pre-checkout to the chosen printer. Any other type stores the
 * printer ip on the checkout data and submits it, asking for confirmation first unless a pay model
 * is set or the type is "free" or "credit".
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

class PaymentTypeListener implements PrinterSelectDialog.PrinterSelectListener {
    final DialogNewFastCheckout checkout;

    PaymentTypeListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onPrinterSelected(VoidCheckoutData voidCheckoutData, String payType, String ip) {
        char index;
        // Each hash case is checked again with equals, so an unknown type or a hash collision
        // leaves index at 65535 and takes the generic branch.
        switch (payType.hashCode()) {
            case -1414960566:
                if (payType.equals("alipay")) {
                    index = 1;
                    break;
                }
                index = 65535;
                break;
            case -1280473794:
                if (payType.equals("member_wallet")) {
                    index = 2;
                    break;
                }
                index = 65535;
                break;
            case -885518071:
                if (payType.equals("preCheckout")) {
                    index = 3;
                    break;
                }
                index = 65535;
                break;
            case 3809:
                if (payType.equals("wx")) {
                    index = 0;
                    break;
                }
                index = 65535;
                break;
            default:
                index = 65535;
                break;
        }
        // wx and alipay are paid online before the order is submitted
        if (index == 0 || index == 1) {
            // The online amount is passed as shouldAmount.toString() without two-decimal
            // formatting, and submission waits for the pay-code callback.
            this.checkout.mainActivity.showOnlineCheckout(this.checkout.orderInfo, this.checkout.shouldAmount.toString(), payType, 0, payCode -> this.checkout.submitPayment(payCode, payType, ip));
        } else if (index == 2) {
            this.checkout.submitPayment("", payType, ip);
        } else if (index != 3) {
            voidCheckoutData.setIp(ip);
            if (voidCheckoutData.getPayModelData() == null && !payType.equals("free") && !payType.equals("credit")) {
                String payMethods = this.checkout.buildPayMethodsText();
                // Submission is left to CheckoutConfirmListener.onConfirm; the dialog shows the
                // should, paid and change amounts to two decimals.
                new DialogCheckoutConfirm().setListener(new CheckoutConfirmListener(this, voidCheckoutData)).showWithAmounts(this.checkout.getFragmentManager(), FrameUtilBigDecimal.bigDecimal2String_2(this.checkout.shouldAmount), FrameUtilBigDecimal.bigDecimal2String_2(this.checkout.allPayAmount), FrameUtilBigDecimal.bigDecimal2String_2(this.checkout.changeAmount), payMethods);
                if (SerialPortManager.getInstance().isOpen()) {
                    // The change amount is sent to the serial port as the dialog opens, before the
                    // user confirms.
                    SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(this.checkout.changeAmount), (byte) 52);
                }
            } else {
                this.checkout.submitCheckout(voidCheckoutData);
            }
        } else {
            this.checkout.printPreCheckout(ip);
        }
    }
}

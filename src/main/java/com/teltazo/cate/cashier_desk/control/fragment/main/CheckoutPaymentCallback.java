/*
 * Continues a checkout once a printer has been chosen, with payType deciding which fragment step
 * runs next. "wx" and "alipay" open the activity's online checkout dialog for the amount still
 * owed. "member_wallet" and "preCheckout" go straight to the fragment's async payment or order
 * submission. Every other type either submits directly or first asks for confirmation through
 * VoidCheckoutConfirmCallback. Amounts are read from the shared fragment reference, and every path
 * ends in one of its methods.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCheckoutConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.PrinterSelectDialog;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

class CheckoutPaymentCallback implements PrinterSelectDialog.PrinterSelectListener {
        final CheckoutFragmentV3 fragment;

        CheckoutPaymentCallback(CheckoutFragmentV3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPrinterSelected(final VoidCheckoutData data, final String payType, String printerIp) {
            if (!payType.equals("wx") && !payType.equals("alipay")) {
                if (payType.equals("member_wallet")) {
                    // Wallet payment passes an empty result string together with the pay type and
                    // printer.
                    this.fragment.payWithTypeAsync("", payType, printerIp);
                } else if (payType.equals("preCheckout")) {
                    this.fragment.submitOrderAction(printerIp);
                } else {
                    // The printer address is stored on the data object, so whichever submission
                    // path runs below carries it.
                    data.setIp(printerIp);
                    // Confirmation is asked only when no pay model is attached and the type is
                    // neither "free" nor "credit", and those other cases submit at once. The
                    // dialog shows the should, paid and change amounts with two decimals.
                    if (data.getPayModelData() == null && !payType.equals("free") && !payType.equals("credit")) {
                        String paymentSummary = this.fragment.describePayments();
                        new DialogCheckoutConfirm().setListener(new VoidCheckoutConfirmCallback(this, data))
                                .showWithAmounts(this.fragment.getFragmentManager(), FrameUtilBigDecimal.bigDecimal2String_2(this.fragment.shouldAmount), FrameUtilBigDecimal.bigDecimal2String_2(this.fragment.paidTotal), FrameUtilBigDecimal.bigDecimal2String_2(this.fragment.changeAmount), paymentSummary);
                        // The change amount is also sent to the serial device with code 52, but
                        // only when its port is open.
                        if (SerialPortManager.getInstance().isOpen()) {
                            SerialPortManager.getInstance().printText(FrameUtilBigDecimal.bigDecimal2String_2(this.fragment.changeAmount), (byte)52);
                        }
                    } else {
                        this.fragment.submitCheckoutAsync(data);
                    }
                }
            } else {
                // The amount owed is shouldAmount minus paidAmount as a decimal string, e.g.
                // 100.00 and 30.00 give "70.00". The dialog's result is passed to payWithTypeAsync
                // with the same payType and printer.
                this.fragment.getMainActivity().showOnlineCheckout(this.fragment.orderInfos.get(0), this.fragment.shouldAmount.subtract(this.fragment.paidAmount).toString(), payType, 0, result -> CheckoutPaymentCallback.this.fragment.payWithTypeAsync(result, payType, printerIp));
                // The close listener is attached only if a dialog exists after showOnlineCheckout.
                // When that dialog closes, price settings and the coupon summary are recomputed.
                if (this.fragment.getMainActivity().getOnlineCheckoutDialog() != null) {
                    this.fragment.getMainActivity().getOnlineCheckoutDialog().setDismissListener(() -> {
                        CheckoutPaymentCallback.this.fragment.applyOrderPriceSettings();
                        CheckoutPaymentCallback.this.fragment.refreshOrderSummaryWithCoupons();
                    });
                }
            }

        }
    }

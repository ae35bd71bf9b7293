/*
 * Handles the answer to the checkout confirmation dialog opened by CheckoutPaymentCallback, and
 * submits the checkout held in data when the cashier confirms.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCheckoutConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

class VoidCheckoutConfirmCallback implements DialogCheckoutConfirm.ConfirmListener {
  final CheckoutPaymentCallback owner;

  final VoidCheckoutData data;

  VoidCheckoutConfirmCallback(CheckoutPaymentCallback owner, VoidCheckoutData data) {
    this.owner = owner;
    this.data = data;
  }

  @Override
  public void onConfirm() {
    // When the serial port is open, "0.00" is sent with code 48 before the checkout is submitted.
    if (SerialPortManager.getInstance().isOpen()) SerialPortManager.getInstance().printText("0.00", (byte) 48);
    owner.fragment.submitCheckoutAsync(data);
  }

  /**
   * Cancel does nothing, so the checkout stays unsubmitted and the fragment keeps its current
   * amounts.
   */
  @Override
  public void cancel() {
  }
}

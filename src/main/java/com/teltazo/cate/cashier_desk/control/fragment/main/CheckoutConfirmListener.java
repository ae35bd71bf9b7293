/*
 * Handles the OK button of the checkout confirmation dialog. If the serial-port display is open,
 * it first writes "0.00" there, then has the fragment submit the held VoidCheckoutData
 * asynchronously. Cancel does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCheckoutConfirm;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;

//实现结账确认确定接口
class CheckoutConfirmListener implements DialogCheckoutConfirm.ConfirmListener {

    final VoidCheckoutData data;
    final CheckoutFragmentV3 fragment;

    CheckoutConfirmListener(CheckoutFragmentV3 fragment,VoidCheckoutData data){
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        // The display write is skipped when the port is closed, but checkout is submitted either
        // way.
        if (SerialPortManager.getInstance().isOpen()) {
            SerialPortManager.getInstance().printText("0.00", (byte) 0x30);
        }
        //可以直接结账
        this.fragment.submitCheckoutAsync(data);
    }

    @Override
    public void cancel() {

    }
}

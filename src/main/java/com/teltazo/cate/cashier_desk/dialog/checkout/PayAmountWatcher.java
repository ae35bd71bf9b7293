/*
 * Keeps the entered payment amount from going above the dialog's default amount by putting the
 * default back after any edit that exceeds it or throws.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

class PayAmountWatcher implements TextWatcher {
    final DialogInputPayAmount dialog;

    PayAmountWatcher(DialogInputPayAmount dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Compared as BigDecimal, so 100.50 against a default of 100.00 gives 1, which shows
            // the toast and resets the field to 100.00; an equal value is kept.
            if (FrameUtilBigDecimal.getBigDecimal(dialog.etAmount.getText().toString())
                    .compareTo(FrameUtilBigDecimal.getBigDecimal(dialog.defaultAmount)) > 0) {
                ((MainActivity) dialog.getActivity()).getFrameToastData().reset().setMessage("支付金额不能大于剩余应收金额！");
                ((MainActivity) dialog.getActivity()).showToast();
                dialog.etAmount.setText(dialog.defaultAmount);
            }
        } catch (Exception e) {
            // Any exception thrown during the check also resets the field to the default, but
            // without a toast.
            e.printStackTrace();
            dialog.etAmount.setText(dialog.defaultAmount);
        }
    }
}

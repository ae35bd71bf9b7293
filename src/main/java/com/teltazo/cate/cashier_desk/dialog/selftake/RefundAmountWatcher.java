/*
 * Caps the refund amount typed into RefundDialog at the trade's income amount, reading the
 * dialog's package-visible trade, amountInput and activity fields.
 */
package com.teltazo.cate.cashier_desk.dialog.selftake;

import android.text.Editable;
import android.text.TextWatcher;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

class RefundAmountWatcher implements TextWatcher {
    final RefundDialog dialog;

    RefundAmountWatcher(RefundDialog dialog) {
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
        String refundStr = s.toString();
        BigDecimal refundAmount = FrameUtilBigDecimal.getBigDecimal(refundStr);
        BigDecimal incomeAmount = FrameUtilBigDecimal.getBigDecimal(dialog.trade.getIncomeAmount());
        // An amount above the income, e.g. 50 against an income of 30, is replaced by 30 in
        // two-place form and a toast explains the correction; an equal amount passes. The setText
        // call fires this watcher again, and that second pass sees equal amounts and stops.
        if (refundAmount.compareTo(incomeAmount) > 0) {
            dialog.amountInput.setText(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(dialog.trade.getIncomeAmount())));
            dialog.activity.getFrameToastData().reset().setMessage("退款金额大于实收金额，已修正！");
            dialog.activity.showToast();
        }
    }
}

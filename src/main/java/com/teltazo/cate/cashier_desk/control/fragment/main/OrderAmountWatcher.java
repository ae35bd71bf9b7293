/*
 * Keeps the order-amount query controls of a QueryFragment in step with its amount field after
 * each edit. It reads the field itself rather than the Editable it is handed, and shows or hides
 * the reset button. It writes a range label running from 50 below to 50 above the amount, and
 * stores the formatted amount in the fragment's blankText, which is an empty string when the field
 * is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

/**
 * 订单金额输入框监听,根据输入金额计算前后50的查询范围
 */
class OrderAmountWatcher implements TextWatcher {
    final QueryFragment fragment;

    OrderAmountWatcher(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String originAmountStr = fragment.etOrderAmount.getText().toString();
        if (originAmountStr.isEmpty()) {
            fragment.ibResetOrderAmount.setVisibility(View.GONE);
            fragment.blankText = "";
            fragment.tvOrderAmountRange.setText("无");
        } else {
            fragment.ibResetOrderAmount.setVisibility(View.VISIBLE);
            BigDecimal originAmount = FrameUtilBigDecimal.getBigDecimal(originAmountStr);
            BigDecimal leftAmount = originAmount.subtract(
                    FrameUtilBigDecimal.getBigDecimal("50"));
            // The lower bound is clamped at zero. For an input of 30, 30 − 50 = −20 becomes 0,
            // while the upper bound stays 80.
            if (leftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                leftAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
            }

            BigDecimal rightAmount = originAmount.add(
                    FrameUtilBigDecimal.getBigDecimal("50"));

            fragment.tvOrderAmountRange.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(leftAmount) +
                    "-" + "￥" + FrameUtilBigDecimal.bigDecimal2String_2(rightAmount));

            fragment.blankText = FrameUtilBigDecimal.bigDecimal2String_2(originAmount);
        }
    }
}

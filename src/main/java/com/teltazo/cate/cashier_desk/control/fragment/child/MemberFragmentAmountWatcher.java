/*
 * Recomputes the change due each time the received amount field is edited, and shows the reset
 * button only when the field has text.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

class MemberFragmentAmountWatcher implements TextWatcher {
    final MemberFragmentV3 fragment;

    MemberFragmentAmountWatcher(MemberFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.ibResetAmount.setVisibility(fragment.etMemberReceiveAmount.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        fragment.receiveAmount = BrilezoUtilsBigDecimal.getBigDecimal(fragment.etMemberReceiveAmount.getText().toString());
        // Change is received minus amount due, e.g. 100 received against 88.5 due gives 11.5.
        fragment.changeAmount = fragment.receiveAmount.subtract(fragment.shouldPayAmount);

        // A negative result, such as 50 received against 88.5 due, shows the symbol_line_three
        // string rather than a negative change.
        fragment.tvMemberChangeAmount.setText(String.format("找零金额：￥%s",
                fragment.changeAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0 ?
                        fragment.getResources().getString(R.string.symbol_line_three) :
                        FrameUtilBigDecimal.bigDecimal2String_2(fragment.changeAmount)));

        // The amount due label is rewritten on every edit along with the change.
        fragment.tvMemberShouldPay.setText(String.format("应收金额：￥%s", BrilezoUtilsBigDecimal.bigDecimal2String_2(fragment.shouldPayAmount)));
    }
}

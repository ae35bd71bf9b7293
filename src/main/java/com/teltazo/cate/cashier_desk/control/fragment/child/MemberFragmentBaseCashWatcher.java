/*
 * Relays each finished edit of a text field to the member fragment's refreshAmounts. The before
 * and during callbacks are left empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 自定义充值金额输入框监听：金额变化时重新计算应收和找零
 */
class MemberFragmentBaseCashWatcher implements TextWatcher {
    final MemberFragmentV3 fragment;

    MemberFragmentBaseCashWatcher(MemberFragmentV3 fragment) {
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
        // Runs once per edit, including one that empties the field. The Editable itself is not
        // passed on.
        fragment.refreshAmounts();
    }
}

/*
 * Keeps LoginFragment's clear button in step with the password field and reacts only after each
 * edit completes, since the other two callbacks do nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码输入框监听：输入框有内容时才显示清除按钮
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Length alone decides: zero characters hide the button with GONE, freeing its space, and one
     * character of any kind is enough to show it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 有内容时显示清除按钮
        fragment.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

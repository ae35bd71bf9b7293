/*
 * Touches only the report fragment's clearBackupButton. That view must be bound before the watcher
 * is attached, or the first edit would throw.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 备用金输入框监听：输入框有内容时才显示清除按钮
 */
class BackupAmountWatcher implements TextWatcher {
    final HandOverReportFragmentV3 fragment;

    BackupAmountWatcher(HandOverReportFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space. For example,
     * deleting the last character hides it, and typing one character shows it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 有内容时显示清除按钮
        fragment.clearBackupButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

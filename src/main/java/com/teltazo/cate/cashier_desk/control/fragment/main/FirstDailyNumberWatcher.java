/*
 * Saves the first daily number to shared preferences under "first_daily_number" after every edit.
 * Either of two settings fragments can supply the preferences object.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.text.Editable;
import android.text.TextWatcher;

import info.brilezo.baseframework.utils.FrameUtilSharePreferences;

/**
 * 首个取餐号输入框监听：输入即保存，空内容保存为0，与开关保存的键相同
 */
class FirstDailyNumberWatcher implements TextWatcher {
    final FrameUtilSharePreferences preferences;

    FirstDailyNumberWatcher(FastSettingFragmentV3 fragment) {
        this.preferences = fragment.sharePreferences;
    }

    FirstDailyNumberWatcher(NewFastSettingFragmentV3 fragment) {
        this.preferences = fragment.preferences;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // The text is trimmed first: blank saves 0 and " 12 " saves 12. Integer.valueOf throws
        // NumberFormatException for non-digit text or values beyond int range, such as
        // "3000000000".
        preferences.saveDataInt("first_daily_number", text.isEmpty() ? 0 : Integer.valueOf(text));
    }
}

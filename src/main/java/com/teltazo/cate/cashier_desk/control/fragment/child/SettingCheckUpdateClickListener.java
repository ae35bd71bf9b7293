/*
 * Routes debounced clicks to SettingFragmentV3.onViewClicked, the same handler the skin and print
 * listeners call.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 设置界面点击事件监听
 */
class SettingCheckUpdateClickListener extends DebouncingOnClickListener {

    // 绑定类
    final SettingFragmentV3_ViewBinding binding;
    // 设置界面
    final SettingFragmentV3 fragment;

    SettingCheckUpdateClickListener(SettingFragmentV3_ViewBinding settingFragmentViewBinding, SettingFragmentV3 settingFragment) {
        binding = settingFragmentViewBinding;
        fragment = settingFragment;
    }

    @Override
    public void doClick(View view) {
        // The base class filters rapid repeat taps first, and the shared handler receives the
        // tapped setting's view.
        fragment.onViewClicked(view);
    }
}

/*
 * Links a bound settings view to SettingFragmentV3. The debouncing base's onClick calls doClick
 * only for clicks it lets through, and the view is passed on unchanged.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks to the fragment's onViewClicked. Rapid repeat clicks are ignored.
 */
class SettingProductManageClickListener extends DebouncingOnClickListener {
  /**
   * Stored only; this class never reads it.
   */
  final SettingFragmentV3_ViewBinding viewBinding;
  final SettingFragmentV3 fragment;

  SettingProductManageClickListener(SettingFragmentV3_ViewBinding viewBinding, SettingFragmentV3 fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Passes debounced clicks to SettingFragmentV3.onViewClicked with the clicked view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingPrintClickListener extends DebouncingOnClickListener {
  final SettingFragmentV3_ViewBinding viewBinding;
  final SettingFragmentV3 fragment;

  SettingPrintClickListener(SettingFragmentV3_ViewBinding viewBinding, SettingFragmentV3 fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // This forwarding is all the listener does; viewBinding is held but not read.
    fragment.onViewClicked(view);
  }
}

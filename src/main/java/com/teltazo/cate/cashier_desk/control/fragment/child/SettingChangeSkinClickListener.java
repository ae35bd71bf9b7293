/*
 * Forwards debounced clicks to SettingFragmentV3.onViewClicked, shared with the check-update and
 * print listeners.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingChangeSkinClickListener extends DebouncingOnClickListener {
  final SettingFragmentV3_ViewBinding binding;

  final SettingFragmentV3 fragment;

  SettingChangeSkinClickListener(SettingFragmentV3_ViewBinding binding, SettingFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Only the view is handed over; the fragment decides what the tap does.
    this.fragment.onViewClicked(view);
  }
}

/*
 * Connects a settings view to SettingFragmentV3. The debouncing base's onClick filters out repeat
 * taps and calls doClick with the same view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that passes every debounced click, from any view, to
 * SettingFragmentV3.onViewClicked.
 */
class SettingEatClickListener extends DebouncingOnClickListener {
  /**
   * Stored but never read within this class.
   */
  final SettingFragmentV3_ViewBinding binding;
  final SettingFragmentV3 fragment;

  SettingEatClickListener(final SettingFragmentV3_ViewBinding binding,
      final SettingFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * ButterKnife debounced click listener that forwards the clicked view to
 * ManageFragmentV3.onViewClicked. Rapid repeat taps are filtered out before doClick is reached.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageCouponClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageCouponClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

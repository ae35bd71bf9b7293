/*
 * ButterKnife debounced click listener that passes the clicked view to
 * ManageFragmentV3.onViewClicked. Clicks arriving too soon after the previous one never reach
 * doClick.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageScanSearchClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageScanSearchClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

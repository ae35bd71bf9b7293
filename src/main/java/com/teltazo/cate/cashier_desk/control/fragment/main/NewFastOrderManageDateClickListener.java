/*
 * ButterKnife debounced click listener that hands the clicked view to
 * NewFastOrderManageFragmentV3.onViewClicked. Clicks that follow too quickly on an earlier one are
 * dropped before doClick runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageDateClickListener extends DebouncingOnClickListener {
  final NewFastOrderManageFragmentV3_ViewBinding binding;

  final NewFastOrderManageFragmentV3 fragment;

  NewFastOrderManageDateClickListener(NewFastOrderManageFragmentV3_ViewBinding binding,
      NewFastOrderManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Forwards each debounced click to ManageFragmentV3.onViewClicked along with the clicked view.
 * ButterKnife's DebouncingOnClickListener drops taps that follow too quickly on an earlier one.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageResetProductsClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageResetProductsClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

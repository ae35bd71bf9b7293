/*
 * Debounced click listener that hands the clicked view to ManageFragmentV3.onViewClicked.
 * ButterKnife's DebouncingOnClickListener base class drops clicks arriving too soon after the
 * previous one.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageLastChildClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageLastChildClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 manageFragmentV3) {
    super();
    this.binding = binding;
    this.fragment = manageFragmentV3;
  }

  @Override
  public void doClick(View view) {
      fragment.onViewClicked(view);
  }
}

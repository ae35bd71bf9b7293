/*
 * Debounced click listener that forwards the clicked view to ManageFragmentV3.onViewClicked. The
 * ButterKnife base class discards repeat clicks that come in too quickly.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageStatusClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageStatusClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

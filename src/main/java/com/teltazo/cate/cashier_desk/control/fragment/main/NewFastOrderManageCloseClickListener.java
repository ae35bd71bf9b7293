/*
 * Debounced click listener for NewFastOrderManageFragmentV3. The ButterKnife base class filters
 * out rapid repeat clicks, and doClick forwards the clicked view to the fragment's onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageCloseClickListener extends DebouncingOnClickListener {
  final NewFastOrderManageFragmentV3_ViewBinding binding;

  final NewFastOrderManageFragmentV3 fragment;

  NewFastOrderManageCloseClickListener(NewFastOrderManageFragmentV3_ViewBinding binding,
      NewFastOrderManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

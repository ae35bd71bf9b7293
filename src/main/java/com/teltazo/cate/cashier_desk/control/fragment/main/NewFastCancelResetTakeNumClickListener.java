/*
 * ButterKnife debounced click listener that forwards the clicked view to
 * NewFastCancelOrderFragmentV3.onViewClicked. Repeat clicks that come too quickly never reach
 * doClick.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelResetTakeNumClickListener extends DebouncingOnClickListener {
  final NewFastCancelOrderFragmentV3_ViewBinding binding;

  final NewFastCancelOrderFragmentV3 fragment;

  NewFastCancelResetTakeNumClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding,
      NewFastCancelOrderFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

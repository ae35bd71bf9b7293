/*
 * Debounced click listener for NewFastCancelOrderFragmentV3. After the ButterKnife base class
 * filters out quick repeat clicks, doClick passes the view that was clicked to the fragment's
 * onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelResetConditionClickListener extends DebouncingOnClickListener {
  final NewFastCancelOrderFragmentV3_ViewBinding binding;

  final NewFastCancelOrderFragmentV3 fragment;

  NewFastCancelResetConditionClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding,
      NewFastCancelOrderFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Forwards clicks to NewFastCancelOrderFragmentV3.onViewClicked with the clicked view. Because it
 * extends ButterKnife's DebouncingOnClickListener, a burst of quick taps leads to a single call
 * instead of several.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelQueryClickListener extends DebouncingOnClickListener {
  final NewFastCancelOrderFragmentV3_ViewBinding binding;

  final NewFastCancelOrderFragmentV3 fragment;

  NewFastCancelQueryClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding,
                              NewFastCancelOrderFragmentV3 fastCancelOrderFragmentV3) {
    super();
    this.binding = binding;
    this.fragment = fastCancelOrderFragmentV3;
  }

  @Override
  public void doClick(View view) {
      fragment.onViewClicked(view);
  }
}

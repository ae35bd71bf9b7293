/*
 * Passes debounced clicks to MultiHandOverFragmentV3.onViewClicked, paired with the next listener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiHandOverPreviousClickListener extends DebouncingOnClickListener {
  final MultiHandOverFragmentV3_ViewBinding binding;
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverPreviousClickListener(MultiHandOverFragmentV3_ViewBinding binding, MultiHandOverFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    // Only clicks the base class lets through reach this line; rapid repeats are dropped first.
    this.fragment.onViewClicked(view);
  }
}

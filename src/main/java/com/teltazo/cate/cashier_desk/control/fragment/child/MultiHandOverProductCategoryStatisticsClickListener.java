/*
 * Routes debounced clicks to MultiHandOverFragmentV3.onViewClicked; the binding is stored as
 * viewBinding but not read here.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiHandOverProductCategoryStatisticsClickListener extends DebouncingOnClickListener {
  final MultiHandOverFragmentV3_ViewBinding viewBinding;
  final MultiHandOverFragmentV3 fragment;

  MultiHandOverProductCategoryStatisticsClickListener(MultiHandOverFragmentV3_ViewBinding viewBinding, MultiHandOverFragmentV3 fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is passed straight through, as with the refund statistics listener.
    fragment.onViewClicked(view);
  }
}

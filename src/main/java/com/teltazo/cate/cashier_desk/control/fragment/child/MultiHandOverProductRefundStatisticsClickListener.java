/*
 * Routes debounced clicks to MultiHandOverFragmentV3.onViewClicked, matching the category
 * statistics listener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiHandOverProductRefundStatisticsClickListener extends DebouncingOnClickListener {
  final MultiHandOverFragmentV3_ViewBinding viewBinding;
  final MultiHandOverFragmentV3 fragment;

  MultiHandOverProductRefundStatisticsClickListener(MultiHandOverFragmentV3_ViewBinding viewBinding, MultiHandOverFragmentV3 fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Hands the clicked view on unchanged; the shared handler sees only this view to know which
    // statistics tap occurred.
    fragment.onViewClicked(view);
  }
}

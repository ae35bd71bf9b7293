/*
 * Bridges a bound view's clicks into the hand-over fragment. DebouncingOnClickListener's onClick
 * filters out repeats and calls doClick, which passes the same view along.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that passes every debounced click, from any view, to
 * MultiHandOverFragmentV3.onViewClicked.
 */
class MultiHandOverPayTypeStatisticsClickListener extends DebouncingOnClickListener {
  /**
   * Kept next to the fragment but never read by this class.
   */
  final MultiHandOverFragmentV3_ViewBinding binding;
  final MultiHandOverFragmentV3 fragment;

  MultiHandOverPayTypeStatisticsClickListener(final MultiHandOverFragmentV3_ViewBinding binding,
      final MultiHandOverFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Passes debounced clicks to QueueFragmentV3.onViewClicked, passing the view along.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueueTakeNumberClickListener extends DebouncingOnClickListener {
  final QueueFragmentV3_ViewBinding binding;

  final QueueFragmentV3 fragment;

  QueueTakeNumberClickListener(QueueFragmentV3_ViewBinding binding, QueueFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Quick repeat taps are dropped by the base class before reaching this call.
    fragment.onViewClicked(view);
  }
}

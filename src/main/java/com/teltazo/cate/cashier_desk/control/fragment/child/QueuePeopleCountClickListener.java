/*
 * Forwards debounced clicks to QueueFragmentV3.onViewClicked, shared by the four queue listeners
 * here.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueuePeopleCountClickListener extends DebouncingOnClickListener {
  final QueueFragmentV3_ViewBinding binding;

  final QueueFragmentV3 target;

  QueuePeopleCountClickListener(QueueFragmentV3_ViewBinding binding, QueueFragmentV3 target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through unchanged for the fragment to act on.
    target.onViewClicked(view);
  }
}

/*
 * Relays debounced clicks to QueueFragmentV3.onViewClicked with the tapped view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueuePhoneClickListener extends DebouncingOnClickListener {
  final QueueFragmentV3_ViewBinding binding;

  final QueueFragmentV3 fragment;

  QueuePhoneClickListener(QueueFragmentV3_ViewBinding binding, QueueFragmentV3 fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Once a click passes the base class's debounce check, this hand-off is the listener's only
    // effect.
    this.fragment.onViewClicked(view);
  }
}

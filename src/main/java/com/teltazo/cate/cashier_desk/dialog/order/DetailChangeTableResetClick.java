/*
 * Clicks are forwarded to DialogDetailChangeTableCount.onViewClicked, which clears etCount and the
 * selected line's turn count.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder: repeated fast clicks collapse to one call of
 * DialogDetailChangeTableCount.onViewClicked.
 */
class DetailChangeTableResetClick extends DebouncingOnClickListener {
  final DialogDetailChangeTableCount_ViewBinding binding;
  final DialogDetailChangeTableCount dialog;

  DetailChangeTableResetClick(DialogDetailChangeTableCount_ViewBinding binding,
      DialogDetailChangeTableCount dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // The view passed on carries the reset id, so onViewClicked takes the ibReset case.
    dialog.onViewClicked(view);
  }
}

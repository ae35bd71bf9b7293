package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced: a click arriving before the previous one is handled is dropped. Others reach
 * onViewClicked.
 */
class MoreActionClickOne extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction action;

  MoreActionClickOne(DialogMoreAction_ViewBinding binding, DialogMoreAction action) {
    this.binding = binding;
    this.action = action;
  }

  @Override
  public void doClick(View view) {
    action.onViewClicked(view);
  }
}

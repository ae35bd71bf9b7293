package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each accepted click to onViewClicked. Clicks during the previous one are ignored.
 */
class MoreActionClickThree extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction action;

  MoreActionClickThree(DialogMoreAction_ViewBinding binding, DialogMoreAction action) {
    this.binding = binding;
    this.action = action;
  }

  @Override
  public void doClick(View view) {
    action.onViewClicked(view);
  }
}

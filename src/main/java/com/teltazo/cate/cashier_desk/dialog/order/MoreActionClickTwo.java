package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeated fast clicks collapse to one call of DialogMoreAction.onViewClicked.
 */
class MoreActionClickTwo extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction action;

  MoreActionClickTwo(DialogMoreAction_ViewBinding binding, DialogMoreAction action) {
    this.binding = binding;
    this.action = action;
  }

  @Override
  public void doClick(View view) {
    action.onViewClicked(view);
  }
}

package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like the other forwarders: one click per handling pass reaches onViewClicked.
 */
class MoreActionClickFour extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction action;

  MoreActionClickFour(DialogMoreAction_ViewBinding binding, DialogMoreAction action) {
    this.binding = binding;
    this.action = action;
  }

  @Override
  public void doClick(View view) {
    action.onViewClicked(view);
  }
}

package com.teltazo.cate.cashier_desk.dialog.eat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced close click, forwarded to the dialog's onViewClicked, which dispatches on the view id.
 */
class CloseClickListener extends DebouncingOnClickListener {

  final DialogWaitReceive_ViewBinding binding;
  final DialogWaitReceive receive;

  CloseClickListener(DialogWaitReceive_ViewBinding binding, DialogWaitReceive receive) {
    this.binding = binding;
    this.receive = receive;
  }

  @Override
  public void doClick(View p0) {
    receive.onViewClicked(p0);
  }
}

/*
 * Routes a click on the close button, after Butter Knife's debouncing filter, to
 * DialogWaitReceive.onViewClicked, where the close button's id dismisses the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {

  final DialogWaitReceive_ViewBinding binding;
  final DialogWaitReceive dialog;

  CloseClickListener(DialogWaitReceive_ViewBinding binding, DialogWaitReceive dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}

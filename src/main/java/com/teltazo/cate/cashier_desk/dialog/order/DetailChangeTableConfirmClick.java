/*
 * Debounced listener that the view binding puts on the confirm button; the dialog's onViewClicked
 * then starts the table transfer on a pooled thread and closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailChangeTableConfirmClick extends DebouncingOnClickListener {
  final DialogDetailChangeTableCount_ViewBinding binding;
  final DialogDetailChangeTableCount dialog;

  DetailChangeTableConfirmClick(DialogDetailChangeTableCount_ViewBinding binding,
      DialogDetailChangeTableCount dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

/*
 * Debounced listener that the view binding puts on the cancel button; it calls the change-table
 * dialog's onViewClicked, which zeroes all turn counts and closes the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailChangeTableCancelClick extends DebouncingOnClickListener {
  final DialogDetailChangeTableCount_ViewBinding binding;
  final DialogDetailChangeTableCount dialog;

  DetailChangeTableCancelClick(DialogDetailChangeTableCount_ViewBinding binding,
      DialogDetailChangeTableCount dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

/*
 * Forwards a debounced click on the all-change checkbox to the change-table dialog's
 * onViewClicked, which reads the checkbox state and updates every row's turn count.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailChangeTableAllChangeClick extends DebouncingOnClickListener {
  final DialogDetailChangeTableCount_ViewBinding binding;
  final DialogDetailChangeTableCount dialog;

  DetailChangeTableAllChangeClick(DialogDetailChangeTableCount_ViewBinding binding,
      DialogDetailChangeTableCount dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

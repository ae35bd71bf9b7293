package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each accepted click to onViewClicked. Clicks landing before the previous one finishes are
 * ignored.
 */
class DetailChangeTableClickThree extends DebouncingOnClickListener {
  final DialogDetailChangeTable2_ViewBinding binding;
  final DialogDetailChangeTable2 table;

  DetailChangeTableClickThree(DialogDetailChangeTable2_ViewBinding binding,
      DialogDetailChangeTable2 table) {
    this.binding = binding;
    this.table = table;
  }

  @Override
  public void doClick(View view) {
    table.onViewClicked(view);
  }
}

package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced: a click arriving before the previous one is handled is dropped. All others go to
 * onViewClicked.
 */
class DetailChangeTableClickOne extends DebouncingOnClickListener {
  final DialogDetailChangeTable2_ViewBinding binding;
  final DialogDetailChangeTable2 table;

  DetailChangeTableClickOne(DialogDetailChangeTable2_ViewBinding binding,
      DialogDetailChangeTable2 table) {
    this.binding = binding;
    this.table = table;
  }

  @Override
  public void doClick(View view) {
    table.onViewClicked(view);
  }
}

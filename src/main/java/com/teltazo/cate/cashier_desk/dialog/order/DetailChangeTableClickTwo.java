package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder: repeated fast clicks collapse to one call of
 * DialogDetailChangeTable2.onViewClicked.
 */
class DetailChangeTableClickTwo extends DebouncingOnClickListener {
  final DialogDetailChangeTable2_ViewBinding binding;
  final DialogDetailChangeTable2 table;

  DetailChangeTableClickTwo(DialogDetailChangeTable2_ViewBinding binding,
      DialogDetailChangeTable2 table) {
    this.binding = binding;
    this.table = table;
  }

  @Override
  public void doClick(View view) {
    table.onViewClicked(view);
  }
}

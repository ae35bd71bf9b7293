package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like the other forwarders: only one click per handling pass reaches onViewClicked.
 */
class DetailChangeTableClickFour extends DebouncingOnClickListener {
  final DialogDetailChangeTable2_ViewBinding binding;
  final DialogDetailChangeTable2 table;

  DetailChangeTableClickFour(DialogDetailChangeTable2_ViewBinding binding,
      DialogDetailChangeTable2 table) {
    this.binding = binding;
    this.table = table;
  }

  @Override
  public void doClick(View view) {
    table.onViewClicked(view);
  }
}

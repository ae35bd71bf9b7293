/*
 * Passes a click, once ButterKnife's debouncing base class lets it through, to the more-action
 * dialog's onViewClicked handler. It keeps the binding and dialog that created it.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionChangePriceClick extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction dialog;

  MoreActionChangePriceClick(DialogMoreAction_ViewBinding binding, DialogMoreAction dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

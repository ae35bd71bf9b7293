/*
 * Relays a debounced click to DialogMoreAction.onViewClicked, which picks the action from the view
 * id. The constructor stores the binding and the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionDiscountClick extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction dialog;

  MoreActionDiscountClick(DialogMoreAction_ViewBinding binding, DialogMoreAction dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

/*
 * Calls the more-action dialog's onViewClicked for each click that ButterKnife's debouncing
 * listener accepts; both constructor arguments stay in final fields.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionGiftClick extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction dialog;

  MoreActionGiftClick(DialogMoreAction_ViewBinding binding, DialogMoreAction dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}

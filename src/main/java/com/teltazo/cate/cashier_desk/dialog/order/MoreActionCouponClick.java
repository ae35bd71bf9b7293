/*
 * Forwards a click on the coupon action of the more-actions dialog to
 * DialogMoreAction.onViewClicked.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeated fast clicks collapse to one call of DialogMoreAction.onViewClicked.
 */
class MoreActionCouponClick extends DebouncingOnClickListener {
  final DialogMoreAction_ViewBinding binding;
  final DialogMoreAction dialog;

  MoreActionCouponClick(DialogMoreAction_ViewBinding binding, DialogMoreAction dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged, so the dialog's shared handler receives the coupon
    // view itself.
    dialog.onViewClicked(view);
  }
}

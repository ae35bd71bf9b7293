/*
 * Routes debounced clicks to CashierFragment.onViewClicked with the original view. doClick has no
 * logic of its own, so any change in behaviour has to be made in the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashierResetPaperCouponClickListener extends DebouncingOnClickListener {
  final CashierFragment_ViewBinding binding;

  final CashierFragment fragment;

  CashierResetPaperCouponClickListener(CashierFragment_ViewBinding binding, CashierFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}

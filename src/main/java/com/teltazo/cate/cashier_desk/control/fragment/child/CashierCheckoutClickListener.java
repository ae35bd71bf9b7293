/*
 * Relays clicks to CashierFragment.onViewClicked, which gets the clicked view and so can tell
 * apart the views this listener is set on.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that passes every debounced click, from any view, to
 * CashierFragment.onViewClicked.
 */
class CashierCheckoutClickListener extends DebouncingOnClickListener {
  final CashierFragment_ViewBinding binding;
  final CashierFragment fragment;

  CashierCheckoutClickListener(final CashierFragment_ViewBinding binding, final CashierFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Runs only when the debouncing base accepts the click, and the view is passed on unchanged.
    fragment.onViewClicked(view);
  }
}

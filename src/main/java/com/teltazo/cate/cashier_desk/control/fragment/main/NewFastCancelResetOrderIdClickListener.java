/*
 * Click listener for NewFastCancelOrderFragmentV3 extending DebouncingOnClickListener, so clicks
 * in quick succession are dropped. Each click that gets through reaches onViewClicked together
 * with the clicked view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelResetOrderIdClickListener extends DebouncingOnClickListener {
  final NewFastCancelOrderFragmentV3_ViewBinding binding;

  final NewFastCancelOrderFragmentV3 fragment;

  NewFastCancelResetOrderIdClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding,
      NewFastCancelOrderFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

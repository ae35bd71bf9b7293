/*
 * Click listener for NewFastCancelOrderFragmentV3, built on ButterKnife's
 * DebouncingOnClickListener, which drops repeat clicks that come in too quickly. Each accepted
 * click passes its view to onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelSelectStaffClickListener extends DebouncingOnClickListener {
  final NewFastCancelOrderFragmentV3_ViewBinding binding;

  final NewFastCancelOrderFragmentV3 fragment;

  NewFastCancelSelectStaffClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding,
      NewFastCancelOrderFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Forwards debounced clicks to MemberFragmentV3.onViewClicked along with the clicked view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCustomRechargeClickListener extends DebouncingOnClickListener {
  final MemberFragmentV3_ViewBinding binding;

  final MemberFragmentV3 fragment;

  MemberCustomRechargeClickListener(MemberFragmentV3_ViewBinding binding, MemberFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Repeat taps that arrive before the base class re-enables itself never reach this call.
    fragment.onViewClicked(view);
  }
}

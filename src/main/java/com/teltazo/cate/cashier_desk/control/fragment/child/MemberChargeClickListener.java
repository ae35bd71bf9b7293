/*
 * Relays debounced clicks to MemberFragmentV3.onViewClicked through the target field.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberChargeClickListener extends DebouncingOnClickListener {
  final MemberFragmentV3_ViewBinding binding;

  final MemberFragmentV3 target;

  MemberChargeClickListener(MemberFragmentV3_ViewBinding binding, MemberFragmentV3 target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Only the view is handed on; the binding reference plays no part in dispatch.
    target.onViewClicked(view);
  }
}

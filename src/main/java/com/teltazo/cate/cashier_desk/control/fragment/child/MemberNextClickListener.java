/*
 * Sends debounced clicks to MemberFragmentV3.onViewClicked, paired with the last listener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberNextClickListener extends DebouncingOnClickListener {
  final MemberFragmentV3_ViewBinding binding;

  final MemberFragmentV3 fragment;

  MemberNextClickListener(MemberFragmentV3_ViewBinding binding, MemberFragmentV3 fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Dispatch happens only after the base class's debounce check passes; the view goes through
    // unchanged.
    this.fragment.onViewClicked(view);
  }
}

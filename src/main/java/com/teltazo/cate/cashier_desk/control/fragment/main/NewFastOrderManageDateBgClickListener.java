/*
 * Forwards clicks to NewFastOrderManageFragmentV3.onViewClicked with the clicked view. Extending
 * DebouncingOnClickListener means clicks that arrive too soon after the previous one are ignored,
 * so quick double taps lead to one call.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageDateBgClickListener extends DebouncingOnClickListener {
  final NewFastOrderManageFragmentV3_ViewBinding binding;

  final NewFastOrderManageFragmentV3 newFastOrderManageFragment;

  NewFastOrderManageDateBgClickListener(NewFastOrderManageFragmentV3_ViewBinding viewBinding, NewFastOrderManageFragmentV3 target) {
    binding = viewBinding;
    newFastOrderManageFragment = target;
  }

  @Override
  public void doClick(View v) {
    newFastOrderManageFragment.onViewClicked(v);
  }
}

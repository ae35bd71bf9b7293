/*
 * Debounced click listener for ManageFragmentV3. DebouncingOnClickListener ignores clicks that
 * follow too closely, and each click that gets through passes its view to the fragment's
 * onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageDiscountClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 manageFragment;

  ManageDiscountClickListener(ManageFragmentV3_ViewBinding viewBinding, ManageFragmentV3 target) {
    binding = viewBinding;
    manageFragment = target;
  }

  @Override
  public void doClick(View v) {
    manageFragment.onViewClicked(v);
  }
}

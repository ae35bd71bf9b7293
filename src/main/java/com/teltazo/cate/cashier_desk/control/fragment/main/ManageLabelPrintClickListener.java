/*
 * Forwards clicks to ManageFragmentV3.onViewClicked with the clicked view. Extending ButterKnife's
 * DebouncingOnClickListener means quick repeated clicks are ignored before doClick runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageLabelPrintClickListener extends DebouncingOnClickListener {
  final ManageFragmentV3_ViewBinding binding;

  final ManageFragmentV3 fragment;

  ManageLabelPrintClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

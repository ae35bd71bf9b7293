/*
 * Click listener for ManageFragmentV3 based on DebouncingOnClickListener, so repeated clicks in
 * quick succession are dropped. Each accepted click reaches the fragment's onViewClicked together
 * with the clicked view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageNextChildClickListener extends DebouncingOnClickListener {
    ManageNextChildClickListener(ManageFragmentV3_ViewBinding manageFragmentV3_ViewBinding, ManageFragmentV3 manageFragmentV3) {
        super();
        binding = manageFragmentV3_ViewBinding;
        fragment = manageFragmentV3;
    }

    final ManageFragmentV3_ViewBinding binding;
    final ManageFragmentV3 fragment;

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

/*
 * Debounced click listener for ManageFragmentV3. The ButterKnife base class ignores clicks coming
 * too close together, and doClick passes the view that was clicked to onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageNextClickListener extends DebouncingOnClickListener {
    final ManageFragmentV3_ViewBinding binding;
    final ManageFragmentV3 fragment;

    ManageNextClickListener(ManageFragmentV3_ViewBinding viewBinding, ManageFragmentV3 manageFragment) {
        this.binding = viewBinding;
        this.fragment = manageFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

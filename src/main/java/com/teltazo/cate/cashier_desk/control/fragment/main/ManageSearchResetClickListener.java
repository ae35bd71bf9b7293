/*
 * Click listener for ManageFragmentV3 extending DebouncingOnClickListener, so quick repeat clicks
 * are filtered out. Each click that gets through hands its view to the fragment's onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageSearchResetClickListener extends DebouncingOnClickListener {

    final ManageFragmentV3_ViewBinding binding;
    final ManageFragmentV3 fragment;

    ManageSearchResetClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked(p0);
    }

}

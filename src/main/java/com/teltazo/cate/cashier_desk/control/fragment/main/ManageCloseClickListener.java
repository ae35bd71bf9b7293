/*
 * Click listener for ManageFragmentV3, built on ButterKnife's DebouncingOnClickListener, which
 * drops repeat clicks that come in too quickly. Each accepted click passes its view to
 * onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageCloseClickListener extends DebouncingOnClickListener {
    final ManageFragmentV3_ViewBinding binding;
    final ManageFragmentV3 fragment;

    ManageCloseClickListener(ManageFragmentV3_ViewBinding binding, ManageFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

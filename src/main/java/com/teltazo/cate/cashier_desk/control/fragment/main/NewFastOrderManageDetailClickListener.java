/*
 * Forwards each click accepted by the ButterKnife debouncing base class to
 * NewFastOrderManageFragmentV3.onViewClicked, which gets the clicked view and decides the action
 * itself.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageDetailClickListener extends DebouncingOnClickListener {
    final NewFastOrderManageFragmentV3_ViewBinding binding;
    final NewFastOrderManageFragmentV3 fragment;

    NewFastOrderManageDetailClickListener(NewFastOrderManageFragmentV3_ViewBinding binding, NewFastOrderManageFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The base onClick calls this only while its shared enabled flag is set, then re-enables by
     * posting to the view.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked(v);
    }
}

/*
 * Passes debounced clicks on to NewFastOrderManageFragmentV3.onViewClicked unchanged, so the
 * fragment tells views apart by the view it receives.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageQueryClickListener extends DebouncingOnClickListener {
    final NewFastOrderManageFragmentV3_ViewBinding binding;
    final NewFastOrderManageFragmentV3 fragment;

    NewFastOrderManageQueryClickListener(NewFastOrderManageFragmentV3_ViewBinding binding, NewFastOrderManageFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Reached only for a click the base class accepted; further clicks are ignored until its
     * posted re-enable runs.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

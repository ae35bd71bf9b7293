/*
 * Relays each accepted click to NewFastOrderManageFragmentV3.onViewClicked; the ButterKnife base
 * class filters out repeated clicks before this is reached.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastOrderManageResetConditionClickListener extends DebouncingOnClickListener {
    final NewFastOrderManageFragmentV3_ViewBinding binding;
    final NewFastOrderManageFragmentV3 fragment;

    NewFastOrderManageResetConditionClickListener(NewFastOrderManageFragmentV3_ViewBinding binding, NewFastOrderManageFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Any debounced click landing before the base class's re-enable runnable runs never reaches
     * this method.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

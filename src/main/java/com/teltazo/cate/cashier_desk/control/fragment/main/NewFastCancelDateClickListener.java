/*
 * ButterKnife debounced click listener that hands the clicked view to
 * NewFastCancelOrderFragmentV3.onViewClicked. Clicks arriving too soon after the previous one are
 * dropped before doClick runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelDateClickListener  extends DebouncingOnClickListener {
    final NewFastCancelOrderFragmentV3_ViewBinding binding;
    final NewFastCancelOrderFragmentV3 fragment;

    NewFastCancelDateClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding, NewFastCancelOrderFragmentV3 fragment){
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

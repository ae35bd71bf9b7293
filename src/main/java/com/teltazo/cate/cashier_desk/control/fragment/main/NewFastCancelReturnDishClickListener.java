/*
 * Relays clicks from a cancel-order view to its fragment and keeps no state beyond the two
 * references set at construction.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that passes the clicked view to the cancel-order fragment's
 * onViewClicked.
 */
class NewFastCancelReturnDishClickListener extends DebouncingOnClickListener {
    final NewFastCancelOrderFragmentV3_ViewBinding binding;
    final NewFastCancelOrderFragmentV3 fragment;

    NewFastCancelReturnDishClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding, NewFastCancelOrderFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base calls doClick, not the view itself, so a repeat tap that comes
        // before the base re-enables clicks never gets here.
        this.fragment.onViewClicked(view);
    }
}

/*
 * A debounced click listener tied to the cancel-order fragment, whose only action is to forward
 * the click from doClick.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands each debounced click to NewFastCancelOrderFragmentV3.onViewClicked, which dispatches on
 * the view id.
 */
class NewFastCancelDurationClickListener extends DebouncingOnClickListener {

    final NewFastCancelOrderFragmentV3_ViewBinding binding;
    /**
     * Receives every click that gets past the debounce check and is set once in the constructor.
     */
    final NewFastCancelOrderFragmentV3 fragment;

    NewFastCancelDurationClickListener(NewFastCancelOrderFragmentV3_ViewBinding binding, NewFastCancelOrderFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked(p0);
    }

}

/*
 * Debounced click listener for NewFastCancelOrderFragmentV3. The DebouncingOnClickListener base
 * class drops rapid repeat clicks, and doClick forwards the clicked view to the fragment's
 * onViewClicked, the same handler its other click listeners call.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastCancelDateBgClickListener extends DebouncingOnClickListener {
    final NewFastCancelOrderFragmentV3_ViewBinding binding;
    final NewFastCancelOrderFragmentV3 fragment;

    NewFastCancelDateBgClickListener(NewFastCancelOrderFragmentV3_ViewBinding viewBinding, NewFastCancelOrderFragmentV3 newFastCancelOrderFragment) {
        this.binding = viewBinding;
        this.fragment = newFastCancelOrderFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

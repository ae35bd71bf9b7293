/*
 * Sends each accepted click to PrintCacheFragmentV3.onViewClicked, where the fragment chooses what
 * to do from the view; the ButterKnife base class drops rapid repeat clicks.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrintCacheCloseClickListener extends DebouncingOnClickListener {
    final PrintCacheFragmentV3_ViewBinding binding;
    final PrintCacheFragmentV3 fragment;

    PrintCacheCloseClickListener(PrintCacheFragmentV3_ViewBinding binding, PrintCacheFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Runs only for a click the base class let through before its posted re-enable.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

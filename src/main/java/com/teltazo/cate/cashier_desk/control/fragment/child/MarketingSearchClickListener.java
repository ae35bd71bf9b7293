/*
 * Delivers debounced clicks to MarketingFragmentV3.onViewClicked, the same entry point as the
 * other marketing listeners in this package.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketingSearchClickListener extends DebouncingOnClickListener {

    private final MarketingFragmentV3_ViewBinding binding;
    private final MarketingFragmentV3 fragment;

    MarketingSearchClickListener(MarketingFragmentV3_ViewBinding binding, MarketingFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view goes through unchanged, so the handler receives the exact view that was
        // tapped.
        fragment.onViewClicked(view);
    }
}

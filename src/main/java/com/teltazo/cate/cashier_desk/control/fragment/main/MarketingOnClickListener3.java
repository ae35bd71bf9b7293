/*
 * Forwards clicks to MarketingFragmentV3.onViewClicked in the same way as
 * MarketingOnClickListener. The debouncing base class lets only the first of a rapid burst reach
 * doClick.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketingOnClickListener3 extends DebouncingOnClickListener {
    final MarketingFragmentV3_ViewBinding binding;
    final MarketingFragmentV3 fragment;
    MarketingOnClickListener3(MarketingFragmentV3_ViewBinding binding, MarketingFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

/*
 * Forwards each click on a bound marketing view to MarketingFragmentV3.onViewClicked. The
 * ButterKnife base class drops clicks that come in quick succession.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketingViewClickListener extends DebouncingOnClickListener {
    final MarketingFragmentV3_ViewBinding binding;
    final MarketingFragmentV3 fragment;

    MarketingViewClickListener(MarketingFragmentV3_ViewBinding binding, MarketingFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

/*
 * Calls MarketingProductDetailFragment.onViewClicked with the clicked view. Because it extends
 * DebouncingOnClickListener, a second tap that arrives before the first is handled never reaches
 * doClick or the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketingProductDetailCloseClickListener extends DebouncingOnClickListener {
    final MarketingProductDetailFragment_ViewBinding binding;
    final MarketingProductDetailFragment fragment;

    MarketingProductDetailCloseClickListener(MarketingProductDetailFragment_ViewBinding binding, MarketingProductDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

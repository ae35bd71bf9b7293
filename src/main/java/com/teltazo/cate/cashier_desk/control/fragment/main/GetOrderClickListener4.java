/*
 * Forwards clicks from a fourth bound view to GetOrderFragmentV3.onViewClicked. Rapid second
 * clicks are swallowed by the ButterKnife debouncing base until its posted re-enable runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetOrderClickListener4 extends DebouncingOnClickListener {
    final GetOrderFragmentV3_ViewBinding viewBinding;
    final GetOrderFragmentV3 getOrderFragment;

    GetOrderClickListener4(GetOrderFragmentV3_ViewBinding getOrderFragmentV3_ViewBinding, GetOrderFragmentV3 getOrderFragmentV3) {
        super();
        this.viewBinding = getOrderFragmentV3_ViewBinding;
        this.getOrderFragment = getOrderFragmentV3;
    }

    /**
     * It shares the handler with the other click listeners, so changing onViewClicked affects
     * every bound view.
     */
    @Override
    public void doClick(View view) {
        this.getOrderFragment.onViewClicked(view);
    }
}

/*
 * Delivers clicks from a sixth bound view to GetOrderFragmentV3.onViewClicked. The ButterKnife
 * debouncing base discards repeat taps until its posted re-enable runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetOrderClickListener6 extends DebouncingOnClickListener {
    final GetOrderFragmentV3_ViewBinding viewBinding;
    final GetOrderFragmentV3 getOrderFragment;

    GetOrderClickListener6(GetOrderFragmentV3_ViewBinding getOrderFragmentV3_ViewBinding, GetOrderFragmentV3 getOrderFragmentV3) {
        super();
        this.viewBinding = getOrderFragmentV3_ViewBinding;
        this.getOrderFragment = getOrderFragmentV3;
    }

    /**
     * Like the other click listeners, this forwards the view as is to the one shared handler in
     * the fragment.
     */
    @Override
    public void doClick(View view) {
        this.getOrderFragment.onViewClicked(view);
    }
}

/*
 * Sends clicks on another bound view to GetOrderFragmentV3.onViewClicked. The debouncing base
 * ignores repeat taps until its re-enable, which is posted to the main thread, runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetOrderClickListener2 extends DebouncingOnClickListener {
    final GetOrderFragmentV3_ViewBinding viewBinding;
    final GetOrderFragmentV3 getOrderFragment;

    GetOrderClickListener2(GetOrderFragmentV3_ViewBinding getOrderFragmentV3_ViewBinding, GetOrderFragmentV3 getOrderFragmentV3) {
        super();
        this.viewBinding = getOrderFragmentV3_ViewBinding;
        this.getOrderFragment = getOrderFragmentV3;
    }

    /**
     * Nothing is done here besides the hand-off, so all the click logic lives in the fragment's
     * shared handler.
     */
    @Override
    public void doClick(View view) {
        this.getOrderFragment.onViewClicked(view);
    }
}

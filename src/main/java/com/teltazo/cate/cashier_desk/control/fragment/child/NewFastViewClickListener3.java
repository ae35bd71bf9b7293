/*
 * Passes clicks that ButterKnife's debouncing lets through on to NewFastFragmentV3.onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastViewClickListener3 extends DebouncingOnClickListener {

    private final NewFastFragmentV3_ViewBinding binding;
    private final NewFastFragmentV3 fragment;

    NewFastViewClickListener3(NewFastFragmentV3_ViewBinding binding, NewFastFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // doClick runs only after the debouncing base class accepts the click, so repeated fast
        // taps are dropped before this point.
        fragment.onViewClicked(view);
    }
}

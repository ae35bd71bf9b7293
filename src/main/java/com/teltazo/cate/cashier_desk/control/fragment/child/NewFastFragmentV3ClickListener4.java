/*
 * Forwards a click to NewFastFragmentV3.onViewClicked, passing the view so the shared handler can
 * tell which control fired.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastFragmentV3ClickListener4 extends DebouncingOnClickListener {
    final NewFastFragmentV3_ViewBinding binding;
    final NewFastFragmentV3 fragment;

    NewFastFragmentV3ClickListener4(NewFastFragmentV3_ViewBinding binding, NewFastFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called by the debouncing base class, which filters rapid repeat clicks.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

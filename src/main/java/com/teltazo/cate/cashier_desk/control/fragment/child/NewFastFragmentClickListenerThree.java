/*
 * Butter Knife's DebouncingOnClickListener drops a click that follows another too closely. Clicks
 * that get through reach doClick, which passes the clicked view to
 * NewFastFragmentV3.onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewFastFragmentClickListenerThree extends DebouncingOnClickListener {
    final NewFastFragmentV3_ViewBinding binding;
    final NewFastFragmentV3 fragment;

    NewFastFragmentClickListenerThree(NewFastFragmentV3_ViewBinding binding, NewFastFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

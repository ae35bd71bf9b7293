/*
 * Click listener built on ButterKnife's DebouncingOnClickListener. It forwards each click the base
 * lets through to GetOrderFragmentV3.onViewClicked with the clicked view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickDelegate extends DebouncingOnClickListener {
    final GetOrderFragmentV3_ViewBinding binding;
    final GetOrderFragmentV3 fragment;
    ViewClickDelegate(GetOrderFragmentV3_ViewBinding binding, GetOrderFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

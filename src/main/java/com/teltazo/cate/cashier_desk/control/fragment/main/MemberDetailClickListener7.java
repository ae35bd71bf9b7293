/*
 * Forwards a click on one of the member detail views to the fragment's onViewClicked, passing
 * along the clicked view. DebouncingOnClickListener holds back rapid repeat clicks before doClick
 * runs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberDetailClickListener7 extends DebouncingOnClickListener {
    final MemberDetailFragmentV3_ViewBinding binding;
    final MemberDetailFragmentV3 fragment;

    MemberDetailClickListener7(MemberDetailFragmentV3_ViewBinding binding, MemberDetailFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

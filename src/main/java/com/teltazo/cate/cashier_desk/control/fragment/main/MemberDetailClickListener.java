/*
 * Debounced click handler that forwards every click passed by DebouncingOnClickListener to the
 * fragment's onViewClicked.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberDetailClickListener extends DebouncingOnClickListener {
    final MemberDetailFragmentV3_ViewBinding binding;
    final MemberDetailFragmentV3 owner;

    MemberDetailClickListener(MemberDetailFragmentV3_ViewBinding binding, MemberDetailFragmentV3 owner) {
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on as is, so the fragment tells the buttons apart.
        owner.onViewClicked(view);
    }
}

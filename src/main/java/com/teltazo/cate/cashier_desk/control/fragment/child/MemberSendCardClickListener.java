/*
 * Relays debounced clicks to MemberFragmentV3.onViewClicked, passing the tapped view through.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberSendCardClickListener extends DebouncingOnClickListener {
    final MemberFragmentV3_ViewBinding binding;
    final MemberFragmentV3 fragment;

    MemberSendCardClickListener(MemberFragmentV3_ViewBinding binding, MemberFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Runs after the base class has screened out quick repeat clicks, and does no work of its
        // own.
        fragment.onViewClicked(view);
    }
}

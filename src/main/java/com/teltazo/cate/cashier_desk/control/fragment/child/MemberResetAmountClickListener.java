/*
 * Forwards debounced clicks to MemberFragmentV3.onViewClicked; the listener holds the binding and
 * fragment but acts only through the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberResetAmountClickListener extends DebouncingOnClickListener {
    final MemberFragmentV3_ViewBinding binding;
    final MemberFragmentV3 memberFragment;

    MemberResetAmountClickListener(MemberFragmentV3_ViewBinding binding, MemberFragmentV3 memberFragment) {

        this.binding = binding;
        this.memberFragment = memberFragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is the sole input the shared member handler gets from this listener.
        this.memberFragment.onViewClicked(view);
    }
}

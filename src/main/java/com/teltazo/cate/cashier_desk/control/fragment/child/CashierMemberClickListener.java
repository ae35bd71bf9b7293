/*
 * Passes clicks from a CashierFragment view to CashierFragment.onViewClicked. The constructor only
 * stores the binding and the fragment, and the debounce in the Butter Knife base drops quick
 * repeats.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashierMemberClickListener extends DebouncingOnClickListener {

    final CashierFragment_ViewBinding binding;
    final CashierFragment fragment;

    CashierMemberClickListener(CashierFragment_ViewBinding cashierFragmentViewBinding, CashierFragment cashierFragment) {
        binding = cashierFragmentViewBinding;
        fragment = cashierFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}

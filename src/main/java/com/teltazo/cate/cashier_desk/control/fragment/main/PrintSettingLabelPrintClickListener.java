/*
 * Keeps the print setting fragment's view binding and the fragment it was built with; each
 * accepted click reaches that fragment's onViewClicked with the clicked view, so the fragment
 * chooses the action from the view.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards the clicked view to the fragment's onViewClicked.
 */
class PrintSettingLabelPrintClickListener extends DebouncingOnClickListener {
    final PrintSettingFragmentV3_ViewBinding binding;
    final PrintSettingFragmentV3 fragment;

    PrintSettingLabelPrintClickListener(PrintSettingFragmentV3_ViewBinding binding, PrintSettingFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}

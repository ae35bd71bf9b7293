/*
 * Sends debounced clicks to MultiHandOverFragmentV3.onViewClicked, the same handler the previous
 * listener uses.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiHandOverNextClickListener extends DebouncingOnClickListener {
    final MultiHandOverFragmentV3_ViewBinding binding;

    final MultiHandOverFragmentV3 fragment;

    MultiHandOverNextClickListener(MultiHandOverFragmentV3_ViewBinding binding, MultiHandOverFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Since previous and next reach one handler, the passed view is the only thing that tells
        // them apart.
        this.fragment.onViewClicked(view);
    }
}

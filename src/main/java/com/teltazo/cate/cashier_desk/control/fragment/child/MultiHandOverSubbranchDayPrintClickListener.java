/*
 * Passes debounced clicks to MultiHandOverFragmentV3.onViewClicked, reaching it through the target
 * field.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiHandOverSubbranchDayPrintClickListener
        extends DebouncingOnClickListener {
    final MultiHandOverFragmentV3_ViewBinding binding;

    final MultiHandOverFragmentV3 target;

    MultiHandOverSubbranchDayPrintClickListener(MultiHandOverFragmentV3_ViewBinding binding, MultiHandOverFragmentV3 target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Like the other hand-over listeners, it only forwards the view; all behaviour lives in
        // the fragment's handler.
        this.target.onViewClicked(view);
    }
}

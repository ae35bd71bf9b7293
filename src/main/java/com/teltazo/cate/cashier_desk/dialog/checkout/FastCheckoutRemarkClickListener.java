/*
 * Hands a debounced click to DialogNewFastCheckout.onViewClicked, where the view id selects the
 * action. The binding that created this listener is kept in a field next to the dialog.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastCheckoutRemarkClickListener extends DebouncingOnClickListener {
    final DialogNewFastCheckout_ViewBinding binding;
    final DialogNewFastCheckout checkout;

    FastCheckoutRemarkClickListener(DialogNewFastCheckout_ViewBinding dialogNewFastCheckout_ViewBinding, DialogNewFastCheckout dialogNewFastCheckout) {
        this.binding = dialogNewFastCheckout_ViewBinding;
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void doClick(View view) {
        this.checkout.onViewClicked(view);
    }
}

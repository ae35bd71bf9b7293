/*
 * Forwards clicks on a DialogTakeOutOrderTip view to the dialog, through ButterKnife's debouncing
 * listener.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakeOutTipClickSecond extends DebouncingOnClickListener {
    final DialogTakeOutOrderTip_ViewBinding binding;
    final DialogTakeOutOrderTip tip;
    TakeOutTipClickSecond(DialogTakeOutOrderTip_ViewBinding binding, DialogTakeOutOrderTip tip) {
        this.binding = binding;
        this.tip = tip;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view goes to onViewClicked as is, so the handler can tell which view fired.
        tip.onViewClicked(p0);
    }
}

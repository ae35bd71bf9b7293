/*
 * Relays a click accepted by ButterKnife's debouncing base class to the printer-choosing dialog's
 * onViewClicked, which identifies the view by its id. The binding and dialog are kept in fields.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogChoosePrinterCancelClickListener extends DebouncingOnClickListener {
    final DialogChoosePrinter_ViewBinding binding;
    final DialogChoosePrinter target;

    DialogChoosePrinterCancelClickListener(DialogChoosePrinter_ViewBinding binding, DialogChoosePrinter target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}

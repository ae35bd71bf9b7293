/*
 * Forwards a debounced click to the table-choosing dialog's shared onViewClicked handler, which
 * tells views apart by id. The binding and dialog come from the constructor.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogChooseTableCancelClickListener extends DebouncingOnClickListener {
    final DialogChooseTable_ViewBinding binding;
    final DialogChooseTable target;

    DialogChooseTableCancelClickListener(DialogChooseTable_ViewBinding binding, DialogChooseTable target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}

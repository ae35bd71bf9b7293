/*
 * Forwards debounced clicks on the print margin dialog's confirm button to the dialog's
 * onViewClicked, which dispatches on the view's id.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogSettingPrintMarginConfirmListener extends DebouncingOnClickListener {
    final DialogSettingPrintMargin_ViewBinding binding;
    final DialogSettingPrintMargin target;

    DialogSettingPrintMarginConfirmListener(DialogSettingPrintMargin_ViewBinding binding, DialogSettingPrintMargin target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}

/*
 * Sends a click to the print-margin dialog's onViewClicked handler after ButterKnife's debouncing
 * base class filters out rapid repeats. The handler picks its action from the clicked view's id.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Dialog--打印机边距设置 协助类
 */
class DialogSettingPrintMarginCancelListener extends DebouncingOnClickListener {
    final DialogSettingPrintMargin_ViewBinding binding;
    final DialogSettingPrintMargin dialog;

    DialogSettingPrintMarginCancelListener(DialogSettingPrintMargin_ViewBinding viewBinding, DialogSettingPrintMargin dialogSettingPrintMargin) {
        this.binding=viewBinding;
        this.dialog=dialogSettingPrintMargin;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onViewClicked(view);
    }
}

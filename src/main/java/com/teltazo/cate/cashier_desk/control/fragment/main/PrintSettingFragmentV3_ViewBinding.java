/*
 * Binds PrintSettingFragmentV3's five view fields from an inflated layout and attaches click
 * listener objects to its two buttons. The constructor casts each required view into the
 * fragment's fields and keeps the two button views so their listeners can be removed later. unbind
 * nulls the fragment's fields and clears those listeners, and it throws IllegalStateException if
 * it is called again.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class PrintSettingFragmentV3_ViewBinding implements Unbinder {
    private PrintSettingFragmentV3 target;

    private View viewBtnManageLabelPrint;
    private View viewBtnClose;

    @UiThread
    public PrintSettingFragmentV3_ViewBinding(final PrintSettingFragmentV3 target, View source) {
        this.target = target;

        target.tvPrintSetting = Utils.findRequiredViewAsType(source, R.id.tv_print_setting, "field 'tvPrintSetting'", TextView.class);
        target.tgbSparePrinter = Utils.findRequiredViewAsType(source, R.id.tgb_spare_printer, "field 'tgbSparePrinter'", ToggleButton.class);
        // Buttons are fetched as plain Views, so one reference is both cast into the field and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_manage_label_print, "field 'btnManageLabelPrint' and method 'onViewClicked'");
        target.btnManageLabelPrint = Utils.castView(view, R.id.btn_manage_label_print, "field 'btnManageLabelPrint'", Button.class);
        viewBtnManageLabelPrint = view;
        view.setOnClickListener(new PrintSettingLabelPrintClickListener(this, target));
        target.rvPrintSetting = Utils.findRequiredViewAsType(source, R.id.rv_print_setting, "field 'rvPrintSetting'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new PrintSettingCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintSettingFragmentV3 target = this.target;
        // The target reference doubles as the bound flag; it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrintSetting = null;
        target.tgbSparePrinter = null;
        target.btnManageLabelPrint = null;
        target.rvPrintSetting = null;
        target.btnClose = null;

        // Listeners are detached from the kept views because the target's button fields are
        // already null at this point.
        viewBtnManageLabelPrint.setOnClickListener(null);
        viewBtnManageLabelPrint = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}

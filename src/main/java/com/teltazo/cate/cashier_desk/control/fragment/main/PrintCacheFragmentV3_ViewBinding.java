/*
 * Binds the print cache fragment's views from an inflated layout and wires its seven buttons to
 * click listener objects. The constructor looks up each required id, casts the view into the
 * target's field, keeps the clickable views in private fields, and gives each listener both this
 * binding and the target. unbind nulls the target's fields and removes the listeners from the kept
 * views. Calling unbind a second time throws IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrintCacheFragmentV3_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private PrintCacheFragmentV3 target;

    /**
     * Clickable views are kept here so unbind can still remove their listeners after the target's
     * fields are cleared.
     */
    private View viewBtnDate;
    private View viewBtnSelectTable;
    private View viewBtnSelectPrinter;
    private View viewBtnQuery;
    private View viewBtnReset;
    private View viewBtnAgainPrint;
    private View viewBtnClose;

    /**
     * Must run on the UI thread; findRequiredView throws when an id is absent from source, with
     * the field and method string in the message, so the layout must contain every id used here.
     */
    @UiThread
    public PrintCacheFragmentV3_ViewBinding(final PrintCacheFragmentV3 target, View source) {
        this.target = target;

        View view;
        // The view is fetched as a plain View first, so one reference is both cast into btnDate
        // and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
        target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", Button.class);
        viewBtnDate = view;
        view.setOnClickListener(new PrintCacheDateClickListener(this, target));
        // Views without click handling are fetched and cast in one step and need no private
        // reference.
        target.cbAllTable = Utils.findRequiredViewAsType(source, R.id.cb_all_table, "field 'cbAllTable'", CheckBox.class);
        target.tvCurTable = Utils.findRequiredViewAsType(source, R.id.tv_cur_table, "field 'tvCurTable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_selectTable, "field 'btnSelectTable' and method 'onViewClicked'");
        target.btnSelectTable = Utils.castView(view, R.id.btn_selectTable, "field 'btnSelectTable'", Button.class);
        viewBtnSelectTable = view;
        view.setOnClickListener(new PrintCacheSelectTableClickListener(this, target));
        target.cbAllPrinter = Utils.findRequiredViewAsType(source, R.id.cb_all_printer, "field 'cbAllPrinter'", CheckBox.class);
        target.tvCurPrinter = Utils.findRequiredViewAsType(source, R.id.tv_cur_printer, "field 'tvCurPrinter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_selectPrinter, "field 'btnSelectPrinter' and method 'onViewClicked'");
        target.btnSelectPrinter = Utils.castView(view, R.id.btn_selectPrinter, "field 'btnSelectPrinter'", Button.class);
        viewBtnSelectPrinter = view;
        view.setOnClickListener(new PrintCacheSelectPrinterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
        viewBtnQuery = view;
        view.setOnClickListener(new PrintCacheQueryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        viewBtnReset = view;
        view.setOnClickListener(new PrintCacheResetClickListener(this, target));
        target.cbAllCache = Utils.findRequiredViewAsType(source, R.id.cb_all_cache, "field 'cbAllCache'", CheckBox.class);
        target.rvSettingPrintCache = Utils.findRequiredViewAsType(source, R.id.rv_setting_print_cache, "field 'rvSettingPrintCache'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_againPrint, "field 'btnAgainPrint' and method 'onViewClicked'");
        target.btnAgainPrint = Utils.castView(view, R.id.btn_againPrint, "field 'btnAgainPrint'", Button.class);
        viewBtnAgainPrint = view;
        view.setOnClickListener(new PrintCacheReprintClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new PrintCacheCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintCacheFragmentV3 target = this.target;
        // A second unbind fails here instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent before any field is released.
        this.target = null;

        target.btnDate = null;
        target.cbAllTable = null;
        target.tvCurTable = null;
        target.btnSelectTable = null;
        target.cbAllPrinter = null;
        target.tvCurPrinter = null;
        target.btnSelectPrinter = null;
        target.btnQuery = null;
        target.btnReset = null;
        target.cbAllCache = null;
        target.rvSettingPrintCache = null;
        target.btnAgainPrint = null;
        target.btnClose = null;

        // The listeners were built with the target, so detaching them stops the retained views
        // from holding those objects.
        viewBtnDate.setOnClickListener(null);
        viewBtnDate = null;
        viewBtnSelectTable.setOnClickListener(null);
        viewBtnSelectTable = null;
        viewBtnSelectPrinter.setOnClickListener(null);
        viewBtnSelectPrinter = null;
        viewBtnQuery.setOnClickListener(null);
        viewBtnQuery = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnAgainPrint.setOnClickListener(null);
        viewBtnAgainPrint = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}

/*
 * Fills DialogTableOperation's title and nine button fields from the inflated view and clears them
 * on unbind. The constructor runs once per bind, when the dialog's view is created, and unbind
 * runs once when that view is destroyed, leaving the dialog without view references in between
 * lifetimes.
 */
package com.teltazo.cate.cashier_desk.dialog.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogTableOperation_ViewBinding implements Unbinder {
  private DialogTableOperation target;

  @UiThread
  public DialogTableOperation_ViewBinding(DialogTableOperation target, View source) {
    // Keeping the target lets unbind find the fields it must clear and detect whether it has
    // already run.
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the expected
    // type, so a layout lacking any one of these ten ids fails at bind time rather than on a later
    // click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnPrintTotalOrder = Utils.findRequiredViewAsType(source, R.id.btn_print_total_order, "field 'btnPrintTotalOrder'", Button.class);
    target.btnClearTable = Utils.findRequiredViewAsType(source, R.id.btn_clear_table, "field 'btnClearTable'", Button.class);
    target.btnEatRemind = Utils.findRequiredViewAsType(source, R.id.btn_eat_remind, "field 'btnEatRemind'", Button.class);
    target.btnEatTableCancelPrevious = Utils.findRequiredViewAsType(source, R.id.btn_eat_table_cancel_previous, "field 'btnEatTableCancelPrevious'", Button.class);
    target.btnChangeTable = Utils.findRequiredViewAsType(source, R.id.btn_change_table, "field 'btnChangeTable'", Button.class);
    target.btnCombineTable = Utils.findRequiredViewAsType(source, R.id.btn_combine_table, "field 'btnCombineTable'", Button.class);
    target.btnShareTable = Utils.findRequiredViewAsType(source, R.id.btn_share_table, "field 'btnShareTable'", Button.class);
    target.btnSplitTable = Utils.findRequiredViewAsType(source, R.id.btn_split_table, "field 'btnSplitTable'", Button.class);
    target.btnChangeDetail = Utils.findRequiredViewAsType(source, R.id.btn_change_detail, "field 'btnChangeDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTableOperation target = this.target;
    // A second unbind throws, so each binding can be released only once; the target is nulled
    // first so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the dialog's references to the destroyed view tree, so it does
    // not keep those views alive.
    target.tvTitle = null;
    target.btnPrintTotalOrder = null;
    target.btnClearTable = null;
    target.btnEatRemind = null;
    target.btnEatTableCancelPrevious = null;
    target.btnChangeTable = null;
    target.btnCombineTable = null;
    target.btnShareTable = null;
    target.btnSplitTable = null;
    target.btnChangeDetail = null;
  }
}

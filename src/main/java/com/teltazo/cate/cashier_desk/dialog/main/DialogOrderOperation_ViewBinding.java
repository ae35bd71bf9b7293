/*
 * Fills DialogOrderOperation's title and button fields from the inflated view, then clears them
 * again on unbind.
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

public class DialogOrderOperation_ViewBinding implements Unbinder {
  private DialogOrderOperation target;

  @UiThread
  public DialogOrderOperation_ViewBinding(DialogOrderOperation target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnChangeTable = Utils.findRequiredViewAsType(source, R.id.btn_change_table, "field 'btnChangeTable'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOrderOperation target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnChangeTable = null;
  }
}

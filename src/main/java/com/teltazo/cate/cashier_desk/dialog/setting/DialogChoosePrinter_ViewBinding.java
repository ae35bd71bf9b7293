/*
 * Binds DialogChoosePrinter's list and button fields to views in its layout and attaches a click
 * listener to each button. It keeps its own references to the two button views so that unbind can
 * detach their listeners after clearing the dialog's fields. A second unbind throws.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogChoosePrinter_ViewBinding implements Unbinder {
  private DialogChoosePrinter target;

  /**
   * Held apart from the dialog's btnConfirm field so the listener can still be removed after that
   * field is nulled.
   */
  private View confirmButtonView;

  private View cancelButtonView;

  @UiThread
  public DialogChoosePrinter_ViewBinding(final DialogChoosePrinter target, View source) {
    this.target = target;

    target.rvPrinter = Utils.findRequiredViewAsType(source, R.id.rv_printer, "field 'rvPrinter'", RecyclerView.class);
    View view;
    // Looked up as a plain View first and cast separately, so the raw view is kept for attaching
    // the listener; the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DialogChoosePrinterConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DialogChoosePrinterCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChoosePrinter target = this.target;
    // Guards against a double unbind; the target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrinter = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Detaching the listeners stops the buttons from invoking the objects built from this binding
    // and the dialog.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

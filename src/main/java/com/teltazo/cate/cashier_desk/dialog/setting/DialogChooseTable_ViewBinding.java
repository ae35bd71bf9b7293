/*
 * Binds DialogChooseTable's two lists and two buttons to views in its layout and attaches a click
 * listener to each button. The button views are kept so that unbind can clear the dialog's fields
 * and then detach the listeners. Every id must exist with the expected type, and unbind works only
 * once.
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

public class DialogChooseTable_ViewBinding implements Unbinder {
  private DialogChooseTable target;

  private View confirmButtonView;

  private View cancelButtonView;

  @UiThread
  public DialogChooseTable_ViewBinding(final DialogChooseTable target, View source) {
    this.target = target;

    // Both lists are required; a missing id or wrong type fails with the quoted field name.
    target.rvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloor'", RecyclerView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
    View view;
    // Found as a plain View and then cast, so the uncast view is kept for attaching and later
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DialogChooseTableConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DialogChooseTableCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChooseTable target = this.target;
    // A repeated unbind throws here, because the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFloor = null;
    target.rvTable = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Removing the listeners after the fields are cleared stops the buttons from invoking objects
    // built from this binding.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

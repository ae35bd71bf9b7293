/*
 * Connects DialogSelectReason to its layout: the constructor finds the title, the reason grid and
 * both buttons by id and writes them into the dialog's fields, and unbind nulls them again, as
 * onDestroyView requires.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogSelectReason_ViewBinding implements Unbinder {
  private DialogSelectReason target;

  @UiThread
  public DialogSelectReason_ViewBinding(DialogSelectReason target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so a layout change shows up at binding
    // time rather than later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectReason target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvReason = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

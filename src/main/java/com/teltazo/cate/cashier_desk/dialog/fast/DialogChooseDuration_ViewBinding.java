/*
 * Connects DialogChooseDuration to its inflated layout. The constructor fills rvDuration and both
 * buttons by id and gives each button a debounced listener that calls onViewClicked, and unbind
 * reverses every step. The button views are kept in fields so that unbind can detach their
 * listeners after the dialog's own fields are cleared.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogChooseDuration_ViewBinding implements Unbinder {
  private DialogChooseDuration target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public DialogChooseDuration_ViewBinding(final DialogChooseDuration target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and its typed forms throw when the id is missing from the layout,
    // naming the field in the message.
    target.rvDuration = Utils.findRequiredViewAsType(source, R.id.rv_duration, "field 'rvDuration'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DurationConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DurationCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChooseDuration target = this.target;
    // Nulling target first makes a second unbind fail at once instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDuration = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

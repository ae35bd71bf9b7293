/*
 * Connects DialogSelectStaff's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor needs every id to be present with the expected
 * type, and unbind may run only once per binding.
 */
package com.teltazo.cate.cashier_desk.dialog.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogSelectStaff_ViewBinding implements Unbinder {
  private DialogSelectStaff target;

  @UiThread
  public DialogSelectStaff_ViewBinding(DialogSelectStaff target, View source) {
    this.target = target;

    // Fails with the quoted field name in its message if the id is missing or the view has a
    // different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectStaff target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvStaff = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

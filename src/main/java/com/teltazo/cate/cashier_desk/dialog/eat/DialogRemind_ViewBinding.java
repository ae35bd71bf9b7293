/*
 * Fills DialogRemind's package-visible view fields from an inflated layout and clears them again.
 * Each required lookup fails with an exception naming the field when the id is absent or has the
 * wrong type. An instance unbinds once only, since target is nulled before the fields are cleared
 * and a second call throws.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogRemind_ViewBinding implements Unbinder {
  private DialogRemind target;

  @UiThread
  public DialogRemind_ViewBinding(DialogRemind target, View source) {
    this.target = target;

    target.rgSubbranchFloor = Utils.findRequiredViewAsType(source, R.id.radio_group_floor, "field 'rgSubbranchFloor'", RadioGroup.class);
    target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_floor, "field 'hsvFloor'", HorizontalScrollView.class);
    // Looked up as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'rvTable'", RecyclerView.class);
    target.rvNotify =
        Utils.findRequiredViewAsType(source, R.id.recycler_notify, "field 'rvNotify'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRemind target = this.target;
    // The null check makes a second unbind fail loudly rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as used up before its fields are cleared.
    this.target = null;

    target.rgSubbranchFloor = null;
    target.hsvFloor = null;
    target.line = null;
    target.rvTable = null;
    target.rvNotify = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

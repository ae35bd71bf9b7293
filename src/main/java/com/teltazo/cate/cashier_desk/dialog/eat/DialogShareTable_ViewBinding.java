/*
 * Connects the share-table dialog's fields to the layout views by id: the floor RadioGroup, its
 * HorizontalScrollView, the plain views line1 and line2, the table and people-count grids, and
 * both buttons. Those fields are cleared on unbind.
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

public class DialogShareTable_ViewBinding implements Unbinder {
  private DialogShareTable target;

  @UiThread
  public DialogShareTable_ViewBinding(DialogShareTable target, View source) {
    this.target = target;

    target.rgSubbranchFloorChief = Utils.findRequiredViewAsType(source, R.id.rgSubbranchFloorChief, "field 'rgSubbranchFloorChief'", RadioGroup.class);
    target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.hsvFloor, "field 'hsvFloor'", HorizontalScrollView.class);
    // line1 and line2 are looked up as plain View, so only their presence is checked, not their
    // type.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
    target.rvPeopleCount = Utils.findRequiredViewAsType(source, R.id.rvPeopleCount, "field 'rvPeopleCount'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShareTable target = this.target;
    // Unbinding twice throws; target is cleared first so this binding cannot touch the dialog
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so they may only be used between bind and
    // unbind.
    target.rgSubbranchFloorChief = null;
    target.hsvFloor = null;
    target.line1 = null;
    target.line2 = null;
    target.rvTable = null;
    target.rvPeopleCount = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

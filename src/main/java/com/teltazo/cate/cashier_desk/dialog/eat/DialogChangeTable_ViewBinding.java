/*
 * ButterKnife view binding for DialogChangeTable. The constructor looks up each bound view by id
 * in the inflated layout and stores it into the dialog's package-private fields, and unbind nulls
 * them all. The dialog creates it through ButterKnife.bind in onCreateView and releases it in
 * onDestroyView.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.teltazo.cate.cashier_desk.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the dialog only between bind and unbind. The null target is what marks the binding as
 * already released.
 */
public class DialogChangeTable_ViewBinding implements Unbinder {
  private DialogChangeTable target;

  @UiThread
  public DialogChangeTable_ViewBinding(DialogChangeTable target, View source) {
    this.target = target;

    target.rgSubbranchFloorChief = Utils.findRequiredViewAsType(source, R.id.rgSubbranchFloorChief, "field 'rgSubbranchFloorChief'", RadioGroup.class);
    target.hsvFloorChief = Utils.findRequiredViewAsType(source, R.id.hsvFloorChief, "field 'hsvFloorChief'", HorizontalScrollView.class);
    target.rgSubbranchFloorSecondary = Utils.findRequiredViewAsType(source, R.id.rgSubbranchFloorSecondary, "field 'rgSubbranchFloorSecondary'", RadioGroup.class);
    target.hsvFloorSecondary = Utils.findRequiredViewAsType(source, R.id.hsvFloorSecondary, "field 'hsvFloorSecondary'", HorizontalScrollView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rvTableSecondary = Utils.findRequiredViewAsType(source, R.id.rvTableSecondary, "field 'rvTableSecondary'", RecyclerView.class);
    target.rvTableChief = Utils.findRequiredViewAsType(source, R.id.rvTableChief, "field 'rvTableChief'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeTable target = this.target;
    // Unbinding twice is an error, so a repeated onDestroyView without a new bind fails here
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target reference before clearing the fields, so the binding no longer holds the
    // dialog.
    this.target = null;

    target.rgSubbranchFloorChief = null;
    target.hsvFloorChief = null;
    target.rgSubbranchFloorSecondary = null;
    target.hsvFloorSecondary = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.rvTableSecondary = null;
    target.rvTableChief = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

/*
 * Binds DialogCombineTable's view fields to views in the inflated layout by id, and clears them
 * again on unbind. The constructor runs from ButterKnife.bind in onCreateView and unbind runs from
 * onDestroyView, so the fields are set only between those two calls.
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

public class DialogCombineTable_ViewBinding implements Unbinder {
  private DialogCombineTable target;

  /**
   * Each lookup throws, naming the field, if its id is missing from source or the view has another
   * type, so the layout must hold every id listed here.
   */
  @UiThread
  public DialogCombineTable_ViewBinding(DialogCombineTable target, View source) {
    this.target = target;

    target.rgSubbranchFloorChief = Utils.findRequiredViewAsType(source, R.id.rg_subbranch_floor_chief, "field 'rgSubbranchFloorChief'", RadioGroup.class);
    target.hsvFloorChief = Utils.findRequiredViewAsType(source, R.id.hsv_floor_chief, "field 'hsvFloorChief'", HorizontalScrollView.class);
    target.rgSubbranchFloorSecondary = Utils.findRequiredViewAsType(source, R.id.rg_subbranch_floor_secondary, "field 'rgSubbranchFloorSecondary'", RadioGroup.class);
    target.hsvFloorSecondary = Utils.findRequiredViewAsType(source, R.id.hsv_floor_secondary, "field 'hsvFloorSecondary'", HorizontalScrollView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rvTableSecondary = Utils.findRequiredViewAsType(source, R.id.rv_table_secondary, "field 'rvTableSecondary'", RecyclerView.class);
    target.rvTableChief = Utils.findRequiredViewAsType(source, R.id.rv_table_chief, "field 'rvTableChief'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCombineTable target = this.target;
    // Clearing the target reference first makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the destroyed view tree, so the dialog must not
    // touch these views after onDestroyView.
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

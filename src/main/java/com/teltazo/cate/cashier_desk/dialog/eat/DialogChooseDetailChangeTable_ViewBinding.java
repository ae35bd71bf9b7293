/*
 * Finds each view the dialog uses by resource id in the inflated layout and stores it in the
 * dialog's package-visible fields, then nulls those fields again on unbind. The constructor runs
 * from ButterKnife.bind in onCreateView and unbind runs from onDestroyView, so the fields are
 * valid only between those two calls.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogChooseDetailChangeTable_ViewBinding implements Unbinder {
  private DialogChooseDetailChangeTable target;

  @UiThread
  public DialogChooseDetailChangeTable_ViewBinding(DialogChooseDetailChangeTable target,
      View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout, and
    // the typed form also throws on a type mismatch. A layout change that drops or retypes one of
    // these views therefore fails at bind time.
    target.rgSubbranchFloorChief = Utils
        .findRequiredViewAsType(source, R.id.rgSubbranchFloorChief, "field 'rgSubbranchFloorChief'", RadioGroup.class);
    target.hsvFloorChief = Utils.findRequiredViewAsType(source, R.id.hsvFloorChief, "field 'hsvFloorChief'", HorizontalScrollView.class);
    target.rgSubbranchFloorSecondary = Utils
        .findRequiredViewAsType(source, R.id.rgSubbranchFloorSecondary, "field 'rgSubbranchFloorSecondary'", RadioGroup.class);
    target.hsvFloorSecondary = Utils.findRequiredViewAsType(source, R.id.hsvFloorSecondary, "field 'hsvFloorSecondary'", HorizontalScrollView.class);
    // The three divider lines are bound as plain View, with no type check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rvTableSecondary = Utils.findRequiredViewAsType(source, R.id.rvTableSecondary, "field 'rvTableSecondary'", RecyclerView.class);
    target.rvTableChief = Utils.findRequiredViewAsType(source, R.id.rvTableChief, "field 'rvTableChief'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChooseDetailChangeTable target = this.target;
    // Clearing the target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvTitle = null;
  }
}

/*
 * Connects DialogOrderChangeTable to its inflated layout. The constructor looks up each of the
 * twelve view fields by id and writes it into the dialog, and unbind sets the same twelve fields
 * back to null. Unlike the duration binding, it attaches no click listeners; the dialog wires its
 * own buttons in setupViews. Each field goes through a required lookup, so a layout lacking any of
 * these ids fails when the dialog binds in onCreateView.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogOrderChangeTable_ViewBinding implements Unbinder {
  private DialogOrderChangeTable target;

  @UiThread
  public DialogOrderChangeTable_ViewBinding(DialogOrderChangeTable target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent, with the quoted field name in the message.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.rgSubbranchFloorSecondary = Utils.findRequiredViewAsType(source, R.id.rg_subbranch_floor_secondary, "field 'rgSubbranchFloorSecondary'", RadioGroup.class);
    target.hsvFloorSecondary = Utils.findRequiredViewAsType(source, R.id.hsv_floor_secondary, "field 'hsvFloorSecondary'", HorizontalScrollView.class);
    // line1 and line3 need no cast, so the untyped lookup is used and they stay plain View fields.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rvTableSecondary = Utils.findRequiredViewAsType(source, R.id.rv_table_secondary, "field 'rvTableSecondary'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOrderChangeTable target = this.target;
    // Clearing target before the fields means a second call throws IllegalStateException rather
    // than touching a dialog that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.ibReset = null;
    target.llAmount = null;
    target.rvOrder = null;
    target.llLeft = null;
    target.rgSubbranchFloorSecondary = null;
    target.hsvFloorSecondary = null;
    target.line1 = null;
    target.line3 = null;
    target.rvTableSecondary = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

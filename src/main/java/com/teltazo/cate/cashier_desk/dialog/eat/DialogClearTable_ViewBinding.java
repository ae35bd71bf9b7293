/*
 * Connects DialogClearTable's view fields to the views in its inflated layout and clears them
 * again on unbind; the dialog creates it through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogClearTable_ViewBinding implements Unbinder {
  private DialogClearTable target;

  @UiThread
  public DialogClearTable_ViewBinding(DialogClearTable target, View source) {
    this.target = target;

    // Each lookup is by id and is required: if the layout lacks the id or the view has another
    // type, the lookup fails with an exception naming the quoted field.
    target.rgFloor = Utils.findRequiredViewAsType(source, R.id.rgFloor, "field 'rgFloor'", RadioGroup.class);
    target.hsvFloor = Utils.findRequiredViewAsType(source, R.id.hsvFloor, "field 'hsvFloor'", HorizontalScrollView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llInputReason = Utils.findRequiredViewAsType(source, R.id.llInputReason, "field 'llInputReason'", LinearLayout.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.labelReason = Utils.findRequiredViewAsType(source, R.id.labelReason, "field 'labelReason'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogClearTable target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to the destroyed view hierarchy until the
    // next bind.
    target.rgFloor = null;
    target.hsvFloor = null;
    target.line1 = null;
    target.line2 = null;
    target.llInputReason = null;
    target.rvTable = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvTips = null;
    target.labelReason = null;
    target.etReason = null;
  }
}

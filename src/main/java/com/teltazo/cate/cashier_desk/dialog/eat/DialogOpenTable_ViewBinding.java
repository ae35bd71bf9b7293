/*
 * Binds DialogOpenTable's view fields, including the KeyboardNumber, to views in its layout by id,
 * and clears them on unbind. It is created by ButterKnife.bind in onCreateView and unbound in
 * onDestroyView.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

public class DialogOpenTable_ViewBinding implements Unbinder {
  private DialogOpenTable target;

  /**
   * Every listed id must exist in source with a matching type; otherwise the lookup throws and
   * names the field.
   */
  @UiThread
  public DialogOpenTable_ViewBinding(DialogOpenTable target, View source) {
    this.target = target;

    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.rvTea = Utils.findRequiredViewAsType(source, R.id.rv_tea, "field 'rvTea'", RecyclerView.class);
    target.etPeopleCount = Utils.findRequiredViewAsType(source, R.id.et_people_count, "field 'etPeopleCount'", EditText.class);
    target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardNumber.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOpenTable target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTip = null;
    target.rvTea = null;
    target.etPeopleCount = null;
    target.ibReset = null;
    target.keyboard = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

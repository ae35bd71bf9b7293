/*
 * Fills DialogRemark's title, remark input and two button fields from the inflated layout, and
 * clears them on unbind. Each lookup throws if the view is missing. The dialog sets its own click
 * listeners, so nothing needs detaching here.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogRemark_ViewBinding implements Unbinder {
  private DialogRemark target;

  @UiThread
  public DialogRemark_ViewBinding(DialogRemark target, View source) {
    this.target = target;

    target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRemark target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSecondaryTitle = null;
    target.etRemark = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

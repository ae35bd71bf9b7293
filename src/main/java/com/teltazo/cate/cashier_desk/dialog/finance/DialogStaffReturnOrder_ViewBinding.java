/*
 * Generated ButterKnife binder for DialogStaffReturnOrder. The constructor fills the dialog's
 * title, list and cancel-button fields from the inflated view by id, and unbind nulls them again,
 * after which the dialog can no longer reach those widgets.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogStaffReturnOrder_ViewBinding implements Unbinder {
  private DialogStaffReturnOrder target;

  @UiThread
  public DialogStaffReturnOrder_ViewBinding(DialogStaffReturnOrder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.tvDialogConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_title, "field 'tvDialogConfirmTitle'", TextView.class);
    target.rvReturnOrder = Utils.findRequiredViewAsType(source, R.id.rv_return_order, "field 'rvReturnOrder'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStaffReturnOrder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogConfirmTitle = null;
    target.rvReturnOrder = null;
    target.btnCancel = null;
  }
}

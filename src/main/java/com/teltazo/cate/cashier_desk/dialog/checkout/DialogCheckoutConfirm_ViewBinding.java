/*
 * Generated binder for DialogCheckoutConfirm. The constructor finds each button and text view by
 * id in the inflated layout and stores it in the dialog's field. unbind nulls the fields and
 * throws if it is called again.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogCheckoutConfirm_ViewBinding implements Unbinder {
  private DialogCheckoutConfirm target;

  @UiThread
  public DialogCheckoutConfirm_ViewBinding(DialogCheckoutConfirm target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, with
    // the quoted field name in the message.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvShouldAmount = Utils.findRequiredViewAsType(source, R.id.tv_should_amount, "field 'tvShouldAmount'", TextView.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.tvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'tvChangeAmount'", TextView.class);
    target.tvPayTypeList = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_list, "field 'tvPayTypeList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCheckoutConfirm target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind reaches the exception above.
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvShouldAmount = null;
    target.tvReceiveAmount = null;
    target.tvChangeAmount = null;
    target.tvPayTypeList = null;
  }
}

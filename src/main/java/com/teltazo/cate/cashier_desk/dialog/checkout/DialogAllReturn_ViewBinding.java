/*
 * Generated binder for DialogAllReturn. The constructor looks up each view by its id in the
 * inflated layout and assigns it to the dialog's matching field. unbind nulls those fields so the
 * dialog stops holding the views, and it refuses a second call.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogAllReturn_ViewBinding implements Unbinder {
  private DialogAllReturn target;

  @UiThread
  public DialogAllReturn_ViewBinding(DialogAllReturn target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in that error.
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    // line1 is typed as a plain View, so no cast is checked for it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tvRefundCount, "field 'tvRefundCount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundDetail = Utils.findRequiredViewAsType(source, R.id.tvRefundDetail, "field 'tvRefundDetail'", TextView.class);
    target.tvShouldRefund = Utils.findRequiredViewAsType(source, R.id.tvShouldRefund, "field 'tvShouldRefund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAllReturn target = this.target;
    // Clearing twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so every later unbind call reaches the
    // exception above.
    this.target = null;

    target.llLabel = null;
    target.rvDetail = null;
    target.line1 = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvRefundCount = null;
    target.tvRefundAmount = null;
    target.tvRefundDetail = null;
    target.tvShouldRefund = null;
  }
}

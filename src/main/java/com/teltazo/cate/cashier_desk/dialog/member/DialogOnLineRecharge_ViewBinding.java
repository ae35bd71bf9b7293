/*
 * Fills and clears DialogOnLineRecharge's four view fields. ButterKnife.bind in onCreateView
 * creates this binding, and onDestroyView calls unbind.
 */
package com.teltazo.cate.cashier_desk.dialog.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogOnLineRecharge_ViewBinding implements Unbinder {
  private DialogOnLineRecharge target;

  @UiThread
  public DialogOnLineRecharge_ViewBinding(DialogOnLineRecharge target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. If it does not, the quoted field
    // name appears in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tvShouldPay, "field 'tvShouldPay'", TextView.class);
    target.btnDialogClose = Utils.findRequiredViewAsType(source, R.id.btnDialogClose, "field 'btnDialogClose'", Button.class);
    target.llScannerCode = Utils.findRequiredViewAsType(source, R.id.llScannerCode, "field 'llScannerCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOnLineRecharge target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShouldPay = null;
    target.btnDialogClose = null;
    target.llScannerCode = null;
  }
}

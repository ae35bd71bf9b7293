/*
 * Finds each required dialog view by id and assigns it to the matching package-private field of
 * DialogNewMemberPay, and the dialog's onCreate asks ButterKnife to create this binding. Each
 * lookup fails if the view is missing or has the wrong type. unbind nulls those fields and the
 * target, so it works once and throws if called again.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogNewMemberPay_ViewBinding implements Unbinder {
  private DialogNewMemberPay target;

  @UiThread
  public DialogNewMemberPay_ViewBinding(DialogNewMemberPay target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMemberPayAmount = Utils.findRequiredViewAsType(source, R.id.tvMemberPayAmount, "field 'tvMemberPayAmount'", TextView.class);
    target.etMemberPassword = Utils.findRequiredViewAsType(source, R.id.etMemberPassword, "field 'etMemberPassword'", EditText.class);
    target.llPayByPassword = Utils.findRequiredViewAsType(source, R.id.llPayByPassword, "field 'llPayByPassword'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.llMemberPay = Utils.findRequiredViewAsType(source, R.id.llMemberPay, "field 'llMemberPay'", LinearLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogNewMemberPay target = this.target;
    // target doubles as the bound state: once it is null, a second unbind fails fast instead of
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is cleared so the dialog no longer holds the views from the inflated layout.
    target.tvTitle = null;
    target.tvMemberPayAmount = null;
    target.etMemberPassword = null;
    target.llPayByPassword = null;
    target.llTips = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.llMemberPay = null;
    target.mSurfaceView = null;
  }
}

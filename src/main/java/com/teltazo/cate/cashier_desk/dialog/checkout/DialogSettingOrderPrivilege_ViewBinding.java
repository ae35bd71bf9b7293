/*
 * Binds the order-privilege dialog's view fields to the inflated layout, ButterKnife style. The
 * constructor resolves each required view by id and type and stores it on the dialog. unbind nulls
 * every field and drops the target, and a repeated unbind throws.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

public class DialogSettingOrderPrivilege_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null target means the bindings are already
   * released.
   */
  private DialogSettingOrderPrivilege target;

  @UiThread
  public DialogSettingOrderPrivilege_ViewBinding(DialogSettingOrderPrivilege target, View source) {
    this.target = target;

    // Any id that is absent or of an unexpected type fails here, at bind time, instead of later
    // inside the dialog.
    target.tvPrivilegeDetail = Utils.findRequiredViewAsType(source, R.id.tv_privilege_detail, "field 'tvPrivilegeDetail'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    target.ibCouponReset = Utils.findRequiredViewAsType(source, R.id.ib_coupon_reset, "field 'ibCouponReset'", ImageButton.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvLabel_ = Utils.findRequiredViewAsType(source, R.id.tv_label_, "field 'tvLabel_'", TextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.ibDiscountReset = Utils.findRequiredViewAsType(source, R.id.ib_discount_reset, "field 'ibDiscountReset'", ImageButton.class);
    target.llInput_ = Utils.findRequiredViewAsType(source, R.id.ll_input_, "field 'llInput_'", LinearLayout.class);
    target.tvUnit_ = Utils.findRequiredViewAsType(source, R.id.tv_unit_, "field 'tvUnit_'", TextView.class);
    // The two keyboards are separate views, one of them a KeyboardDecimalOne. The dialog toggles
    // their visibility depending on which field is active.
    target.keyboardNumber = Utils.findRequiredViewAsType(source, R.id.keyboard_number, "field 'keyboardNumber'", KeyboardNumber.class);
    target.keyboardDecimal = Utils.findRequiredViewAsType(source, R.id.keyboard_decimal, "field 'keyboardDecimal'", KeyboardDecimalOne.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DialogSettingOrderPrivilege target = this.target;
    // Guards against a double unbind by throwing IllegalStateException once the target has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, dialog code such as activateInput must not run, because it would
    // dereference a cleared view.
    target.tvPrivilegeDetail = null;
    target.tvLabel = null;
    target.etCoupon = null;
    target.ibCouponReset = null;
    target.llInput = null;
    target.tvUnit = null;
    target.tvLabel_ = null;
    target.etDiscount = null;
    target.ibDiscountReset = null;
    target.llInput_ = null;
    target.tvUnit_ = null;
    target.keyboardNumber = null;
    target.keyboardDecimal = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

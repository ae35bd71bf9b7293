/*
 * Connects the eight views of a credit user row to CreditUserInCreditBackFragmentAdapter.MyHolder,
 * and nulls them again in unbind. These run from the checkbox and its frame to the edit button and
 * the background layout. MyHolder's ButterKnife.bind call creates it with the inflated row, and
 * the constructor is marked for the UI thread.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class CreditUserInCreditBackFragmentAdapter$MyHolder_ViewBinding implements Unbinder {
  private CreditUserInCreditBackFragmentAdapter.MyHolder target;

  @UiThread
  public CreditUserInCreditBackFragmentAdapter$MyHolder_ViewBinding(
      CreditUserInCreditBackFragmentAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the row has no view with that
    // id or the view has a different class. All eight ids are therefore required in the row
    // layout.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.flCb = Utils.findRequiredViewAsType(source, R.id.fl_cb, "field 'flCb'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount, "field 'tvCreditAmount'", TextView.class);
    target.tvCreditBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_back_amount, "field 'tvCreditBackAmount'", TextView.class);
    target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
    target.clBackground = Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditUserInCreditBackFragmentAdapter.MyHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.flCb = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCreditAmount = null;
    target.tvCreditBackAmount = null;
    target.ibEdit = null;
    target.clBackground = null;
  }
}

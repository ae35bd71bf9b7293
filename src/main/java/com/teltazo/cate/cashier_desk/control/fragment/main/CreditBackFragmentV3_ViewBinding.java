/*
 * Finds each required view in the inflated layout by its id and assigns it to the matching field
 * of the fragment. `unbind()` then sets every one of those fields back to null and drops the
 * fragment reference.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class CreditBackFragmentV3_ViewBinding implements Unbinder {
  private CreditBackFragmentV3 target;

  @UiThread
  public CreditBackFragmentV3_ViewBinding(CreditBackFragmentV3 target, View source) {
    this.target = target;

    // `findRequiredViewAsType` looks up each id and casts the view to the field's type. If an id
    // is missing or has the wrong type, it throws an exception whose message names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbNeedCreditBack = Utils.findRequiredViewAsType(source, R.id.rb_need_credit_back, "field 'rbNeedCreditBack'", RadioButton.class);
    target.rbNotCreditBack = Utils.findRequiredViewAsType(source, R.id.rb_not_credit_back, "field 'rbNotCreditBack'", RadioButton.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.btnCreditBack = Utils.findRequiredViewAsType(source, R.id.btn_credit_back, "field 'btnCreditBack'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.rvCreditUser = Utils.findRequiredViewAsType(source, R.id.rv_credit_user, "field 'rvCreditUser'", RecyclerView.class);
    target.rvCreditRecord = Utils.findRequiredViewAsType(source, R.id.rv_credit_record, "field 'rvCreditRecord'", RecyclerView.class);
    target.swCreditUser = Utils.findRequiredViewAsType(source, R.id.sw_credit_user, "field 'swCreditUser'", SwipeRefreshLayout.class);
    target.swCreditRecord = Utils.findRequiredViewAsType(source, R.id.sw_credit_record, "field 'swCreditRecord'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditBackFragmentV3 target = this.target;
    // A second call to `unbind` finds the target already cleared and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the binding object no longer holds the
    // fragment.
    this.target = null;

    target.etSearch = null;
    target.ibSearch = null;
    target.rbAll = null;
    target.rbNeedCreditBack = null;
    target.rbNotCreditBack = null;
    target.rgStatus = null;
    target.btnCreditBack = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.btnClose = null;
    target.rvCreditUser = null;
    target.rvCreditRecord = null;
    target.swCreditUser = null;
    target.swCreditRecord = null;
  }
}

/*
 * Wires the six views of a member credit record row, including the pay-record query button, to
 * CreditRecordInCreditBackFragmentAdapter.ViewHolder, and clears them again in unbind. The
 * holder's ButterKnife.bind call creates it with the inflated row. Each lookup by id must succeed,
 * or construction fails.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class CreditRecordInCreditBackFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditRecordInCreditBackFragmentAdapter.ViewHolder target;

  @UiThread
  public CreditRecordInCreditBackFragmentAdapter$ViewHolder_ViewBinding(
      CreditRecordInCreditBackFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // The button is looked up as a Button, so the row layout must declare it with that class or a
    // subclass.
    target.btnQueryPayRecord = Utils.findRequiredViewAsType(source, R.id.btn_query_pay_record, "field 'btnQueryPayRecord'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordInCreditBackFragmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvAmount = null;
    target.tvType = null;
    target.tvPayStatus = null;
    target.tvCreateTime = null;
    target.btnQueryPayRecord = null;
  }
}

/*
 * Connects the six views of one credit record row to the fields of CreditRecordAdapter.ViewHolder,
 * and clears them again in unbind. The holder's ButterKnife.bind call creates it with the inflated
 * row, and the constructor is marked for the UI thread. unbind drops its holder reference before
 * it nulls the fields.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class CreditRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditRecordAdapter.ViewHolder target;

  @UiThread
  public CreditRecordAdapter$ViewHolder_ViewBinding(CreditRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the row lacks this
    // id or the view has another class, so a layout mismatch shows up as soon as a row is created.
    target.ivRecordType = Utils.findRequiredViewAsType(source, R.id.iv_record_type, "field 'ivRecordType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPayStatus = null;
    target.tvTime = null;
    target.tvAmount = null;
  }
}

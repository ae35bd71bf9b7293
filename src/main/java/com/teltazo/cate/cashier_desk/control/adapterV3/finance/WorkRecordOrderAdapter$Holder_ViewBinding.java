/*
 * Connects WorkRecordOrderAdapter.Holder to one inflated row. The constructor is reached through
 * ButterKnife.bind in the holder's constructor. It finds five views by id under the row's root and
 * assigns them to the holder's fields, and unbind sets those fields to null again.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class WorkRecordOrderAdapter$Holder_ViewBinding implements Unbinder {
  private WorkRecordOrderAdapter.Holder target;

  @UiThread
  public WorkRecordOrderAdapter$Holder_ViewBinding(WorkRecordOrderAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another class; the
    // quoted field name only appears in that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tvDetailCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRecordOrderAdapter.Holder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvOrderId = null;
    target.tvDetailCount = null;
    target.tvOrderAmount = null;
    target.llBackground = null;
  }
}

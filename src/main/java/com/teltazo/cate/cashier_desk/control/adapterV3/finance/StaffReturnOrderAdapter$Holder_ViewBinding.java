/*
 * Connects StaffReturnOrderAdapter.Holder to the views of one inflated row. The constructor is
 * reached through ButterKnife.bind in the holder's constructor. It looks up five views by id under
 * the given root and stores them in the holder's fields, and unbind later sets those fields back
 * to null.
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

public class StaffReturnOrderAdapter$Holder_ViewBinding implements Unbinder {
  private StaffReturnOrderAdapter.Holder target;

  @UiThread
  public StaffReturnOrderAdapter$Holder_ViewBinding(StaffReturnOrderAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class; the quoted field name only labels that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvReturnDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_return_detail_count, "field 'tvReturnDetailCount'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffReturnOrderAdapter.Holder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvOrderId = null;
    target.tvReturnDetailCount = null;
    target.tvReturnAmount = null;
    target.llBackground = null;
  }
}

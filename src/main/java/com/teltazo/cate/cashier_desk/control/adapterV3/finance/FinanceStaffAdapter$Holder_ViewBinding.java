/*
 * Connects the six views of a staff finance row to FinanceStaffAdapter.Holder, and clears them
 * again in unbind. Holder's ButterKnife.bind call creates it with the inflated row. Each view is
 * found by id and cast, and a missing id or wrong class throws an exception naming the quoted
 * field.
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

public class FinanceStaffAdapter$Holder_ViewBinding implements Unbinder {
  private FinanceStaffAdapter.Holder target;

  @UiThread
  public FinanceStaffAdapter$Holder_ViewBinding(FinanceStaffAdapter.Holder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvRevenueAmount = Utils.findRequiredViewAsType(source, R.id.tv_revenue_amount, "field 'tvRevenueAmount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderReturnCount = Utils.findRequiredViewAsType(source, R.id.tv_order_return_count, "field 'tvOrderReturnCount'", TextView.class);
    // ll_background is cast to LinearLayout, so the row layout must use that class or a subclass
    // for it.
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceStaffAdapter.Holder target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvStaffName = null;
    target.tvRevenueAmount = null;
    target.tvOrderCount = null;
    target.tvOrderReturnCount = null;
    target.llBackground = null;
  }
}

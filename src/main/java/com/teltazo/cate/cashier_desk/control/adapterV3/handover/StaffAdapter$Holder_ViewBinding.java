/*
 * Looks up the six view fields of a StaffAdapter.Holder by resource id inside the inflated row and
 * assigns them, then nulls them on unbind. ButterKnife.bind in the Holder constructor reaches this
 * class through the holder's binary class name followed by _ViewBinding.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class StaffAdapter$Holder_ViewBinding implements Unbinder {
  private StaffAdapter.Holder target;

  @UiThread
  public StaffAdapter$Holder_ViewBinding(StaffAdapter.Holder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderReturnCount = Utils.findRequiredViewAsType(source, R.id.tv_order_return_count, "field 'tvOrderReturnCount'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAdapter.Holder target = this.target;
    // A second unbind throws because target is already null. target is cleared before the fields,
    // so the check still fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvStaffName = null;
    target.tvOrderCount = null;
    target.tvOrderAmount = null;
    target.tvOrderReturnCount = null;
    target.llBackground = null;
  }
}

/*
 * Binds the row views of the shift-record list holder from an inflated item view, then clears them
 * again on unbind. The constructor looks up each required child by resource id and assigns it to
 * the holder's fields. unbind() drops both the holder reference and every view field, and may run
 * only once per binding.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;

public class HandOverWorkRecordAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it is set to null by unbind(), which lets a second unbind()
   * call be detected.
   */
  private HandOverWorkRecordAdapter.Holder target;

  @UiThread
  public HandOverWorkRecordAdapter$Holder_ViewBinding(HandOverWorkRecordAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change that drops a view shows up as soon as the holder is
    // created.
    target.cbSelected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRevenueIncome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_revenue_income, "field 'tvRevenueIncome'", TextView.class);
    target.tvOrderCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderRefundCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_refund_count, "field 'tvOrderRefundCount'", TextView.class);
    target.llRevenue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_revenue, "field 'llRevenue'", LinearLayout.class);
    target.tvStartTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.clBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOverWorkRecordAdapter.Holder target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing views
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer keeps the item view's children alive after
    // unbinding.
    target.cbSelected = null;
    target.tvName = null;
    target.tvRevenueIncome = null;
    target.tvOrderCount = null;
    target.tvOrderRefundCount = null;
    target.llRevenue = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.clBackground = null;
  }
}

/*
 * Connects OrderConsumptionFragmentV3's view fields to the views in its inflated layout, then
 * clears them again. The constructor looks each view up by resource id and casts it. unbind,
 * called from the fragment's onDestroyView, nulls the same fields so they no longer refer to views
 * of the destroyed layout.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class OrderConsumptionFragmentV3_ViewBinding implements Unbinder {
  private OrderConsumptionFragmentV3 target;

  @UiThread
  public OrderConsumptionFragmentV3_ViewBinding(OrderConsumptionFragmentV3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.btnReturnStatus = Utils.findRequiredViewAsType(source, R.id.btn_return_status, "field 'btnReturnStatus'", Button.class);
    target.tvReturnDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_return_detail_label, "field 'tvReturnDetailLabel'", TextView.class);
    target.rvReturnDetail = Utils.findRequiredViewAsType(source, R.id.rv_return_detail, "field 'rvReturnDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConsumptionFragmentV3 target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStaff = null;
    target.rvOrder = null;
    target.btnClose = null;
    target.btnReturnStatus = null;
    target.tvReturnDetailLabel = null;
    target.rvReturnDetail = null;
  }
}

package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the six view fields of OrderConsumptionFragmentV3 from the inflated view and clears them
 * again on unbind.
 */
public class OrderConsumptionFragmentV3_ViewBinding implements Unbinder {
  private OrderConsumptionFragmentV3 target;

  @UiThread
  public OrderConsumptionFragmentV3_ViewBinding(OrderConsumptionFragmentV3 target, View source) {
    this.target = target;

    // Each field needs its matching id, field name and class, and it must have a null reset in
    // unbind.
    target.rvStaff = Utils.findRequiredViewAsType(source, 2131231752, "field 'rvStaff'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, 2131231722, "field 'rvOrder'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, 2131230818, "field 'btnClose'", Button.class);
    target.btnReturnStatus = Utils.findRequiredViewAsType(source, 2131230956, "field 'btnReturnStatus'", Button.class);
    target.tvReturnDetailLabel = Utils.findRequiredViewAsType(source, 2131232330, "field 'tvReturnDetailLabel'", TextView.class);
    target.rvReturnDetail = Utils.findRequiredViewAsType(source, 2131231741, "field 'rvReturnDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConsumptionFragmentV3 target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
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

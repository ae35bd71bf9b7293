/*
 * Binds the order-row holder's views from an inflated item view and clears them on unbind. The
 * constructor looks up each required child by id with a type check and assigns it to the holder.
 * unbind() releases the holder and every view field, and throws if called a second time.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;

public class OrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set to null on unbind, which lets a repeated unbind be
   * detected.
   */
  private OrderAdapter.Holder target;

  @UiThread
  public OrderAdapter$Holder_ViewBinding(OrderAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, naming the field, so the layout and
    // the holder must agree.
    target.tvOrderId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvReturnCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tvReturnCount'", TextView.class);
    target.tvReturnAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.tvProductCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvOrderAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.btnReturnDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_return_detail, "field 'btnReturnDetail'", Button.class);
    target.llBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.Holder target = this.target;
    // Guards against a double unbind, which would otherwise null fields that are already null
    // without any sign.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the holder from holding on to the detached row's views.
    target.tvOrderId = null;
    target.tvReturnCount = null;
    target.tvReturnAmount = null;
    target.tvProductCount = null;
    target.tvOrderAmount = null;
    target.btnReturnDetail = null;
    target.llBackground = null;
  }
}

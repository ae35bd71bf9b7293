/*
 * Looks up the five views of one order-detail row by resource id and stores them in the holder's
 * fields, so the adapter can fill them without searching again. The constructor must run first and
 * unbind may run only once: it clears every field, and a second call finds the target already null
 * and throws IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class OrderDetailOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderDetailOrderAdapter.OrderHolder target;

  @UiThread
  public OrderDetailOrderAdapter$OrderHolder_ViewBinding(OrderDetailOrderAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has another view
    // type; the quoted field name only labels that error.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.item_order_query_tvTableName, "field 'tvTableName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.orderDetail_tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.orderDetail_tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.elOrderDetail = Utils.findRequiredViewAsType(source, R.id.orderDetail_order, "field 'elOrderDetail'", ExpandableListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.orderDetail_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailOrderAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the check above instead
    // of silently succeeding.
    this.target = null;

    target.tvTableName = null;
    target.tvOrderId = null;
    target.tvCreateTime = null;
    target.elOrderDetail = null;
    target.llTop = null;
  }
}

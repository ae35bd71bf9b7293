/*
 * Connects the five view fields of OrderChangeTableAdapter.TableHolder to the views in a
 * table-order row and clears them on unbind. The constructor runs from ButterKnife.bind in the
 * holder's constructor. unbind can run only once.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class OrderChangeTableAdapter$TableHolder_ViewBinding implements Unbinder {
  private OrderChangeTableAdapter.TableHolder target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, naming the field in the
   * message, so adapter_table_order must hold all five ids.
   */
  @UiThread
  public OrderChangeTableAdapter$TableHolder_ViewBinding(OrderChangeTableAdapter.TableHolder target, View source) {
    this.target = target;

    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_tableOrderItem_selected, "field 'cbSelected'", CheckBox.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderId, "field 'tvOrderId'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_tableOrder_tableName, "field 'tvTableName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderListAdapter_orderAmount, "field 'tvOrderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled first, so a second unbind throws IllegalStateException.
    OrderChangeTableAdapter.TableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelected = null;
    target.tvOrderId = null;
    target.tvTableName = null;
    target.tvOrderStatus = null;
    target.tvOrderAmount = null;
  }
}

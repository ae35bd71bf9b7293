/*
 * Wires an OrderHolder row's three text views to their layout ids, and later clears them. The
 * constructor must run before the holder is filled with data. unbind may be called only once; a
 * second call throws IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class HandOrderDetailAdapter$OrderHolder_ViewBinding implements Unbinder {
  private HandOrderDetailAdapter.OrderHolder target;

  @UiThread
  public HandOrderDetailAdapter$OrderHolder_ViewBinding(HandOrderDetailAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView, and names the quoted field in the message.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOrderDetailAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.tvCount = null;
  }
}

/*
 * Wires the six view fields of a ReturnDetailAdapter.Holder to views found by id inside a row
 * view, and clears them again on unbind. ButterKnife.bind in the Holder constructor finds this
 * class by the holder's binary name plus _ViewBinding, so the class name must keep that form.
 * unbind may run only once, and afterwards every one of the holder's fields is null.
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

public class ReturnDetailAdapter$Holder_ViewBinding implements Unbinder {
  private ReturnDetailAdapter.Holder target;

  @UiThread
  public ReturnDetailAdapter$Holder_ViewBinding(ReturnDetailAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name is what ButterKnife reports if the id is
    // absent or the view has another type.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.tvReturnCount = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tvReturnCount'", TextView.class);
    target.tvReturnStatus = Utils.findRequiredViewAsType(source, R.id.tv_return_status, "field 'tvReturnStatus'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.tvReturnAmount = null;
    target.tvReturnCount = null;
    target.tvReturnStatus = null;
    target.llBackground = null;
  }
}

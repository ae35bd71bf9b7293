/*
 * Connects the four text views of an AllReturnDetailAdapter.Holder to views looked up by id in the
 * row view, and clears them again on unbind. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has a different class, so a layout mismatch fails when the row is created.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class AllReturnDetailAdapter$Holder_ViewBinding implements Unbinder {
  private AllReturnDetailAdapter.Holder target;

  @UiThread
  public AllReturnDetailAdapter$Holder_ViewBinding(AllReturnDetailAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tvRemainCount, "field 'tvRemainCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllReturnDetailAdapter.Holder target = this.target;
    // The saved target is cleared before the fields, so unbind works once: a second call finds
    // null and throws rather than touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvRemainCount = null;
  }
}

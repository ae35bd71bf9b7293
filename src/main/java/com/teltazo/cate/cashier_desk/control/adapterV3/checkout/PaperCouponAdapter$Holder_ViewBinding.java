/*
 * Connects a PaperCouponAdapter.Holder to its item layout: the constructor looks up the name and
 * count text views in the row view and stores them in the holder's fields, and unbind clears them
 * again.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class PaperCouponAdapter$Holder_ViewBinding implements Unbinder {
  private PaperCouponAdapter.Holder holder;

  @UiThread
  public PaperCouponAdapter$Holder_ViewBinding(PaperCouponAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, and the quoted
    // field name goes into that error message.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperCouponAdapter.Holder holder = this.holder;
    // The holder reference is cleared on the first unbind, so a second call finds it null and
    // throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvCount = null;
  }
}

/*
 * Connects the eight view fields of a ReturnDetailAdapter.Holder to views looked up by id in a
 * row, and releases them on unbind. The constructor fills every field at once. unbind clears them
 * and forgets the holder, so a repeated unbind throws IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class ReturnDetailAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run, which marks the binding as cleared.
   */
  private ReturnDetailAdapter.Holder target;

  @UiThread
  public ReturnDetailAdapter$Holder_ViewBinding(ReturnDetailAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class, so a mismatched layout fails as the holder is built; the quoted text names the field
    // in that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.ibMinus = Utils.findRequiredViewAsType(source, R.id.ib_minus, "field 'ibMinus'", ImageButton.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'tvChangeCount'", TextView.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so the views can still be nulled after this
    // binding lets go of the holder.
    ReturnDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the holder is null, including both buttons.
    target.tvIndex = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvRemainCount = null;
    target.ibMinus = null;
    target.tvChangeCount = null;
    target.ibAdd = null;
    target.llBackground = null;
  }
}

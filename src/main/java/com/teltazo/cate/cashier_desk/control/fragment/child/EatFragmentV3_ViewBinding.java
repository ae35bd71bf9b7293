/*
 * Binds six widget fields of EatFragmentV3 to views in its inflated layout and clears them again
 * on unbind; no click listeners are attached, so no raw views are stored. The two radio buttons
 * must be the app's MyRadioButton, and any missing id or wrong type makes the constructor throw
 * IllegalStateException.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.view.MyRadioButton;

public class EatFragmentV3_ViewBinding implements Unbinder {
  private EatFragmentV3 target;

  @UiThread
  public EatFragmentV3_ViewBinding(EatFragmentV3 target, View source) {
    this.target = target;

    target.rgEatFloor = Utils.findRequiredViewAsType(source, R.id.rgEatFloor, "field 'rgEatFloor'", RadioGroup.class);
    target.rbWaitReceive = Utils.findRequiredViewAsType(source, R.id.rb_wait_receive, "field 'rbWaitReceive'", MyRadioButton.class);
    target.rbReCheckout = Utils.findRequiredViewAsType(source, R.id.rb_re_checkout, "field 'rbReCheckout'", MyRadioButton.class);
    target.rgSpecial = Utils.findRequiredViewAsType(source, R.id.rgSpecial, "field 'rgSpecial'", RadioGroup.class);
    target.ibEatSearch = Utils.findRequiredViewAsType(source, R.id.ibEatSearch, "field 'ibEatSearch'", ImageButton.class);
    target.rvEatTable = Utils.findRequiredViewAsType(source, R.id.rvEatTable, "field 'rvEatTable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; otherwise the fields are nulled so the
    // fragment no longer references the old view tree.
    EatFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgEatFloor = null;
    target.rbWaitReceive = null;
    target.rbReCheckout = null;
    target.rgSpecial = null;
    target.ibEatSearch = null;
    target.rvEatTable = null;
  }
}

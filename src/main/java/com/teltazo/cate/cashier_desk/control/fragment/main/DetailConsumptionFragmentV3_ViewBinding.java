/*
 * Binds the detail fragment's six view fields to views found by id in its inflated layout, and
 * clears them on unbind. The fragment's onCreateView creates this through ButterKnife.bind, and
 * its onDestroyView calls unbind.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DetailConsumptionFragmentV3_ViewBinding implements Unbinder {
  private DetailConsumptionFragmentV3 target;

  @UiThread
  public DetailConsumptionFragmentV3_ViewBinding(DetailConsumptionFragmentV3 target, View source) {
    this.target = target;

    // The string argument names the field, for the error message used when a required view cannot
    // be found or has the wrong type.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tvNameLabel, "field 'tvNameLabel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailConsumptionFragmentV3 target = this.target;
    // The target is set to null on the first unbind, so a second call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.rvDetail = null;
    target.btnClose = null;
    target.tvNameLabel = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.btnPrint = null;
  }
}

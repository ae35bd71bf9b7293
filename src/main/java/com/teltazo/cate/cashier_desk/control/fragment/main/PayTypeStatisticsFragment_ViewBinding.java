/*
 * Binds three views of PayTypeStatisticsFragment by resource id into its fields, and clears them
 * on unbind, which the fragment calls from onDestroyView.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class PayTypeStatisticsFragment_ViewBinding implements Unbinder {
  private PayTypeStatisticsFragment target;

  @UiThread
  public PayTypeStatisticsFragment_ViewBinding(PayTypeStatisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the view is missing or of another type.
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeStatisticsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.btnPrint = null;
    target.btnClose = null;
  }
}

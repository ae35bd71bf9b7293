/*
 * Connects HandOverRecordsPrintFragment to its inflated layout by finding each required view by
 * id, casting it and storing it in the fragment's package-private field. It attaches no click
 * listeners, because the fragment sets its own in initControls. unbind nulls the same nine fields
 * and may run only once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class HandOverRecordsPrintFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind.
   */
  private HandOverRecordsPrintFragment target;

  @UiThread
  public HandOverRecordsPrintFragment_ViewBinding(HandOverRecordsPrintFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.tvStartDate = Utils.findRequiredViewAsType(
        source,  R.id.tvStartDate, "field 'tvStartDate'",TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(
        source,  R.id.llTitle, "field 'llTitle'",LinearLayout.class);
    target.rvWorkRecord = Utils.findRequiredViewAsType(
        source,  R.id.rvWorkRecord, "field 'rvWorkRecord'",RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(
        source,  R.id.cbSelectAll, "field 'cbSelectAll'",CheckBox.class);
    target.btnPrint = Utils.findRequiredViewAsType(
        source,  R.id.btnPrint, "field 'btnPrint'",Button.class);
    target.llBottom = Utils.findRequiredViewAsType(
        source,  R.id.llBottom, "field 'llBottom'",LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(
        source,  R.id.rvOrder, "field 'rvOrder'",RecyclerView.class);
    target.rvRefundOrder = Utils.findRequiredViewAsType(
        source,  R.id.rvRefundOrder, "field 'rvRefundOrder'",RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(
        source,  R.id.btnClose, "field 'btnClose'",Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOverRecordsPrintFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDate = null;
    target.llTitle = null;
    target.rvWorkRecord = null;
    target.cbSelectAll = null;
    target.btnPrint = null;
    target.llBottom = null;
    target.rvOrder = null;
    target.rvRefundOrder = null;
    target.btnClose = null;
  }
}

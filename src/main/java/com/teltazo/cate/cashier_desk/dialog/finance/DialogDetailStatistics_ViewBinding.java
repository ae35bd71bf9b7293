/*
 * Connects DialogDetailStatistics's title, list, two buttons and refresh layout to the views in
 * its inflated layout, each by id and required type, and clears those fields again on unbind.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogDetailStatistics_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private DialogDetailStatistics target;

  @UiThread
  public DialogDetailStatistics_ViewBinding(DialogDetailStatistics target, View source) {
    this.target = target;

    target.tvDialogConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_title, "field 'tvDialogConfirmTitle'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDetailStatistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogConfirmTitle = null;
    target.rvDetail = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.swRefresh = null;
  }
}

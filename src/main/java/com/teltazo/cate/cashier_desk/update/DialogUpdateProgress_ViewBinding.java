/*
 * Fills the progress dialog's view fields from an inflated view and clears them again. The
 * constructor looks up the five views by id, and each must exist with the expected type. unbind
 * drops the target and nulls every field. A second unbind throws, because the target is already
 * gone.
 */
package com.teltazo.cate.cashier_desk.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogUpdateProgress_ViewBinding implements Unbinder {
  private DialogUpdateProgress target;

  @UiThread
  public DialogUpdateProgress_ViewBinding(DialogUpdateProgress target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvUpdatingDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_updating_download_num, "field 'tvUpdatingDownloadNum'", TextView.class);
    target.tvUpdatingSpeed = Utils.findRequiredViewAsType(source, R.id.tv_updating_speed, "field 'tvUpdatingSpeed'", TextView.class);
    target.btnUpdatingCancel = Utils.findRequiredViewAsType(source, R.id.btn_updating_cancel, "field 'btnUpdatingCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUpdateProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind reaches the exception above.
    this.target = null;

    target.tvPercent = null;
    target.tvFileName = null;
    target.tvUpdatingDownloadNum = null;
    target.tvUpdatingSpeed = null;
    target.btnUpdatingCancel = null;
  }
}

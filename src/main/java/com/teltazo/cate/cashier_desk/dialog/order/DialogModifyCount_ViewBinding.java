/*
 * Copies the seven required views of DialogModifyCount's layout into its package-visible fields
 * when bound, and sets them back to null on unbind. DialogModifyCount calls unbind from
 * onDestroyView through the Unbinder that ButterKnife.bind returned.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;

/**
 * DialogModifyCount_ViewBinding — ButterKnife view binding that
 *      injects the dialog's view references from the layout.
 * OTHER NOTES: The unbind method nulls out all bound views.
 */
public class DialogModifyCount_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private DialogModifyCount target;

  @UiThread
  public DialogModifyCount_ViewBinding(DialogModifyCount target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardNumber.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  /**
   * unbind — unbinds the view references; throws IllegalStateException if already
   *      unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogModifyCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, while the local copy keeps the dialog reachable so its fields can be nulled
    // below.
    this.target = null;

    // From here on the dialog's view fields stay null until the next bind.
    target.tvTitle = null;
    target.tvSecondaryTitle = null;
    target.etCount = null;
    target.ibReset = null;
    target.keyboard = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

/*
 * Looks up fourteen views (labels, text fields, reset buttons, row layouts and the confirm and
 * cancel buttons) in a source view and stores them in fields of a DialogEditCreditUser, then
 * clears those fields in unbind. The constructor must run on the UI thread after the dialog's
 * layout exists. After unbind, a second call is refused.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class DialogEditCreditUser_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled. It stays set until unbind, and null here means the bindings
   * were already cleared.
   */
  private DialogEditCreditUser target;

  @UiThread
  public DialogEditCreditUser_ViewBinding(DialogEditCreditUser target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is not in the source view or the view
    // is not of the given class. The quoted description is only used in that error message.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ibNameReset = Utils.findRequiredViewAsType(source, R.id.ib_name_reset, "field 'ibNameReset'", ImageButton.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ibPhoneReset = Utils.findRequiredViewAsType(source, R.id.ib_phone_reset, "field 'ibPhoneReset'", ImageButton.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.labelRemark = Utils.findRequiredViewAsType(source, R.id.label_remark, "field 'labelRemark'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ibRemarkReset = Utils.findRequiredViewAsType(source, R.id.ib_remark_reset, "field 'ibRemarkReset'", ImageButton.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled before the dialog's fields are cleared.
    DialogEditCreditUser target = this.target;
    // A second unbind call fails fast here instead of nulling fields of a dialog that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.etName = null;
    target.ibNameReset = null;
    target.llName = null;
    target.labelPhone = null;
    target.etPhone = null;
    target.ibPhoneReset = null;
    target.llPhone = null;
    target.labelRemark = null;
    target.etRemark = null;
    target.ibRemarkReset = null;
    target.llRemark = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

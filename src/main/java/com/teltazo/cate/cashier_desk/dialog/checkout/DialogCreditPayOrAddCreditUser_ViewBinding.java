/*
 * Fills each view field of DialogCreditPayOrAddCreditUser from a layout by resource id, and clears
 * them all again on unbind. The constructor runs when the dialog calls ButterKnife.bind in
 * onCreateView, and unbind runs from its onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class DialogCreditPayOrAddCreditUser_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private DialogCreditPayOrAddCreditUser target;

  /**
   * Each lookup fails at once if the view is missing from the layout or is not of the given type,
   * and the quoted field name is the one given in that error.
   */
  @UiThread
  public DialogCreditPayOrAddCreditUser_ViewBinding(DialogCreditPayOrAddCreditUser target,
      View source) {
    this.target = target;

    target.cbIsAdd = Utils.findRequiredViewAsType(source, R.id.checkbox_is_add, "field 'cbIsAdd'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ibNameReset = Utils.findRequiredViewAsType(source, R.id.ib_name_reset, "field 'ibNameReset'", ImageButton.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // The phone fields are bound to the cellphone ids in this layout, which is why the dialog's
    // focus handler switches on et_cellphone.
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_cellphone, "field 'labelPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etPhone'", EditText.class);
    target.ibPhoneReset = Utils.findRequiredViewAsType(source, R.id.ib_cellphone_reset, "field 'ibPhoneReset'", ImageButton.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_cellphone, "field 'llPhone'", LinearLayout.class);
    target.labelRemark = Utils.findRequiredViewAsType(source, R.id.label_remark, "field 'labelRemark'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ibRemarkReset = Utils.findRequiredViewAsType(source, R.id.ib_remark_reset, "field 'ibRemarkReset'", ImageButton.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
    target.rvCreditUser = Utils.findRequiredViewAsType(source, R.id.rv_credit_users, "field 'rvCreditUser'", RecyclerView.class);
    target.swCredit = Utils.findRequiredViewAsType(source, R.id.sw_credit, "field 'swCredit'", SwipeRefreshLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  /**
   * Clears every field the constructor set, so the dialog can no longer reach the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogCreditPayOrAddCreditUser target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIsAdd = null;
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
    target.btnAdd = null;
    target.btnQuery = null;
    target.rvCreditUser = null;
    target.swCredit = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

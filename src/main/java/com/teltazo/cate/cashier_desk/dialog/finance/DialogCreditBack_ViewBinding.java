/*
 * Connects DialogCreditBack's view fields to the views in its layout and later releases them. The
 * constructor looks up each field's view by id under source and assigns it to target; unbind
 * reverses this by nulling the same fields. Each instance works once: after unbind it holds no
 * target, and a second unbind throws.
 */
package com.teltazo.cate.cashier_desk.dialog.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;

/**
 * Implements Unbinder, so the object returned by binding can later drop every view reference held
 * by the dialog.
 */
public class DialogCreditBack_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled. It is non-null between construction and unbind and null
   * afterwards, which is how a repeated unbind is detected.
   */
  private DialogCreditBack target;

  /**
   * Must run on the UI thread, and source must contain every id below. Each lookup is required and
   * typed: a missing id or a view of another class throws an exception naming the field, so the
   * layout must contain all listed views with these exact types.
   */
  @UiThread
  public DialogCreditBack_ViewBinding(DialogCreditBack target, View source) {
    this.target = target;

    // Labels and values for the credit account summary that bindCreditData fills.
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.labelCreditUserName = Utils.findRequiredViewAsType(source, R.id.label_credit_user_name, "field 'labelCreditUserName'", TextView.class);
    target.tvCreditUserName = Utils.findRequiredViewAsType(source, R.id.tv_credit_user_name, "field 'tvCreditUserName'", TextView.class);
    target.labelCreditUserPhone = Utils.findRequiredViewAsType(source, R.id.label_credit_user_phone, "field 'labelCreditUserPhone'", TextView.class);
    target.tvCreditUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_credit_user_phone, "field 'tvCreditUserPhone'", TextView.class);
    target.labelAllCredit = Utils.findRequiredViewAsType(source, R.id.label_all_credit, "field 'labelAllCredit'", TextView.class);
    target.tvAllCredit = Utils.findRequiredViewAsType(source, R.id.tv_all_credit, "field 'tvAllCredit'", TextView.class);
    target.labelCreateTime = Utils.findRequiredViewAsType(source, R.id.label_create_time, "field 'labelCreateTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Member lookup button and the member panel lines that showMember writes.
    target.btnQueryMember = Utils.findRequiredViewAsType(source, R.id.btn_query_member, "field 'btnQueryMember'", Button.class);
    target.llMemberTitle = Utils.findRequiredViewAsType(source, R.id.ll_member_title, "field 'llMemberTitle'", LinearLayout.class);
    target.labelMemberTag = Utils.findRequiredViewAsType(source, R.id.label_member_tag, "field 'labelMemberTag'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberCardNum = Utils.findRequiredViewAsType(source, R.id.tv_member_card_num, "field 'tvMemberCardNum'", TextView.class);
    target.tvMemberWxId = Utils.findRequiredViewAsType(source, R.id.tv_member_wx_id, "field 'tvMemberWxId'", TextView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.tvMemberPoint = Utils.findRequiredViewAsType(source, R.id.tv_member_point, "field 'tvMemberPoint'", TextView.class);
    target.tvMemberRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_member_remain_amount, "field 'tvMemberRemainAmount'", TextView.class);
    target.clMember = Utils.findRequiredViewAsType(source, R.id.cl_member, "field 'clMember'", ConstraintLayout.class);
    // Payment type grid, then amount entry with its reset button and keyboard, then the two action
    // buttons.
    target.rvCreditType = Utils.findRequiredViewAsType(source, R.id.rv_credit_type, "field 'rvCreditType'", RecyclerView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.ibReset = Utils.findRequiredViewAsType(source, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardDecimalOne.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the binding counts as cleared while
    // the fields below are still reachable.
    DialogCreditBack target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, in the same order. Dialog code must not
    // touch these fields after this point.
    target.tvCredit = null;
    target.labelCreditUserName = null;
    target.tvCreditUserName = null;
    target.labelCreditUserPhone = null;
    target.tvCreditUserPhone = null;
    target.labelAllCredit = null;
    target.tvAllCredit = null;
    target.labelCreateTime = null;
    target.tvCreateTime = null;
    target.btnQueryMember = null;
    target.llMemberTitle = null;
    target.labelMemberTag = null;
    target.tvMemberName = null;
    target.tvMemberLevel = null;
    target.tvMemberPhone = null;
    target.tvMemberCardNum = null;
    target.tvMemberWxId = null;
    target.guideline = null;
    target.tvMemberPoint = null;
    target.tvMemberRemainAmount = null;
    target.clMember = null;
    target.rvCreditType = null;
    target.etAmount = null;
    target.ibReset = null;
    target.llAmount = null;
    target.keyboard = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}

/*
 * Connects a MemberDetailFragmentV3 to the views of an inflated layout. The constructor looks up
 * each required id under source, casts the view to the type of the matching target field and
 * stores it there. For the nine clickable views it also keeps the raw View here and installs a
 * listener that forwards clicks to target.onViewClicked. unbind reverses this: it forgets the
 * target, nulls each view field on it, then detaches and drops the nine listeners. The constructor
 * runs once before unbind, and unbind may run only once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class MemberDetailFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses it both as the object to clear
   * and as the flag that the bindings are still live.
   */
  private MemberDetailFragmentV3 target;

  /**
   * Each view* field keeps one clickable view so unbind can detach its listener after the target's
   * own fields have been nulled.
   */
  private View viewIbChangeLevel;

  private View viewBtnCancelRecharge;

  private View viewBtnClose;

  private View viewBtnMemberReportLoss;

  private View viewBtnMemberReplaceCard;

  private View viewBtnMemberGrantCard;

  private View viewBtnMemberBindCard;

  private View viewBtnMemberResetPassword;

  /**
   * Last of the nine kept views. Each is set once in the constructor and cleared in unbind, so
   * unbind expects all nine to be non-null.
   */
  private View viewBtnMemberDetailDelete;

  /**
   * Precondition: source holds a view of the stated type for every id below. A missing id or a
   * wrong type makes the Utils call throw, with a message built from the description passed in,
   * and fields after that view stay unassigned. Runs on the UI thread because it sets views and
   * listeners.
   */
  @UiThread
  public MemberDetailFragmentV3_ViewBinding(final MemberDetailFragmentV3 target, View source) {
    this.target = target;

    // Display-only views are found and cast in one call. Only clickable views are split into
    // findRequiredView plus castView, because the untyped View is also needed for the listener.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_card_number, "field 'tvMemberCardNumber'", TextView.class);
    target.tvMemberCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_member_card_status, "field 'tvMemberCardStatus'", TextView.class);
    target.tvMemberWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_wx_number, "field 'tvMemberWxNumber'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The description names both the field and the method, so a lookup failure shows what depended
    // on this id.
    View viewIbChangeLevel = Utils.findRequiredView(source, R.id.ib_change_level, "field 'ibChangeLevel' and method 'onViewClicked'");
    target.ibChangeLevel = Utils.castView(viewIbChangeLevel, R.id.ib_change_level, "field 'ibChangeLevel'", ImageView.class);
    // Kept on this object as well as on the target, because unbind nulls target.ibChangeLevel
    // before it detaches this listener.
    this.viewIbChangeLevel = viewIbChangeLevel;
    // Butter Knife's debouncing listener ignores clicks that land before the main thread runs the
    // re-enable it posts after a click. A quick double tap therefore reaches onViewClicked once.
    viewIbChangeLevel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here routes to the same target method, which receives the clicked
        // view and must tell the buttons apart itself.
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCreteTime = Utils.findRequiredViewAsType(source, R.id.tv_crete_time, "field 'tvCreteTime'", TextView.class);
    target.rbConsumeRecord = Utils.findRequiredViewAsType(source, R.id.rb_consume_record, "field 'rbConsumeRecord'", RadioButton.class);
    target.rbRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rb_recharge_record, "field 'rbRechargeRecord'", RadioButton.class);
    target.rgMemberDetail = Utils.findRequiredViewAsType(source, R.id.rg_member_detail, "field 'rgMemberDetail'", RadioGroup.class);
    target.rvConsumeRecord = Utils.findRequiredViewAsType(source, R.id.rv_consume_record, "field 'rvConsumeRecord'", RecyclerView.class);
    target.llConsumeRecord = Utils.findRequiredViewAsType(source, R.id.ll_consume_record, "field 'llConsumeRecord'", LinearLayout.class);
    target.rvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_recharge_record, "field 'rvRechargeRecord'", RecyclerView.class);
    target.llRechargeRecord = Utils.findRequiredViewAsType(source, R.id.ll_recharge_record, "field 'llRechargeRecord'", LinearLayout.class);
    // Same pattern as the level icon: find the view, cast it to Button, keep the raw View and
    // forward clicks.
    View viewBtnCancelRecharge = Utils.findRequiredView(source, R.id.btn_cancel_recharge, "field 'btnCancelRecharge' and method 'onViewClicked'");
    target.btnCancelRecharge = Utils.castView(viewBtnCancelRecharge, R.id.btn_cancel_recharge, "field 'btnCancelRecharge'", Button.class);
    this.viewBtnCancelRecharge = viewBtnCancelRecharge;
    viewBtnCancelRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(viewBtnClose, R.id.btn_close, "field 'btnClose'", Button.class);
    this.viewBtnClose = viewBtnClose;
    viewBtnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnMemberReportLoss = Utils.findRequiredView(source, R.id.btn_member_report_loss, "field 'btnMemberReportLoss' and method 'onViewClicked'");
    target.btnMemberReportLoss = Utils.castView(viewBtnMemberReportLoss, R.id.btn_member_report_loss, "field 'btnMemberReportLoss'", Button.class);
    this.viewBtnMemberReportLoss = viewBtnMemberReportLoss;
    viewBtnMemberReportLoss.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnMemberReplaceCard = Utils.findRequiredView(source, R.id.btn_member_replace_card, "field 'btnMemberReplaceCard' and method 'onViewClicked'");
    target.btnMemberReplaceCard = Utils.castView(viewBtnMemberReplaceCard, R.id.btn_member_replace_card, "field 'btnMemberReplaceCard'", Button.class);
    this.viewBtnMemberReplaceCard = viewBtnMemberReplaceCard;
    viewBtnMemberReplaceCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnMemberGrantCard = Utils.findRequiredView(source, R.id.btn_member_grant_card, "field 'btnMemberGrantCard' and method 'onViewClicked'");
    target.btnMemberGrantCard = Utils.castView(viewBtnMemberGrantCard, R.id.btn_member_grant_card, "field 'btnMemberGrantCard'", Button.class);
    this.viewBtnMemberGrantCard = viewBtnMemberGrantCard;
    viewBtnMemberGrantCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnMemberBindCard = Utils.findRequiredView(source, R.id.btn_member_bind_card, "field 'btnMemberBindCard' and method 'onViewClicked'");
    target.btnMemberBindCard = Utils.castView(viewBtnMemberBindCard, R.id.btn_member_bind_card, "field 'btnMemberBindCard'", Button.class);
    this.viewBtnMemberBindCard = viewBtnMemberBindCard;
    viewBtnMemberBindCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnMemberResetPassword = Utils.findRequiredView(source, R.id.btn_member_reset_password, "field 'btnMemberResetPassword' and method 'onViewClicked'");
    target.btnMemberResetPassword = Utils.castView(viewBtnMemberResetPassword, R.id.btn_member_reset_password, "field 'btnMemberResetPassword'", Button.class);
    this.viewBtnMemberResetPassword = viewBtnMemberResetPassword;
    viewBtnMemberResetPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The delete button is bound the same way. Adding a clickable view means adding a field here,
    // a lookup like this one and both clearing steps in unbind.
    View viewBtnMemberDetailDelete = Utils.findRequiredView(source, R.id.btn_member_detail_delete, "field 'btnMemberDetailDelete' and method 'onViewClicked'");
    target.btnMemberDetailDelete = Utils.castView(viewBtnMemberDetailDelete, R.id.btn_member_detail_delete, "field 'btnMemberDetailDelete'", Button.class);
    this.viewBtnMemberDetailDelete = viewBtnMemberDetailDelete;
    viewBtnMemberDetailDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires an override to call this method, so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of clearing twice.
    MemberDetailFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // it. After this the target must not use these fields until a new binding sets them.
    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvMemberCardNumber = null;
    target.tvMemberCardStatus = null;
    target.tvMemberWxNumber = null;
    target.tvWallet = null;
    target.tvConsume = null;
    target.tvPoint = null;
    target.tvLevel = null;
    target.ibChangeLevel = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvCreteTime = null;
    target.rbConsumeRecord = null;
    target.rbRechargeRecord = null;
    target.rgMemberDetail = null;
    target.rvConsumeRecord = null;
    target.llConsumeRecord = null;
    target.rvRechargeRecord = null;
    target.llRechargeRecord = null;
    target.btnCancelRecharge = null;
    target.btnClose = null;
    target.btnMemberReportLoss = null;
    target.btnMemberReplaceCard = null;
    target.btnMemberGrantCard = null;
    target.btnMemberBindCard = null;
    target.btnMemberResetPassword = null;
    target.btnMemberDetailDelete = null;

    // Listeners are removed through the views kept on this object, since the target's own
    // references were cleared above. Each listener captures the target, so detaching it also stops
    // clicks from reaching a fragment whose views are gone.
    viewIbChangeLevel.setOnClickListener(null);
    viewIbChangeLevel = null;
    viewBtnCancelRecharge.setOnClickListener(null);
    viewBtnCancelRecharge = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnMemberReportLoss.setOnClickListener(null);
    viewBtnMemberReportLoss = null;
    viewBtnMemberReplaceCard.setOnClickListener(null);
    viewBtnMemberReplaceCard = null;
    viewBtnMemberGrantCard.setOnClickListener(null);
    viewBtnMemberGrantCard = null;
    viewBtnMemberBindCard.setOnClickListener(null);
    viewBtnMemberBindCard = null;
    viewBtnMemberResetPassword.setOnClickListener(null);
    viewBtnMemberResetPassword = null;
    viewBtnMemberDetailDelete.setOnClickListener(null);
    viewBtnMemberDetailDelete = null;
  }
}

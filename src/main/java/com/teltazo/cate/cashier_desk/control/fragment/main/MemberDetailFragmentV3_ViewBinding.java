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

/**
 * Binds the views of MemberDetailFragmentV3 and routes nine button clicks to its onViewClicked. An
 * instance is single-use: unbind clears target, and a second unbind throws.
 */
public class MemberDetailFragmentV3_ViewBinding implements Unbinder {
  private MemberDetailFragmentV3 target;

  /**
   * Each viewN field keeps one clickable view so unbind can detach its listener after the target's
   * own fields have been nulled.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  @UiThread
  public MemberDetailFragmentV3_ViewBinding(final MemberDetailFragmentV3 target, View source) {
    this.target = target;

    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_card_number, "field 'tvMemberCardNumber'", TextView.class);
    target.tvMemberCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_member_card_status, "field 'tvMemberCardStatus'", TextView.class);
    target.tvMemberWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_wx_number, "field 'tvMemberWxNumber'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The view is found untyped first so the same object can be cast into the field and also
    // receive the click listener.
    View view = Utils.findRequiredView(source, 2131231183, "field 'ibChangeLevel' and method 'onViewClicked'");
    target.ibChangeLevel = Utils.castView(view, 2131231183, "field 'ibChangeLevel'", ImageView.class);
    this.view = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onViewClicked
    // once. All nine buttons share onViewClicked, so the target must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    View view2 = Utils.findRequiredView(source, 2131230805, "field 'btnCancelRecharge' and method 'onViewClicked'");
    target.btnCancelRecharge = Utils.castView(view2, 2131230805, "field 'btnCancelRecharge'", Button.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(source, 2131230818, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view3, 2131230818, "field 'btnClose'", Button.class);
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(source, 2131230901, "field 'btnMemberReportLoss' and method 'onViewClicked'");
    target.btnMemberReportLoss = Utils.castView(view4, 2131230901, "field 'btnMemberReportLoss'", Button.class);
    this.view4 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(source, 2131230900, "field 'btnMemberReplaceCard' and method 'onViewClicked'");
    target.btnMemberReplaceCard = Utils.castView(view5, 2131230900, "field 'btnMemberReplaceCard'", Button.class);
    this.view5 = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(source, 2131230898, "field 'btnMemberGrantCard' and method 'onViewClicked'");
    target.btnMemberGrantCard = Utils.castView(view6, 2131230898, "field 'btnMemberGrantCard'", Button.class);
    this.view6 = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(source, 2131230893, "field 'btnMemberBindCard' and method 'onViewClicked'");
    target.btnMemberBindCard = Utils.castView(view7, 2131230893, "field 'btnMemberBindCard'", Button.class);
    this.view7 = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view8 = Utils.findRequiredView(source, 2131230902, "field 'btnMemberResetPassword' and method 'onViewClicked'");
    target.btnMemberResetPassword = Utils.castView(view8, 2131230902, "field 'btnMemberResetPassword'", Button.class);
    this.view8 = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view9 = Utils.findRequiredView(source, 2131230895, "field 'btnMemberDetailDelete' and method 'onViewClicked'");
    target.btnMemberDetailDelete = Utils.castView(view9, 2131230895, "field 'btnMemberDetailDelete'", Button.class);
    this.view9 = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first. A repeated unbind then meets the
    // null check and throws instead of nulling fields twice.
    MemberDetailFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbind.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}

/*
 * Connects the views of an inflated layout to the matching fields of a FinanceRevenueMoreFragment,
 * and later releases them. The constructor looks up each view by resource id under the given root
 * view and stores it directly in the fragment's field. unbind() sets the same fields back to null
 * and drops the fragment reference. The only shared state is the target field: it is non-null from
 * construction until the first unbind(). Calls must therefore happen in order: construct once
 * after the layout exists, then unbind once.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

/**
 * Implements Butter Knife's Unbinder so whoever keeps this object can release every view reference
 * with a single unbind() call.
 */
public class FinanceRevenueMoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it doubles as the "still bound" flag, because
   * unbind() nulls it and treats a null value as already cleared.
   */
  private FinanceRevenueMoreFragment target;

  /**
   * Must be called on the main thread with source being the root of the fragment's layout. Each
   * lookup is required, so a missing id or a view of the wrong class makes Butter Knife throw
   * IllegalStateException at once. The quoted description, such as "field 'tvDate'", names the
   * failing field in that message instead of surfacing later as a NullPointerException.
   */
  @UiThread
  public FinanceRevenueMoreFragment_ViewBinding(FinanceRevenueMoreFragment target, View source) {
    // Stored before any lookup so that unbind() can reach the same fragment; if a lookup throws,
    // the fields assigned so far stay set.
    this.target = target;

    // tvDate and llDate are bound separately, giving the fragment both the text view and its
    // enclosing LinearLayout.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvSubbranchIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_income, "field 'tvSubbranchIncome'", TextView.class);
    target.tvSubbranchOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_order_income, "field 'tvSubbranchOrderIncome'", TextView.class);
    target.tvMemberRechargeIncome = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_income, "field 'tvMemberRechargeIncome'", TextView.class);
    target.tvCreditBackIncome = Utils.findRequiredViewAsType(source, R.id.tv_credit_back_income, "field 'tvCreditBackIncome'", TextView.class);
    target.llSubbranchStatistics = Utils.findRequiredViewAsType(source, R.id.ll_subbranch_statistics, "field 'llSubbranchStatistics'", LinearLayout.class);
    // Thirty-two lookups follow, four per amount kind with the suffixes EatIn, TakeOut, SelfTake
    // and All. The kinds are Income, OrderAmount, PrivilegeAmount, RefundAmount, ZeroAmount,
    // FreeAmount, CreditAmount and MemberAmount, so 8 kinds times 4 gives 32 views. Adding a kind
    // means four new fields, four lookups here and four null assignments in unbind().
    target.tvIncomeEatIn = Utils.findRequiredViewAsType(source, R.id.tv_income_eat_in, "field 'tvIncomeEatIn'", TextView.class);
    target.tvIncomeTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_income_take_out, "field 'tvIncomeTakeOut'", TextView.class);
    target.tvIncomeSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_income_self_take, "field 'tvIncomeSelfTake'", TextView.class);
    target.tvIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_income_all, "field 'tvIncomeAll'", TextView.class);
    target.tvOrderAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_eat_in, "field 'tvOrderAmountEatIn'", TextView.class);
    target.tvOrderAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_take_out, "field 'tvOrderAmountTakeOut'", TextView.class);
    target.tvOrderAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_self_take, "field 'tvOrderAmountSelfTake'", TextView.class);
    target.tvOrderAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_all, "field 'tvOrderAmountAll'", TextView.class);
    target.tvPrivilegeAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_privilege_amount_eat_in, "field 'tvPrivilegeAmountEatIn'", TextView.class);
    target.tvPrivilegeAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_privilege_amount_take_out, "field 'tvPrivilegeAmountTakeOut'", TextView.class);
    target.tvPrivilegeAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_privilege_amount_self_take, "field 'tvPrivilegeAmountSelfTake'", TextView.class);
    target.tvPrivilegeAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_privilege_amount_all, "field 'tvPrivilegeAmountAll'", TextView.class);
    target.tvRefundAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_eat_in, "field 'tvRefundAmountEatIn'", TextView.class);
    target.tvRefundAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_take_out, "field 'tvRefundAmountTakeOut'", TextView.class);
    target.tvRefundAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_self_take, "field 'tvRefundAmountSelfTake'", TextView.class);
    target.tvRefundAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_all, "field 'tvRefundAmountAll'", TextView.class);
    target.tvZeroAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_zero_amount_eat_in, "field 'tvZeroAmountEatIn'", TextView.class);
    target.tvZeroAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_zero_amount_take_out, "field 'tvZeroAmountTakeOut'", TextView.class);
    target.tvZeroAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_zero_amount_self_take, "field 'tvZeroAmountSelfTake'", TextView.class);
    target.tvZeroAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_zero_amount_all, "field 'tvZeroAmountAll'", TextView.class);
    target.tvFreeAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_eat_in, "field 'tvFreeAmountEatIn'", TextView.class);
    target.tvFreeAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_take_out, "field 'tvFreeAmountTakeOut'", TextView.class);
    target.tvFreeAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_self_take, "field 'tvFreeAmountSelfTake'", TextView.class);
    target.tvFreeAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_all, "field 'tvFreeAmountAll'", TextView.class);
    target.tvCreditAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount_eat_in, "field 'tvCreditAmountEatIn'", TextView.class);
    target.tvCreditAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount_take_out, "field 'tvCreditAmountTakeOut'", TextView.class);
    target.tvCreditAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount_self_take, "field 'tvCreditAmountSelfTake'", TextView.class);
    target.tvCreditAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_credit_amount_all, "field 'tvCreditAmountAll'", TextView.class);
    target.tvMemberAmountEatIn = Utils.findRequiredViewAsType(source, R.id.tv_member_amount_eat_in, "field 'tvMemberAmountEatIn'", TextView.class);
    target.tvMemberAmountTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_member_amount_take_out, "field 'tvMemberAmountTakeOut'", TextView.class);
    target.tvMemberAmountSelfTake = Utils.findRequiredViewAsType(source, R.id.tv_member_amount_self_take, "field 'tvMemberAmountSelfTake'", TextView.class);
    target.tvMemberAmountAll = Utils.findRequiredViewAsType(source, R.id.tv_member_amount_all, "field 'tvMemberAmountAll'", TextView.class);
    // Uses findRequiredView without a type, so any view class is accepted for this id and the
    // field stays a plain View; only a missing id fails.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The two buttons and llBottom are bound only as views here; no click listeners are attached
    // in this binding.
    target.btnDetailStatistics = Utils.findRequiredViewAsType(source, R.id.btn_detail_statistics, "field 'btnDetailStatistics'", Button.class);
    target.btnRevenuePrint = Utils.findRequiredViewAsType(source, R.id.btn_revenue_print, "field 'btnRevenuePrint'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Bound as a RecyclerView, so the id must resolve to a RecyclerView or a subclass, otherwise
    // the cast check throws.
    target.rvStaffRecord = Utils.findRequiredViewAsType(source, R.id.rv_staffRecord, "field 'rvStaffRecord'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    // Ten lookups follow as Recharge and CreditBack pairs for five channel prefixes: Cash, Union,
    // Wx, Ali and Member. A new channel needs both of its views added here and in unbind().
    target.tvCashRecharge = Utils.findRequiredViewAsType(source, R.id.tv_cash_recharge, "field 'tvCashRecharge'", TextView.class);
    target.tvCashCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_credit_back, "field 'tvCashCreditBack'", TextView.class);
    target.tvUnionRecharge = Utils.findRequiredViewAsType(source, R.id.tv_union_recharge, "field 'tvUnionRecharge'", TextView.class);
    target.tvUnionCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_union_credit_back, "field 'tvUnionCreditBack'", TextView.class);
    target.tvWxRecharge = Utils.findRequiredViewAsType(source, R.id.tv_wx_recharge, "field 'tvWxRecharge'", TextView.class);
    target.tvWxCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_wx_credit_back, "field 'tvWxCreditBack'", TextView.class);
    target.tvAliRecharge = Utils.findRequiredViewAsType(source, R.id.tv_ali_recharge, "field 'tvAliRecharge'", TextView.class);
    target.tvAliCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_ali_credit_back, "field 'tvAliCreditBack'", TextView.class);
    target.tvMemberRecharge = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge, "field 'tvMemberRecharge'", TextView.class);
    target.tvMemberCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_member_credit_back, "field 'tvMemberCreditBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first because the field is cleared before the view fields are nulled,
    // and the local is still needed to reach the fragment.
    FinanceRevenueMoreFragment target = this.target;
    // A second unbind(), or one after a failed clear, finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so this object stops referencing the fragment even though the
    // nulling below uses the local copy.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment no longer holds its views.
    // Fragment code that runs after unbind() sees null in all of them. This list must match the
    // constructor's; a field left out keeps its view, and the whole view tree with it, reachable
    // from the fragment.
    target.tvDate = null;
    target.llDate = null;
    target.label = null;
    target.tvSubbranchIncome = null;
    target.tvSubbranchOrderIncome = null;
    target.tvMemberRechargeIncome = null;
    target.tvCreditBackIncome = null;
    target.llSubbranchStatistics = null;
    // Same four-per-kind block as the constructor, cleared in the same order so the two lists can
    // be compared line by line.
    target.tvIncomeEatIn = null;
    target.tvIncomeTakeOut = null;
    target.tvIncomeSelfTake = null;
    target.tvIncomeAll = null;
    target.tvOrderAmountEatIn = null;
    target.tvOrderAmountTakeOut = null;
    target.tvOrderAmountSelfTake = null;
    target.tvOrderAmountAll = null;
    target.tvPrivilegeAmountEatIn = null;
    target.tvPrivilegeAmountTakeOut = null;
    target.tvPrivilegeAmountSelfTake = null;
    target.tvPrivilegeAmountAll = null;
    target.tvRefundAmountEatIn = null;
    target.tvRefundAmountTakeOut = null;
    target.tvRefundAmountSelfTake = null;
    target.tvRefundAmountAll = null;
    target.tvZeroAmountEatIn = null;
    target.tvZeroAmountTakeOut = null;
    target.tvZeroAmountSelfTake = null;
    target.tvZeroAmountAll = null;
    target.tvFreeAmountEatIn = null;
    target.tvFreeAmountTakeOut = null;
    target.tvFreeAmountSelfTake = null;
    target.tvFreeAmountAll = null;
    target.tvCreditAmountEatIn = null;
    target.tvCreditAmountTakeOut = null;
    target.tvCreditAmountSelfTake = null;
    target.tvCreditAmountAll = null;
    target.tvMemberAmountEatIn = null;
    target.tvMemberAmountTakeOut = null;
    target.tvMemberAmountSelfTake = null;
    target.tvMemberAmountAll = null;
    // line is nulled like the typed fields even though it was bound as a plain View.
    target.line = null;
    target.btnDetailStatistics = null;
    target.btnRevenuePrint = null;
    target.llBottom = null;
    // Only the field is cleared; any adapter attached to the RecyclerView is not touched here.
    target.rvStaffRecord = null;
    target.btnClose = null;
    // The ten channel views are cleared last, in the same Recharge and CreditBack pair order as
    // their lookups.
    target.tvCashRecharge = null;
    target.tvCashCreditBack = null;
    target.tvUnionRecharge = null;
    target.tvUnionCreditBack = null;
    target.tvWxRecharge = null;
    target.tvWxCreditBack = null;
    target.tvAliRecharge = null;
    target.tvAliCreditBack = null;
    target.tvMemberRecharge = null;
    // After this line the fragment holds no view from this binding, and this object can no longer
    // bind or unbind anything.
    target.tvMemberCreditBack = null;
  }
}

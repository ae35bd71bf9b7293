/*
 * Wires a FinanceRecordMoreFragment to the views of its inflated layout and later detaches them
 * again. The constructor looks up each view by its resource ID under the given root and stores it
 * straight into a matching field of the fragment, so those fields are usable only after the
 * binding is built. unbind() nulls every one of those fields and drops the binding's own reference
 * to the fragment. Calls must go construct, then unbind once; a second unbind fails instead of
 * passing silently.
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

/**
 * Unbinder implementation whose only state is the fragment it filled in; holding that instance is
 * what lets the view fields be cleared later.
 */
public class FinanceRecordMoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here as its marker
   * that the bindings are already gone.
   */
  private FinanceRecordMoreFragment target;

  /**
   * Must run on the main thread, since it reads the view hierarchy under source, which is normally
   * the root view the fragment just inflated.
   */
  @UiThread
  public FinanceRecordMoreFragment_ViewBinding(FinanceRecordMoreFragment target, View source) {
    // Kept before any lookup so unbind() can later reach the same fragment and null the same
    // fields.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the ID is not under source
    // or the view has a different type; the quoted field text only feeds that error message. One
    // missing ID therefore aborts the whole binding, and fields assigned before it stay set.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date_of_financerecord_more, "field 'llStartDate'", LinearLayout.class);
    target.labelZhi = Utils.findRequiredViewAsType(source, R.id.label_zhi, "field 'labelZhi'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date_of_financerecord_more, "field 'llEndDate'", LinearLayout.class);
    // Only the RecyclerView instance is stored; no adapter or layout manager is attached here, so
    // code using rvWorkRecord has to supply both before any rows appear.
    target.rvWorkRecord = Utils.findRequiredViewAsType(source, R.id.rv_work_record, "field 'rvWorkRecord'", RecyclerView.class);
    // Plain findRequiredView returns an untyped View, so the line field gets no type check, only
    // the presence check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The print, close and return-order buttons are looked up by IDs carrying a financerecord_more
    // suffix; click handling is not wired here, so any listeners must be set elsewhere.
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print_of_financerecord_more, "field 'btnPrint'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSubbranchIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_income, "field 'tvSubbranchIncome'", TextView.class);
    target.tvSubbranchOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_order_income, "field 'tvSubbranchOrderIncome'", TextView.class);
    target.tvMemberRechargeIncome = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_income, "field 'tvMemberRechargeIncome'", TextView.class);
    target.tvCreditBackIncome = Utils.findRequiredViewAsType(source, R.id.tv_credit_back_income, "field 'tvCreditBackIncome'", TextView.class);
    target.llSubbranchStatistics = Utils.findRequiredViewAsType(source, R.id.ll_subbranch_statistics, "field 'llSubbranchStatistics'", LinearLayout.class);
    // From here the summary fields come in runs of four per amount kind (eat-in, take-out,
    // self-take, all). Each is a separate required lookup, so the layout must define every ID in
    // every run.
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
    // Second list in this layout, bound the same way as rvWorkRecord, without adapter or layout
    // manager.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close_of_financerecord_more, "field 'btnClose'", Button.class);
    // The select-all CheckBox is bound with no checked-state listener; how its state relates to
    // rvOrder's rows is not handled in this binding.
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    target.btnReturnOrder = Utils.findRequiredViewAsType(source, R.id.btn_returnorder_of_financerecord_more, "field 'btnReturnOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so the binding's own reference can be dropped before
    // the fragment fields are cleared.
    FinanceRecordMoreFragment target = this.target;
    // A second call finds null and throws, so callers need to unbind exactly once, for example
    // when the fragment's view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means that even if a later step failed, a repeat call
    // would still be refused by the check above.
    this.target = null;

    // Nulling each view field stops the fragment from keeping the old view tree reachable after
    // unbinding. Any code that touches these fields after this point gets null, so it must run
    // only while a binding exists.
    target.tvStartDate = null;
    target.llStartDate = null;
    target.labelZhi = null;
    target.tvEndDate = null;
    target.llEndDate = null;
    target.rvWorkRecord = null;
    target.line = null;
    target.btnPrint = null;
    target.llBottom = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSubbranchIncome = null;
    target.tvSubbranchOrderIncome = null;
    target.tvMemberRechargeIncome = null;
    target.tvCreditBackIncome = null;
    target.llSubbranchStatistics = null;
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
    // Clearing rvOrder and rvWorkRecord drops only the fragment's references; adapters set on
    // those lists elsewhere are left as they are.
    target.rvOrder = null;
    target.btnClose = null;
    target.cbSelectAll = null;
    target.tvStaffName = null;
    // After the last reset the fragment has no view references from this binding; a fresh binding
    // must be built against a new root before the fields are used again.
    target.btnReturnOrder = null;
  }
}

/*
 * Connects a FinanceFragment to the views of its inflated layout, and later disconnects them. The
 * constructor looks up each view by resource id inside the given root view and stores it directly
 * into a field of the fragment. unbind clears those same fields and the held fragment reference.
 * The calls must come in that order, and unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FinanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null from construction until the first
   * unbind, and its null value is what marks the bindings as cleared.
   */
  private FinanceFragment target;
  
  /**
   * Must run on the main thread, as the annotation states, because it touches views. Each lookup
   * searches source by id and casts the result to the requested widget class. A missing id or a
   * view of another class throws an exception whose message names the field through the quoted
   * description. An incomplete layout therefore stops binding at the first absent view, and the
   * fields after it stay unset.
   */
  @UiThread
  public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
    // Stored before any lookup, so target is already set even if a later lookup throws.
    this.target = target;
    // The income, order amount, privilege, refund, zero, free, credit and member rows each come as
    // four views: eat-in, take-out, self-take and all. Adding a row type needs four lookups here
    // and four matching clears in unbind.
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
    // The three "more" buttons use camel-case ids while the other views use snake_case ids, so the
    // ids cannot be derived from the field names.
    target.btnRevenueMore = Utils.findRequiredViewAsType(source, R.id.btnRevenueMore, "field 'btnRevenueMore'", Button.class);
    // RecyclerView fields are only located and cast here; no adapter or layout manager is
    // attached.
    target.rvWorkRecord = Utils.findRequiredViewAsType(source, R.id.rv_work_record, "field 'rvWorkRecord'", RecyclerView.class);
    target.btnWorkRecordMore = Utils.findRequiredViewAsType(source, R.id.btnWorkRecordMore, "field 'btnWorkRecordMore'", Button.class);
    target.rvCreditRecord = Utils.findRequiredViewAsType(source, R.id.rv_credit_record, "field 'rvCreditRecord'", RecyclerView.class);
    target.btnCreditMore = Utils.findRequiredViewAsType(source, R.id.btnCreditMore, "field 'btnCreditMore'", Button.class);
    // From here on, each summary text view stands alone rather than following the four-column
    // pattern.
    target.tvLastWordRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_word_record_title, "field 'tvLastWordRecordTitle'", TextView.class);
    target.tvSubbranchIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_income, "field 'tvSubbranchIncome'", TextView.class);
    target.tvSubbranchOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_order_income, "field 'tvSubbranchOrderIncome'", TextView.class);
    target.tvMemberRechargeIncome = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_income, "field 'tvMemberRechargeIncome'", TextView.class);
    target.tvCreditBackIncome = Utils.findRequiredViewAsType(source, R.id.tv_credit_back_income, "field 'tvCreditBackIncome'", TextView.class);
  }
  
  /**
   * The annotation requires overriding implementations to call through. The field list cleared
   * here must match the constructor's list exactly, or the fragment keeps a reference to a view of
   * the discarded layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets target be nulled first while the fields are still cleared through the
    // copy.
    FinanceFragment financeFragment = this.target;
    if (financeFragment != null) {
      // Nulling target before clearing the fields makes any later unbind call take the throwing
      // branch.
      this.target = null;
      financeFragment.tvIncomeEatIn = null;
      financeFragment.tvIncomeTakeOut = null;
      financeFragment.tvIncomeSelfTake = null;
      financeFragment.tvIncomeAll = null;
      financeFragment.tvOrderAmountEatIn = null;
      financeFragment.tvOrderAmountTakeOut = null;
      financeFragment.tvOrderAmountSelfTake = null;
      financeFragment.tvOrderAmountAll = null;
      financeFragment.tvPrivilegeAmountEatIn = null;
      financeFragment.tvPrivilegeAmountTakeOut = null;
      financeFragment.tvPrivilegeAmountSelfTake = null;
      financeFragment.tvPrivilegeAmountAll = null;
      financeFragment.tvRefundAmountEatIn = null;
      financeFragment.tvRefundAmountTakeOut = null;
      financeFragment.tvRefundAmountSelfTake = null;
      financeFragment.tvRefundAmountAll = null;
      financeFragment.tvZeroAmountEatIn = null;
      financeFragment.tvZeroAmountTakeOut = null;
      financeFragment.tvZeroAmountSelfTake = null;
      financeFragment.tvZeroAmountAll = null;
      financeFragment.tvFreeAmountEatIn = null;
      financeFragment.tvFreeAmountTakeOut = null;
      financeFragment.tvFreeAmountSelfTake = null;
      financeFragment.tvFreeAmountAll = null;
      financeFragment.tvCreditAmountEatIn = null;
      financeFragment.tvCreditAmountTakeOut = null;
      financeFragment.tvCreditAmountSelfTake = null;
      financeFragment.tvCreditAmountAll = null;
      financeFragment.tvMemberAmountEatIn = null;
      financeFragment.tvMemberAmountTakeOut = null;
      financeFragment.tvMemberAmountSelfTake = null;
      financeFragment.tvMemberAmountAll = null;
      financeFragment.btnRevenueMore = null;
      financeFragment.rvWorkRecord = null;
      financeFragment.btnWorkRecordMore = null;
      financeFragment.rvCreditRecord = null;
      financeFragment.btnCreditMore = null;
      financeFragment.tvLastWordRecordTitle = null;
      financeFragment.tvSubbranchIncome = null;
      financeFragment.tvSubbranchOrderIncome = null;
      financeFragment.tvMemberRechargeIncome = null;
      financeFragment.tvCreditBackIncome = null;
      return;
    } 
    // Reached only when target is already null, that is, on a second unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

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

/**
 * Holds the FinanceFragment this binding filled in. The constructor sets every view field on it
 * and unbind() clears them, so both lists must name the same fields.
 */
public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;
  
  /**
   * Call this on the UI thread with the root view that contains every id below. Each field
   * receives a view of the class named in its call, so a TextView field can't be pointed at a
   * Button id.
   */
  @UiThread
  public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
    this.target = target;
    // The income, order, privilege, refund, zero, free, credit and member rows come as four fields
    // each: eat-in, take-out, self-take and the all-channels total.
    target.tvIncomeEatIn = Utils.findRequiredViewAsType(source, 2131232074, "field 'tvIncomeEatIn'", TextView.class);
    target.tvIncomeTakeOut = Utils.findRequiredViewAsType(source, 2131232076, "field 'tvIncomeTakeOut'", TextView.class);
    target.tvIncomeSelfTake = Utils.findRequiredViewAsType(source, 2131232075, "field 'tvIncomeSelfTake'", TextView.class);
    target.tvIncomeAll = Utils.findRequiredViewAsType(source, 2131232073, "field 'tvIncomeAll'", TextView.class);
    target.tvOrderAmountEatIn = Utils.findRequiredViewAsType(source, 2131232218, "field 'tvOrderAmountEatIn'", TextView.class);
    target.tvOrderAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232221, "field 'tvOrderAmountTakeOut'", TextView.class);
    target.tvOrderAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232220, "field 'tvOrderAmountSelfTake'", TextView.class);
    target.tvOrderAmountAll = Utils.findRequiredViewAsType(source, 2131232217, "field 'tvOrderAmountAll'", TextView.class);
    target.tvPrivilegeAmountEatIn = Utils.findRequiredViewAsType(source, 2131232276, "field 'tvPrivilegeAmountEatIn'", TextView.class);
    target.tvPrivilegeAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232278, "field 'tvPrivilegeAmountTakeOut'", TextView.class);
    target.tvPrivilegeAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232277, "field 'tvPrivilegeAmountSelfTake'", TextView.class);
    target.tvPrivilegeAmountAll = Utils.findRequiredViewAsType(source, 2131232275, "field 'tvPrivilegeAmountAll'", TextView.class);
    target.tvRefundAmountEatIn = Utils.findRequiredViewAsType(source, 2131232314, "field 'tvRefundAmountEatIn'", TextView.class);
    target.tvRefundAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232316, "field 'tvRefundAmountTakeOut'", TextView.class);
    target.tvRefundAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232315, "field 'tvRefundAmountSelfTake'", TextView.class);
    target.tvRefundAmountAll = Utils.findRequiredViewAsType(source, 2131232313, "field 'tvRefundAmountAll'", TextView.class);
    target.tvZeroAmountEatIn = Utils.findRequiredViewAsType(source, 2131232518, "field 'tvZeroAmountEatIn'", TextView.class);
    target.tvZeroAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232520, "field 'tvZeroAmountTakeOut'", TextView.class);
    target.tvZeroAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232519, "field 'tvZeroAmountSelfTake'", TextView.class);
    target.tvZeroAmountAll = Utils.findRequiredViewAsType(source, 2131232517, "field 'tvZeroAmountAll'", TextView.class);
    target.tvFreeAmountEatIn = Utils.findRequiredViewAsType(source, 2131232066, "field 'tvFreeAmountEatIn'", TextView.class);
    target.tvFreeAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232068, "field 'tvFreeAmountTakeOut'", TextView.class);
    target.tvFreeAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232067, "field 'tvFreeAmountSelfTake'", TextView.class);
    target.tvFreeAmountAll = Utils.findRequiredViewAsType(source, 2131232065, "field 'tvFreeAmountAll'", TextView.class);
    target.tvCreditAmountEatIn = Utils.findRequiredViewAsType(source, 2131231984, "field 'tvCreditAmountEatIn'", TextView.class);
    target.tvCreditAmountTakeOut = Utils.findRequiredViewAsType(source, 2131231986, "field 'tvCreditAmountTakeOut'", TextView.class);
    target.tvCreditAmountSelfTake = Utils.findRequiredViewAsType(source, 2131231985, "field 'tvCreditAmountSelfTake'", TextView.class);
    target.tvCreditAmountAll = Utils.findRequiredViewAsType(source, 2131231983, "field 'tvCreditAmountAll'", TextView.class);
    target.tvMemberAmountEatIn = Utils.findRequiredViewAsType(source, 2131232128, "field 'tvMemberAmountEatIn'", TextView.class);
    target.tvMemberAmountTakeOut = Utils.findRequiredViewAsType(source, 2131232130, "field 'tvMemberAmountTakeOut'", TextView.class);
    target.tvMemberAmountSelfTake = Utils.findRequiredViewAsType(source, 2131232129, "field 'tvMemberAmountSelfTake'", TextView.class);
    target.tvMemberAmountAll = Utils.findRequiredViewAsType(source, 2131232127, "field 'tvMemberAmountAll'", TextView.class);
    // The remaining fields are the "more" buttons, the work and credit record lists, and single
    // income figures outside the four-channel rows.
    target.btnRevenueMore = Utils.findRequiredViewAsType(source, R.id.btnRevenueMore, "field 'btnRevenueMore'", Button.class);
    target.rvWorkRecord = Utils.findRequiredViewAsType(source, 2131231762, "field 'rvWorkRecord'", RecyclerView.class);
    target.btnWorkRecordMore = Utils.findRequiredViewAsType(source, R.id.btnWorkRecordMore, "field 'btnWorkRecordMore'", Button.class);
    target.rvCreditRecord = Utils.findRequiredViewAsType(source, 2131231702, "field 'rvCreditRecord'", RecyclerView.class);
    target.btnCreditMore = Utils.findRequiredViewAsType(source, R.id.btnCreditMore, "field 'btnCreditMore'", Button.class);
    target.tvLastWordRecordTitle = Utils.findRequiredViewAsType(source, 2131232089, "field 'tvLastWordRecordTitle'", TextView.class);
    target.tvSubbranchIncome = Utils.findRequiredViewAsType(source, 2131232408, "field 'tvSubbranchIncome'", TextView.class);
    target.tvSubbranchOrderIncome = Utils.findRequiredViewAsType(source, 2131232410, "field 'tvSubbranchOrderIncome'", TextView.class);
    target.tvMemberRechargeIncome = Utils.findRequiredViewAsType(source, 2131232193, "field 'tvMemberRechargeIncome'", TextView.class);
    target.tvCreditBackIncome = Utils.findRequiredViewAsType(source, 2131231989, "field 'tvCreditBackIncome'", TextView.class);
  }
  
  /**
   * Subclasses that override this must call it. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinanceFragment financeFragment = this.target;
    if (financeFragment != null) {
      // This is cleared first, so a repeated call reaches the exception below instead of nulling
      // the fields again.
      this.target = null;
      // After this, the fragment holds no references to its views.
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
    throw new IllegalStateException("Bindings already cleared.");
  }
}

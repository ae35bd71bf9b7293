/*
 * Finds the multi-person hand-over screen's views inside a source view by resource id, writes each
 * into a field of a MultiHandOverFragmentV3, and gives ten buttons their own click listener, each
 * built from this binding and the fragment. The constructor must run on the UI thread once the
 * layout has been inflated. unbind reverses the work and may run only once, because it nulls
 * target first and throws if target is already null. The ten private View fields exist only so
 * unbind can reach the clickable views again and detach their listeners after the fragment's
 * fields are cleared.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 多人交班
 */
public class MultiHandOverFragmentV3_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bound views; it is non-null from construction until the first unbind,
     * and its null state is the only guard against unbinding twice.
     */
    private MultiHandOverFragmentV3 target;

    /**
     * One field per button given a listener below, ten in all. The fragment also holds the same
     * views as Button fields, but unbind nulls those first, so these copies are what the listener
     * cleanup reads.
     */
    private View previousView;
    private View nextView;
    private View shiftPrintView;
    private View revenuePrintView;
    private View payTypeStatisticsView;
    private View productStatisticsView;
    private View productCategoryStatisticsView;
    private View productRefundStatisticsView;
    private View subbranchDayPrintView;
    private View handOverView;

    /**
     * Each Utils lookup is required: when source lacks the id, or the view found is not an
     * instance of the requested class, ButterKnife throws IllegalStateException whose message
     * includes the quoted field description. A layout that drops or retypes any of these ids fails
     * on construction instead of leaving a null field. Lookups run in source order and the first
     * failure stops the rest, leaving earlier fields of target already assigned.
     */
    @UiThread
    public MultiHandOverFragmentV3_ViewBinding(final MultiHandOverFragmentV3 target, View source) {
        this.target = target;
        // Shared temporary for each clickable view: it is fetched untyped, cast into the
        // fragment's Button field, stored in the matching private field and then given its
        // listener, all from the same instance.
        View view;

        // Plain display fields are looked up and cast in one call; they get no listener and so
        // need no private copy for unbind.
        target.tvFragmentSummary = Utils.findRequiredViewAsType(source, R.id.tv_fragmentSummary, "field 'tvFragmentSummary'", TextView.class);
        target.tvCurStaff = Utils.findRequiredViewAsType(source, R.id.tv_cur_staff, "field 'tvCurStaff'", TextView.class);
        target.tvPettyAmount = Utils.findRequiredViewAsType(source, R.id.tv_petty_amount, "field 'tvPettyAmount'", TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        // The previous and next buttons each get their own listener class. Which fragment method a
        // listener calls is decided in that class; the description text only names onViewClicked
        // for error messages.
        view = Utils.findRequiredView(source, R.id.btn_new_hand_over_previous, "field 'btnNewHandOverPrevious' and method 'onViewClicked'");
        target.btnNewHandOverPrevious = Utils.castView(view, R.id.btn_new_hand_over_previous, "field 'btnNewHandOverPrevious'", Button.class);
        previousView = view;
        view.setOnClickListener(new MultiHandOverPreviousClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_new_hand_over_next, "field 'btnNewHandOverNext' and method 'onViewClicked'");
        target.btnNewHandOverNext = Utils.castView(view, R.id.btn_new_hand_over_next, "field 'btnNewHandOverNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new MultiHandOverNextClickListener(this, target));
        // Income and balance summary TextViews; binding only stores these references and sets no
        // text on them.
        target.tvSubbranchIncome = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_income, "field 'tvSubbranchIncome'", TextView.class);
        target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
        target.tvMemberRechargeIncome = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_income, "field 'tvMemberRechargeIncome'", TextView.class);
        target.tvCreditBackIncome = Utils.findRequiredViewAsType(source, R.id.tv_credit_back_income, "field 'tvCreditBackIncome'", TextView.class);
        target.tvMemberRemainAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_member_remain_all_amount, "field 'tvMemberRemainAllAmount'", TextView.class);
        target.tvWaitCreditBackAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_credit_back_all_amount, "field 'tvWaitCreditBackAllAmount'", TextView.class);
        // Container rows are bound as LinearLayout, so a layout that changes one of these ids to
        // another ViewGroup type fails the cast check here.
        target.llInfoOfMemberAndCredit = Utils.findRequiredViewAsType(source, R.id.ll_info_of_member_and_credit, "field 'llInfoOfMemberAndCredit'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // line1 is fetched with findRequiredView alone, so it is checked for presence but not for
        // type; the assignment compiles only because the field accepts a plain View.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // Shift print button: unbind later calls setOnClickListener on shiftPrintView with no null
        // check, so the private field must be set before the constructor returns.
        view = Utils.findRequiredView(source, R.id.btn_shift_print, "field 'btnShiftPrint' and method 'onViewClicked'");
        target.btnShiftPrint = Utils.castView(view, R.id.btn_shift_print, "field 'btnShiftPrint'", Button.class);
        shiftPrintView = view;
        view.setOnClickListener(new MultiHandOverShiftPrintClickListener(this, target));

        // Label containers and per-staff text fields; like the other display views, unbind clears
        // them, but they have no listener to detach.
        target.llStaffLabel = Utils.findRequiredViewAsType(source, R.id.ll_staff_label, "field 'llStaffLabel'", LinearLayout.class);
        target.llOtherStatisticsLabel = Utils.findRequiredViewAsType(source, R.id.ll_other_statistics_label, "field 'llOtherStatisticsLabel'", LinearLayout.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvStaffRevenue = Utils.findRequiredViewAsType(source, R.id.tv_staff_revenue, "field 'tvStaffRevenue'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'", TextView.class);
        target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
        // The revenue print button follows the same sequence of fetch, cast, remember and listen.
        // Skipping the private-field assignment would make unbind throw NullPointerException when
        // it detaches this listener.
        view = Utils.findRequiredView(source, R.id.btn_revenue_print, "field 'btnRevenuePrint' and method 'onViewClicked'");
        target.btnRevenuePrint = Utils.castView(view, R.id.btn_revenue_print, "field 'btnRevenuePrint'", Button.class);
        revenuePrintView = view;
        view.setOnClickListener(new MultiHandOverRevenuePrintClickListener(this, target));

        // Revenue block: the eatIn, takeOut and all groups, and the selfTake group further down,
        // each bind the same eight columns (revenue, order, privilege, refund, zero, free, credit
        // and member amounts). Adding a column means one lookup per group here and one null per
        // group in unbind.
        target.llRevenueLabel = Utils.findRequiredViewAsType(source, R.id.ll_revenue_label, "field 'llRevenueLabel'", LinearLayout.class);
        target.tvEatInRevenue = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_revenue, "field 'tvEatInRevenue'", TextView.class);
        target.tvEatInOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_order_amount, "field 'tvEatInOrderAmount'", TextView.class);
        target.tvEatInPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_privilege_amount, "field 'tvEatInPrivilegeAmount'", TextView.class);
        target.tvEatInRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_refund_amount, "field 'tvEatInRefundAmount'", TextView.class);
        target.tvEatInZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_zero_amount, "field 'tvEatInZeroAmount'", TextView.class);
        target.tvEatInFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_free_amount, "field 'tvEatInFreeAmount'", TextView.class);
        target.tvEatInCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_credit_amount, "field 'tvEatInCreditAmount'", TextView.class);
        target.tvEatInMemberAmount = Utils.findRequiredViewAsType(source, R.id.tv_eatIn_member_amount, "field 'tvEatInMemberAmount'", TextView.class);
        target.tvTakeOutRevenue = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_revenue, "field 'tvTakeOutRevenue'", TextView.class);
        target.tvTakeOutOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_order_amount, "field 'tvTakeOutOrderAmount'", TextView.class);
        target.tvTakeOutPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_privilege_amount, "field 'tvTakeOutPrivilegeAmount'", TextView.class);
        target.tvTakeOutRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_refund_amount, "field 'tvTakeOutRefundAmount'", TextView.class);
        target.tvTakeOutZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_zero_amount, "field 'tvTakeOutZeroAmount'", TextView.class);
        target.tvTakeOutFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_free_amount, "field 'tvTakeOutFreeAmount'", TextView.class);
        target.tvTakeOutCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_credit_amount, "field 'tvTakeOutCreditAmount'", TextView.class);
        target.tvTakeOutMemberAmount = Utils.findRequiredViewAsType(source, R.id.tv_takeOut_member_amount, "field 'tvTakeOutMemberAmount'", TextView.class);
        target.tvAllRevenue = Utils.findRequiredViewAsType(source, R.id.tv_all_revenue, "field 'tvAllRevenue'", TextView.class);
        target.tvAllOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_order_amount, "field 'tvAllOrderAmount'", TextView.class);
        target.tvAllPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_privilege_amount, "field 'tvAllPrivilegeAmount'", TextView.class);
        target.tvAllRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_refund_amount, "field 'tvAllRefundAmount'", TextView.class);
        target.tvAllZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_zero_amount, "field 'tvAllZeroAmount'", TextView.class);
        target.tvAllFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_free_amount, "field 'tvAllFreeAmount'", TextView.class);
        target.tvAllCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_credit_amount, "field 'tvAllCreditAmount'", TextView.class);
        target.tvAllMemberAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_member_amount, "field 'tvAllMemberAmount'", TextView.class);
        target.llRevenue = Utils.findRequiredViewAsType(source, R.id.ll_revenue, "field 'llRevenue'", LinearLayout.class);
        // Recharge and creditBack TextViews for cash, union, wx, ali and member, bound in pairs
        // and cleared in the same order in unbind.
        target.tvCashRecharge = Utils.findRequiredViewAsType(source, R.id.tv_cash_recharge, "field 'tvCashRecharge'", TextView.class);
        target.tvCashCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_creditBack, "field 'tvCashCreditBack'", TextView.class);
        target.tvUnionRecharge = Utils.findRequiredViewAsType(source, R.id.tv_union_recharge, "field 'tvUnionRecharge'", TextView.class);
        target.tvUnionCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_union_creditBack, "field 'tvUnionCreditBack'", TextView.class);
        target.tvWxRecharge = Utils.findRequiredViewAsType(source, R.id.tv_wx_recharge, "field 'tvWxRecharge'", TextView.class);
        target.tvWxCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_wx_creditBack, "field 'tvWxCreditBack'", TextView.class);
        target.tvAliRecharge = Utils.findRequiredViewAsType(source, R.id.tv_ali_recharge, "field 'tvAliRecharge'", TextView.class);
        target.tvAliCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_ali_creditBack, "field 'tvAliCreditBack'", TextView.class);
        target.tvMemberRecharge = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge, "field 'tvMemberRecharge'", TextView.class);
        target.tvMemberCreditBack = Utils.findRequiredViewAsType(source, R.id.tv_member_creditBack, "field 'tvMemberCreditBack'", TextView.class);
        target.llOtherStatistics = Utils.findRequiredViewAsType(source, R.id.ll_other_statistics, "field 'llOtherStatistics'", LinearLayout.class);
        // Five statistics and print buttons each get a distinct listener class. Adding another
        // button needs a new private View field, its listener here and a detach step in unbind.
        view = Utils.findRequiredView(source, R.id.btn_pay_type_statistics, "field 'btnPayTypeStatistics' and method 'onViewClicked'");
        target.btnPayTypeStatistics = Utils.castView(view, R.id.btn_pay_type_statistics, "field 'btnPayTypeStatistics'", Button.class);
        payTypeStatisticsView = view;
        view.setOnClickListener(new MultiHandOverPayTypeStatisticsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_product_statistics, "field 'btnProductStatistics' and method 'onViewClicked'");
        target.btnProductStatistics = Utils.castView(view, R.id.btn_product_statistics, "field 'btnProductStatistics'", Button.class);
        productStatisticsView = view;
        view.setOnClickListener(new MultiHandOverProductStatisticsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_product_category_statistics, "field 'btnProductCategoryStatistics' and method 'onViewClicked'");
        target.btnProductCategoryStatistics = Utils.castView(view, R.id.btn_product_category_statistics, "field 'btnProductCategoryStatistics'", Button.class);
        productCategoryStatisticsView = view;
        view.setOnClickListener(new MultiHandOverProductCategoryStatisticsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_product_refund_statistics, "field 'btnProductRefundStatistics' and method 'onViewClicked'");
        target.btnProductRefundStatistics = Utils.castView(view, R.id.btn_product_refund_statistics, "field 'btnProductRefundStatistics'", Button.class);
        productRefundStatisticsView = view;
        view.setOnClickListener(new MultiHandOverProductRefundStatisticsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_subbranch_day_print, "field 'btnSubbranchDayPrint' and method 'onViewClicked'");
        target.btnSubbranchDayPrint = Utils.castView(view, R.id.btn_subbranch_day_print, "field 'btnSubbranchDayPrint'", Button.class);
        subbranchDayPrintView = view;
        view.setOnClickListener(new MultiHandOverSubbranchDayPrintClickListener(this, target));

        // The hand-over button is the last clickable view bound; the selfTake group after it is
        // display-only.
        view = Utils.findRequiredView(source, R.id.btn_hand_over, "field 'btnHandOver' and method 'onViewClicked'");
        target.btnHandOver = Utils.castView(view, R.id.btn_hand_over, "field 'btnHandOver'", Button.class);
        handOverView = view;
        view.setOnClickListener(new MultiHandOverHandOverClickListener(this, target));
        // Although bound after the buttons, the selfTake group follows the eight-column pattern of
        // the eatIn, takeOut and all groups; its position only decides which missing id is
        // reported first.
        target.tvSelfTakeRevenue = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_revenue, "field 'tvSelfTakeRevenue'", TextView.class);
        target.tvSelfTakeOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_order_amount, "field 'tvSelfTakeOrderAmount'", TextView.class);
        target.tvSelfTakePrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_privilege_amount, "field 'tvSelfTakePrivilegeAmount'", TextView.class);
        target.tvSelfTakeRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_refund_amount, "field 'tvSelfTakeRefundAmount'", TextView.class);
        target.tvSelfTakeZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_zero_amount, "field 'tvSelfTakeZeroAmount'", TextView.class);
        target.tvSelfTakeFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_free_amount, "field 'tvSelfTakeFreeAmount'", TextView.class);
        target.tvSelfTakeCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_credit_amount, "field 'tvSelfTakeCreditAmount'", TextView.class);
        target.tvSelfTakeMemberAmount = Utils.findRequiredViewAsType(source, R.id.tv_selfTake_member_amount, "field 'tvSelfTakeMemberAmount'", TextView.class);
    }

    /**
     * Undoes the constructor: the fragment fields are nulled first, then each remembered button
     * loses its listener and its reference. CallSuper marks that overriding code must call this
     * method.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method keep working on the fragment after this.target
        // is nulled. A null here means unbind already ran, so the second call throws
        // IllegalStateException rather than repeating the cleanup.
        MultiHandOverFragmentV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on the fragment, including line1 and the ten button
        // fields, is reset to null in the same order, so the fragment drops its references to the
        // view tree. A field added to the constructor without a matching line here stays set after
        // unbind.
        target.tvFragmentSummary = null;
        target.tvCurStaff = null;
        target.tvPettyAmount = null;
        target.tvWorkTime = null;
        target.btnNewHandOverPrevious = null;
        target.btnNewHandOverNext = null;
        target.tvSubbranchIncome = null;
        target.tvOrderIncome = null;
        target.tvMemberRechargeIncome = null;
        target.tvCreditBackIncome = null;
        target.tvMemberRemainAllAmount = null;
        target.tvWaitCreditBackAllAmount = null;
        target.llInfoOfMemberAndCredit = null;
        target.llTop = null;
        target.line1 = null;
        target.btnShiftPrint = null;
        target.llStaffLabel = null;
        target.llOtherStatisticsLabel = null;
        target.tvStaffName = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStaffRevenue = null;
        target.tvOrderCount = null;
        target.tvRefundCount = null;
        target.llStaff = null;
        target.btnRevenuePrint = null;
        target.llRevenueLabel = null;
        target.tvEatInRevenue = null;
        target.tvEatInOrderAmount = null;
        target.tvEatInPrivilegeAmount = null;
        target.tvEatInRefundAmount = null;
        target.tvEatInZeroAmount = null;
        target.tvEatInFreeAmount = null;
        target.tvEatInCreditAmount = null;
        target.tvEatInMemberAmount = null;
        target.tvTakeOutRevenue = null;
        target.tvTakeOutOrderAmount = null;
        target.tvTakeOutPrivilegeAmount = null;
        target.tvTakeOutRefundAmount = null;
        target.tvTakeOutZeroAmount = null;
        target.tvTakeOutFreeAmount = null;
        target.tvTakeOutCreditAmount = null;
        target.tvTakeOutMemberAmount = null;
        target.tvAllRevenue = null;
        target.tvAllOrderAmount = null;
        target.tvAllPrivilegeAmount = null;
        target.tvAllRefundAmount = null;
        target.tvAllZeroAmount = null;
        target.tvAllFreeAmount = null;
        target.tvAllCreditAmount = null;
        target.tvAllMemberAmount = null;
        target.llRevenue = null;
        target.tvCashRecharge = null;
        target.tvCashCreditBack = null;
        target.tvUnionRecharge = null;
        target.tvUnionCreditBack = null;
        target.tvWxRecharge = null;
        target.tvWxCreditBack = null;
        target.tvAliRecharge = null;
        target.tvAliCreditBack = null;
        target.tvMemberRecharge = null;
        target.tvMemberCreditBack = null;
        target.llOtherStatistics = null;
        target.btnPayTypeStatistics = null;
        target.btnProductStatistics = null;
        target.btnProductCategoryStatistics = null;
        target.btnProductRefundStatistics = null;
        target.btnSubbranchDayPrint = null;
        target.btnHandOver = null;
        target.tvSelfTakeRevenue = null;
        target.tvSelfTakeOrderAmount = null;
        target.tvSelfTakePrivilegeAmount = null;
        target.tvSelfTakeRefundAmount = null;
        target.tvSelfTakeZeroAmount = null;
        target.tvSelfTakeFreeAmount = null;
        target.tvSelfTakeCreditAmount = null;
        target.tvSelfTakeMemberAmount = null;

        // Listener cleanup reads the private copies because the fragment's button fields are
        // already null. Each setOnClickListener(null) stops later clicks from reaching listener
        // objects that were built with this binding and the fragment.
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        shiftPrintView.setOnClickListener(null);
        shiftPrintView = null;
        revenuePrintView.setOnClickListener(null);
        revenuePrintView = null;
        payTypeStatisticsView.setOnClickListener(null);
        payTypeStatisticsView = null;
        productStatisticsView.setOnClickListener(null);
        productStatisticsView = null;
        productCategoryStatisticsView.setOnClickListener(null);
        productCategoryStatisticsView = null;
        productRefundStatisticsView.setOnClickListener(null);
        productRefundStatisticsView = null;
        subbranchDayPrintView.setOnClickListener(null);
        subbranchDayPrintView = null;
        // After this last pair the binding holds no views and no target, and any further unbind
        // call throws at the null check.
        handOverView.setOnClickListener(null);
        handOverView = null;
    }
}

/*
 * Shows the shift hand-over screen for one duty period. On a background thread it loads that
 * period's main work record and each client record tied to it. It fills each record's per-module
 * details and orders, then adds them all into one summary record that the top panels display, and
 * gives every record a staff row. The previous and next buttons move dutyOffset and reload. Other
 * buttons hand summaryRecord, workRecordList or orderDetailList to the application before opening
 * statistics or print screens. Hand-over closes every record with handover status 1, saves the
 * duty time, logs out and returns to the login screen.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.DetailConsumptionFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.FinanceRevenuePrintFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.HandOverRecordsPrintFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.LoginFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.PayTypeStatisticsFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionStatisticMember;
import com.teltazo.cate.cashier_desk.model.table.MakeSumarryData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiHandOverFragmentV3 extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * showSummary fills this from the logged-in staff's real name at display time, not from the
     * main record's username, so the two can differ when an older period is shown.
     */
    @BindView(R.id.tv_cur_staff)
    TextView tvCurStaff;
    /**
     * showSummary shows the summary's start and end times cut to their first 16 characters, joined
     * by a separator character.
     */
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    /**
     * The recharge views show the summary's recharge totals, one field per view. mergeWorkRecord
     * adds each record's recharge fields into summaryRecord before showSummary runs.
     */
    @BindView(R.id.tv_cash_recharge)
    TextView tvCashRecharge;
    @BindView(R.id.tv_union_recharge)
    TextView tvUnionRecharge;
    @BindView(R.id.tv_wx_recharge)
    TextView tvWxRecharge;
    @BindView(R.id.tv_ali_recharge)
    TextView tvAliRecharge;
    TextView tvMemberRecharge;
    /**
     * The credit-back views show the summed credit fields of summaryRecord, one per payment field,
     * including the other-amount field shown in tvMemberCreditBack.
     */
    @BindView(R.id.tv_cash_credit_back)
    TextView tvCashCreditBack;
    @BindView(R.id.tv_union_credit_back)
    TextView tvUnionCreditBack;
    @BindView(R.id.tv_wx_credit_back)
    TextView tvWxCreditBack;
    @BindView(R.id.tv_ali_credit_back)
    TextView tvAliCreditBack;
    @BindView(R.id.tv_member_credit_back)
    TextView tvMemberCreditBack;
    /**
     * Revenue per module. Each view gets the amount that showSummary computes for the detail with
     * module key eatIn, takeOut or selfTake, and tvAllRevenue gets the one for key "%".
     */
    @BindView(R.id.tv_eat_in_revenue)
    TextView tvEatInRevenue;
    @BindView(R.id.tv_take_out_revenue)
    TextView tvTakeOutRevenue;
    @BindView(R.id.tv_self_take_Revenue)
    TextView tvSelfTakeRevenue;
    @BindView(R.id.tv_all_revenue)
    TextView tvAllRevenue;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.btn_revenue_print)
    Button btnRevenuePrint;
    @BindView(R.id.btn_shift_print)
    Button btnShiftPrint;
    @BindView(R.id.btn_subbranch_day_print)
    Button btnSubbranchDayPrint;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.btn_hand_over)
    Button btnHandOver;
    @BindView(R.id.tv_pettyAmount)
    TextView tvPettyAmount;
    /**
     * Per-module breakdown. The order amount views show orderAmount plus cancelAmount, and the
     * refund views show cancelAmount alone, so the refunded part appears in both.
     */
    @BindView(R.id.tv_eatIn_orderAmount)
    TextView tvEatInOrderAmount;
    @BindView(R.id.tv_eatIn_privilegeAmount)
    TextView tvEatInPrivilegeAmount;
    @BindView(R.id.tv_eatIn_refundAmount)
    TextView tvEatInRefundAmount;
    @BindView(R.id.tv_eatIn_zeroAmount)
    TextView tvEatInZeroAmount;
    @BindView(R.id.tv_eatIn_freeAmount)
    TextView tvEatInFreeAmount;
    @BindView(R.id.tv_eatIn_creditAmount)
    TextView tvEatInCreditAmount;
    @BindView(R.id.tv_eatIn_memberAmount)
    TextView tvEatInMemberAmount;
    @BindView(R.id.tv_takeOut_orderAmount)
    TextView tvTakeOutOrderAmount;
    @BindView(R.id.tv_takeOut_privilegeAmount)
    TextView tvTakeOutPrivilegeAmount;
    @BindView(R.id.tv_takeOut_refundAmount)
    TextView tvTakeOutRefundAmount;
    @BindView(R.id.tv_takeOut_zeroAmount)
    TextView tvTakeOutZeroAmount;
    @BindView(R.id.tv_takeOut_freeAmount)
    TextView tvTakeOutFreeAmount;
    @BindView(R.id.tv_takeOut_creditAmount)
    TextView tvTakeOutCreditAmount;
    @BindView(R.id.tv_takeOut_memberAmount)
    TextView tvTakeOutMemberAmount;
    @BindView(R.id.tv_selfTake_orderAmount)
    TextView tvSelfTakeOrderAmount;
    @BindView(R.id.tv_selfTake_privilegeAmount)
    TextView tvSelfTakePrivilegeAmount;
    @BindView(R.id.tv_selfTake_refundAmount)
    TextView tvSelfTakeRefundAmount;
    @BindView(R.id.tv_selfTake_zeroAmount)
    TextView tvSelfTakeZeroAmount;
    @BindView(R.id.tv_selfTake_freeAmount)
    TextView tvSelfTakeFreeAmount;
    @BindView(R.id.tv_selfTake_creditAmount)
    TextView tvSelfTakeCreditAmount;
    @BindView(R.id.tv_selfTake_memberAmount)
    TextView tvSelfTakeMemberAmount;
    @BindView(R.id.tv_all_orderAmount)
    TextView tvAllOrderAmount;
    @BindView(R.id.tv_all_privilegeAmount)
    TextView tvAllPrivilegeAmount;
    @BindView(R.id.tv_all_refundAmount)
    TextView tvAllRefundAmount;
    @BindView(R.id.tv_all_zeroAmount)
    TextView tvAllZeroAmount;
    @BindView(R.id.tv_all_freeAmount)
    TextView tvAllFreeAmount;
    @BindView(R.id.tv_all_creditAmount)
    TextView tvAllCreditAmount;
    @BindView(R.id.tv_all_memberAmount)
    TextView tvAllMemberAmount;
    /**
     * Income panel for the "%" detail. Subbranch income is order income plus recharge income plus
     * credit back, and each is formatted through the format_rmb_blank string resource.
     */
    @BindView(R.id.tv_subbranch_income)
    TextView tvSubbranchIncome;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.tv_member_recharge_income)
    TextView tvMemberRechargeIncome;
    @BindView(R.id.tv_credit_back_income)
    TextView tvCreditBackIncome;
    /**
     * Made visible only when the main record's handover status is 1, because waitCreditBackAmount
     * is only recomputed in that case.
     */
    @BindView(R.id.ll_info_of_member_and_credit)
    LinearLayout llInfoOfMemberAndCredit;
    @BindView(R.id.tv_wait_credit_back_all_amount)
    TextView tvWaitCreditBackAllAmount;
    @BindView(R.id.tv_member_remain_all_amount)
    TextView tvMemberRemainAllAmount;
    @BindView(R.id.btn_pay_type_statistics)
    Button btnPayTypeStatistics;
    @BindView(R.id.ll_revenue)
    LinearLayout llRevenue;
    @BindView(R.id.ll_revenue_label)
    LinearLayout llRevenueLabel;
    @BindView(R.id.tv_refund_count)
    TextView tvRefundCount;
    @BindView(R.id.btn_product_statistics)
    Button btnProductStatistics;
    @BindView(R.id.btn_product_category_statistics)
    Button btnProductCategoryStatistics;
    @BindView(R.id.btn_product_refund_statistics)
    Button btnProductRefundStatistics;
    /**
     * These row views belong to the layout itself and are filled for a record whose offDutyFrom is
     * "server_pad". Other records get their own inflated ui_multi_hand_over_staff_row instead.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_staff_revenue)
    TextView tvStaffRevenue;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_other_statistics)
    LinearLayout llOtherStatistics;
    @BindView(R.id.ll_other_statistics_label)
    LinearLayout llOtherStatisticsLabel;
    @BindView(R.id.ll_staff_label)
    LinearLayout llStaffLabel;
    @BindView(R.id.btn_new_hand_over_next)
    Button btnNewHandOverNext;
    @BindView(R.id.btn_new_hand_over_previous)
    Button btnNewHandOverPrevious;
    /**
     * Set to the current date as yyyy-MM-dd, not to the date of the duty period shown, so paging
     * to an older period leaves it unchanged.
     */
    @BindView(R.id.tv_fragment_summary)
    TextView tvFragmentSummary;

    /**
     * Holds the main work record at index 0, followed by the client records of the same duty time.
     * The hand-over, print and statistics actions all iterate this list.
     */
    private ArrayList<WorkRecordData> workRecordList;
    private String defaultModule;
    /**
     * The duty period being shown. It is looked up by id, so an offset that hits a missing id does
     * not replace the value from the previous load. finishHandOver and saveSummary both write to
     * it.
     */
    private WorkDutyTimeData currentDutyTime;
    /**
     * Sum of credit still waiting to be paid back, read from the credit user DAO. Only the load of
     * a main record with status 1 updates it.
     */
    private BigDecimal waitCreditBackAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
    private long reservedTime = 0;
    private int loadState = 0;
    // offset from the latest duty period; 0 is the latest, negative values are earlier periods
    private long dutyOffset = 0;
    /**
     * A new WorkRecordData that takes its times and user from the main record and accumulates
     * every record's totals through mergeWorkRecord. It is also passed to the print and summary
     * code.
     */
    WorkRecordData summaryRecord;
    /**
     * Accumulators for one module key each ("%", eatIn, selfTake, takeOut, appoint). initData
     * recreates them before merging, so values never carry over between loads.
     */
    private WorkRecordDetailData allDetail;
    private WorkRecordDetailData eatInDetail;
    private WorkRecordDetailData selfTakeDetail;
    private WorkRecordDetailData takeOutDetail;
    private WorkRecordDetailData appointDetail;
    /**
     * Pay-type accumulators keyed by PayTypeAmount.getType(), one per module. mergeWorkRecord adds
     * matching types together, and initData turns each map into the payTypeAmounts list of its
     * detail.
     */
    private HashMap<String, PayTypeAmount> allPayTypeMap;
    private HashMap<String, PayTypeAmount> eatInPayTypeMap;
    private HashMap<String, PayTypeAmount> takeOutPayTypeMap;
    private HashMap<String, PayTypeAmount> selfTakePayTypeMap;
    private HashMap<String, PayTypeAmount> appointPayTypeMap;
    /**
     * Created once in initialize and cleared at the start of each load. The same list object is
     * handed to the application for the product statistics screens, so they see whatever the
     * latest load added.
     */
    ArrayList<OrderDetailData> orderDetailList;

    /**
     * Returns to the latest duty period and reloads it.
     */
    @Override
    public void reset() {
        dutyOffset = 0;
        initData();
    }

    @Override
    protected void initialize(Bundle argument) {
        // Allocated here and not in initData, so the reference given to the application stays the
        // same across reloads.
        orderDetailList = new ArrayList<>();
        defaultModule = getMainApplication().getFrameUtilSharePreferences().getDataString("new_hand_over_default_module", "%");

        setHandler(new MultiHandOverMemberHandler(this, this));
    }

    /**
     * Prepares one work record before mergeWorkRecord reads it. Records with handover status 1 are
     * recomputed from orders through fillDetailsFromRecord. Any other status reads the stored
     * detail rows and rebuilds the order list from the trades linked to the record. A null record
     * is left alone.
     */
    private void loadOrderData(WorkRecordData workRecord) {
        if (workRecord != null) {
            // Only the status 1 path goes through fillDetailsFromRecord, which also adds order
            // details to orderDetailList. Records loaded from stored rows add nothing to that
            // list.
            if (workRecord.getHandoverStatus() == 1) {
                fillDetailsFromRecord(workRecord);
            } else {
                ArrayList<WorkRecordDetailData> workRecordDetailDataList = getMainApplication()
                        .getWorkRecordDetailDao().findDatasByWorkRecordId(workRecord.get_id());

                for (WorkRecordDetailData workRecordDetailData : workRecordDetailDataList) {
                    // Stored details keep their pay-type amounts as a JSON array in otherAmount,
                    // the same form fillDetailsFromRecord writes with JSON.toJSONString. Parsing
                    // it back gives the payTypeAmounts list that sumPayTypeAmounts and
                    // mergeWorkRecord read.
                    List<PayTypeAmount> payTypeAmountList = JSON.parseArray(workRecordDetailData.getOtherAmount(), PayTypeAmount.class);
                    workRecordDetailData.setPayTypeAmounts(payTypeAmountList);
                }
                workRecord.setWorkRecordDetailDatas(workRecordDetailDataList);

                // Rebuilds the orders in three steps: trades of the work record, then order infos
                // per trade, then the real order details per order info. fillStaffRow needs all
                // three to count refunds.
                ArrayList<OrderTradeData> orderTradeDataList = getMainApplication().getOrderTradeDao().findDataListByWorkRecordId(workRecord.get_id());
                ArrayList<OrderInfoData> orderInfoDataArrayList = new ArrayList<>();
                for (OrderTradeData orderTradeData : orderTradeDataList) {
                    ArrayList<OrderInfoData> orderInfoDataList = getMainApplication().getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                    // A trade with no order infos adds nothing, so the order count in the staff
                    // row counts orders, not trades.
                    if (orderInfoDataList.size() > 0) {
                        orderInfoDataList.forEach(orderInfoData -> orderInfoData.setOrderDetailDatas(
                                getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id())));
                        // Each order keeps a link to its trade, because the refund check reads the
                        // trade status from the order rather than looking it up again.
                        orderInfoDataList.forEach(orderInfoData -> orderInfoData.setOrderTradeData(orderTradeData));
                        orderInfoDataArrayList.addAll(orderInfoDataList);
                    }
                }
                workRecord.setOrderInfoDataArrayList(orderInfoDataArrayList);
            }
        }
    }

    /**
     * Fills the top panels from the merged summary record. Amounts from getters are added to "￥"
     * as they are, and computed amounts go through FrameUtilBigDecimal. Must run on the UI thread
     * after initData has built summaryRecord.
     */
    @SuppressLint("SetTextI18n")
    private void showSummary(WorkRecordData summaryRecordData) {
        tvFragmentSummary.setText(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        tvCurStaff.setText("当班人：" + getMainApplication().getLoginStaff().getRealName());
        // substring(0, 16) keeps a "yyyy-MM-dd HH:mm:ss" string up to the minutes. It requires
        // both times to be at least 16 characters long, or it throws.
        tvWorkTime.setText("当班时间：" + summaryRecordData.getStartTime().substring(0, 16) + "至" +
                summaryRecordData.getEndTime().substring(0, 16));

        tvCashRecharge.setText("￥" + summaryRecordData.getRechargeCashAmount());
        tvUnionRecharge.setText("￥" + summaryRecordData.getRechargeUnionAmount());
        tvWxRecharge.setText("￥" + summaryRecordData.getRechargeWxpayAmount());
        tvAliRecharge.setText("￥" + summaryRecordData.getRechargeOtherAmount());

        tvCashCreditBack.setText("￥" + summaryRecordData.getCreditCashAmount());
        tvUnionCreditBack.setText("￥" + summaryRecordData.getCreditUnionAmount());
        tvWxCreditBack.setText("￥" + summaryRecordData.getCreditWxpayAmount());
        tvAliCreditBack.setText("￥" + summaryRecordData.getCreditAliAmount());
        tvMemberCreditBack.setText("￥" + summaryRecordData.getCreditOtherAmount());

        // The summary holds five details built in initData, in the order "%", eatIn, takeOut,
        // selfTake, appoint. The switch below has no case for appoint, so that detail is not drawn
        // here.
        for (WorkRecordDetailData workRecordDetailData : summaryRecordData.getWorkRecordDetailDatas()) {
            // Revenue of one detail is cash + union + Wx + Alipay + the sum of its other pay
            // types. For example, 10.00 cash, 0 union, 5.50 Wx, 0 Alipay and other types of 2.00
            // and 1.00 give 18.50. getBigDecimal turns each string field into a BigDecimal before
            // the additions.
            BigDecimal bigDecimal = sumPayTypeAmounts(workRecordDetailData.getPayTypeAmounts());
            String amount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCashAmount())
                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getUnionAmount()))
                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getWxPayAmount()))
                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getAlipayAmount()))
                    .add(bigDecimal));

            switch (workRecordDetailData.getModuleKey()) {
                case "%":
                    // Subbranch income adds recharge income and credit back on top of order
                    // revenue. For example, revenue 18.50 with recharge income 100 and credit back
                    // 20.00 gives 138.50 before formatting.
                    tvSubbranchIncome.setText(String.format(getMainActivity().getResources().getString(
                            R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(
                            amount).add(FrameUtilBigDecimal.getBigDecimal(summaryRecordData.getRechargeIncome()))
                            .add(FrameUtilBigDecimal.getBigDecimal(summaryRecordData.getCreditBack())))));

                    tvOrderIncome.setText(String.format(getMainActivity().getResources().getString(
                            R.string.format_rmb_blank), amount));

                    tvMemberRechargeIncome.setText(String.format(getMainActivity().getResources().getString(
                            R.string.format_rmb_blank), summaryRecordData.getRechargeIncome()));

                    tvCreditBackIncome.setText(String.format(getMainActivity().getResources().getString(
                            R.string.format_rmb_blank), summaryRecordData.getCreditBack()));

                    tvAllRevenue.setText("￥" + amount);
                    // Shows the gross order amount as orderAmount plus cancelAmount. For example,
                    // 100.00 with 20.00 cancelled shows 120.00, while the refund view next to it
                    // shows 20.00.
                    tvAllOrderAmount.setText("￥" +
                            FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOrderAmount())
                                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCancelAmount())));
                    tvAllPrivilegeAmount.setText("￥" + workRecordDetailData.getCouponAmount());
                    tvAllRefundAmount.setText("￥" + workRecordDetailData.getCancelAmount());
                    tvAllZeroAmount.setText("￥" + workRecordDetailData.getZeroAmount());
                    tvAllFreeAmount.setText("￥" + workRecordDetailData.getFreeAmount());
                    tvAllCreditAmount.setText("￥" + workRecordDetailData.getCreditAmount());
                    tvAllMemberAmount.setText("￥" + workRecordDetailData.getMemberAmount());
                    break;
                case "eatIn":
                    tvEatInRevenue.setText("￥" + amount);
                    tvEatInOrderAmount.setText("￥" + FrameUtilBigDecimal.getBigDecimal(
                            workRecordDetailData.getOrderAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCancelAmount())));
                    tvEatInPrivilegeAmount.setText("￥" + workRecordDetailData.getCouponAmount());
                    tvEatInRefundAmount.setText("￥" + workRecordDetailData.getCancelAmount());
                    tvEatInZeroAmount.setText("￥" + workRecordDetailData.getZeroAmount());
                    tvEatInFreeAmount.setText("￥" + workRecordDetailData.getFreeAmount());
                    tvEatInCreditAmount.setText("￥" + workRecordDetailData.getCreditAmount());
                    tvEatInMemberAmount.setText("￥" + workRecordDetailData.getMemberAmount());
                    break;
                case "takeOut":
                    tvTakeOutRevenue.setText("￥" + amount);
                    tvTakeOutOrderAmount.setText("￥" +
                            FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOrderAmount())
                                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCancelAmount())));
                    tvTakeOutPrivilegeAmount.setText("￥" + workRecordDetailData.getCouponAmount());
                    tvTakeOutRefundAmount.setText("￥" + workRecordDetailData.getCancelAmount());
                    tvTakeOutZeroAmount.setText("￥" + workRecordDetailData.getZeroAmount());
                    tvTakeOutFreeAmount.setText("￥" + workRecordDetailData.getFreeAmount());
                    tvTakeOutCreditAmount.setText("￥" + workRecordDetailData.getCreditAmount());
                    tvTakeOutMemberAmount.setText("￥" + workRecordDetailData.getMemberAmount());
                    break;
                case "selfTake":
                    tvSelfTakeRevenue.setText("￥" + amount);
                    tvSelfTakeOrderAmount.setText("￥" +
                            FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOrderAmount())
                                    .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCancelAmount())));
                    tvSelfTakePrivilegeAmount.setText("￥" + workRecordDetailData.getCouponAmount());
                    tvSelfTakeRefundAmount.setText("￥" + workRecordDetailData.getCancelAmount());
                    tvSelfTakeZeroAmount.setText("￥" + workRecordDetailData.getZeroAmount());
                    tvSelfTakeFreeAmount.setText("￥" + workRecordDetailData.getFreeAmount());
                    tvSelfTakeCreditAmount.setText("￥" + workRecordDetailData.getCreditAmount());
                    tvSelfTakeMemberAmount.setText("￥" + workRecordDetailData.getMemberAmount());
                    break;
            }
        }
    }

    /**
     * Draws one staff row for a work record. A "server_pad" record writes into the fixed row views
     * of the layout. Any other record gets a newly inflated row added at the end of llStaff. Only
     * the "%" detail is used, and each row shows the name, start, end or placeholder, revenue,
     * order count and refund count.
     */
    private void fillStaffRow(WorkRecordData workRecordData) {
        int totalCount = llStaff.getChildCount();
        // Removes every child from index 2 on, keeping the first two children of llStaff. initData
        // calls this for the main record first, so rows left from an earlier load are removed
        // before the client rows are added again, provided the main record is a "server_pad" one.
        if (workRecordData.getOffDutyFrom().equals("server_pad")) {
            for (int index = totalCount - 1; index >= 2; index--) {
                llStaff.removeViewAt(index);
            }
        }

        if (workRecordData.getOffDutyFrom().equals("server_pad")) {
            for (WorkRecordDetailData workRecordDetailData : workRecordData.getWorkRecordDetailDatas()) {
                BigDecimal bigDecimal = sumPayTypeAmounts(workRecordDetailData.getPayTypeAmounts());
                String amount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCashAmount())
                        .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getUnionAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getWxPayAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getAlipayAmount()))
                        .add(bigDecimal));
                switch (workRecordDetailData.getModuleKey()) {
                    case "%":
                        tvStaffName.setText(workRecordData.getUsername());
                        tvStartTime.setText(workRecordData.getStartTime().substring(0, 16));
                        // A record with status 1 shows the label_line_line string in place of an
                        // end time. Any other status shows its end time cut to minutes.
                        if (workRecordData.getHandoverStatus() == 1) {
                            tvEndTime.setText(getMainActivity().getResources().getString(R.string.label_line_line));
                        } else {
                            tvEndTime.setText(workRecordData.getEndTime().substring(0, 16));
                        }
                        tvStaffRevenue.setText("￥" + amount);
                        // Counts every order gathered for the record, with or without a trade. The
                        // refund count below skips orders that have no trade.
                        tvOrderCount.setText(String.valueOf(workRecordData.getOrderInfoDataArrayList().size()));
                        // An order counts once if its trade status is 3 or 5, or if any of its
                        // detail lines has a cancel or refund count above zero. For example, three
                        // orders where one has trade status 3, one has a line with cancelCount 1
                        // and one has neither give 2.
                        int refundOrderCount = 0;
                        for (OrderInfoData orderInfoData : workRecordData.getOrderInfoDataArrayList()) {
                            OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                            if (orderTradeData != null) {
                                boolean refundOrder = false;
                                if (orderTradeData.getTradeStatus() == 3
                                        || orderTradeData.getTradeStatus() == 5) {
                                    refundOrder = true;
                                } else {
                                    // The break stops at the first cancelled or refunded line, so
                                    // an order with several such lines is still counted once.
                                    for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                                        if (orderDetailData.getCancelCount() > 0 || orderDetailData.getRefundCount() > 0) {
                                            refundOrder = true;
                                            break;
                                        }
                                    }
                                }
                                if (refundOrder) {
                                    refundOrderCount += 1;
                                }
                            }
                        }
                        tvRefundCount.setText(String.valueOf(refundOrderCount));
                        break;
                }
            }
        } else {
            // Inflated with attachToRoot false so the views can be filled first. The row is added
            // at the end of llStaff once all details have been read.
            LinearLayout staffLayout = (LinearLayout) getMainActivity().getLayoutInflater().inflate(R.layout.ui_multi_hand_over_staff_row, llStaff, false);
            TextView tvStaffNameLayout = staffLayout.findViewById(R.id.tv_staff_name);
            TextView tvStartTimeLayout = staffLayout.findViewById(R.id.tv_start_time);
            TextView tvEndTimeLayout = staffLayout.findViewById(R.id.tv_end_time);
            TextView tvStaffRevenueLayout = staffLayout.findViewById(R.id.tv_staff_revenue);
            TextView tvOrderCountLayout = staffLayout.findViewById(R.id.tv_order_count);
            TextView tvRefundCountLayout = staffLayout.findViewById(R.id.tv_refund_count);
            for (WorkRecordDetailData workRecordDetailData : workRecordData.getWorkRecordDetailDatas()) {
                switch (workRecordDetailData.getModuleKey()) {
                    case "%":
                        BigDecimal bigDecimal = sumPayTypeAmounts(workRecordDetailData.getPayTypeAmounts());
                        String amount = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getCashAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getUnionAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getWxPayAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getAlipayAmount()))
                                .add(bigDecimal));

                        tvStaffNameLayout.setText(workRecordData.getUsername());
                        tvStartTimeLayout.setText(workRecordData.getStartTime().substring(0, 16));
                        if (workRecordData.getHandoverStatus() == 1) {
                            tvEndTimeLayout.setText(getMainActivity().getResources().getString(R.string.label_line_line));
                        } else {
                            tvEndTimeLayout.setText(workRecordData.getEndTime().substring(0, 16));
                        }
                        tvStaffRevenueLayout.setText("￥" + amount);
                        tvOrderCountLayout.setText(String.valueOf(workRecordData.getOrderInfoDataArrayList().size()));
                        int refundOrderCount = 0;
                        for (OrderInfoData orderInfoData : workRecordData.getOrderInfoDataArrayList()) {
                            OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                            if (orderTradeData != null) {
                                boolean refundOrder = false;
                                if (orderTradeData.getTradeStatus() == 3
                                        || orderTradeData.getTradeStatus() == 5) {
                                    refundOrder = true;
                                } else {
                                    for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                                        if (orderDetailData.getCancelCount() > 0 || orderDetailData.getRefundCount() > 0) {
                                            refundOrder = true;
                                            break;
                                        }
                                    }
                                }
                                if (refundOrder) {
                                    refundOrderCount += 1;
                                }
                            }
                        }
                        tvRefundCountLayout.setText(String.valueOf(refundOrderCount));
                        break;
                }
            }
            // Added even when the record has no "%" detail. In that case the row keeps the text
            // from the layout file.
            llStaff.addView(staffLayout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_multi_hand_over, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initControls() {
    }

    /**
     * Reloads the duty period chosen by dutyOffset. With no logged-in staff it forces a new login
     * and returns. Otherwise all database work runs on a cached background thread, and the view
     * updates are posted back to the UI thread. Callers are reset, the previous and next buttons,
     * and whatever calls initData in BaseFragment.
     */
    @Override
    protected void initData() {
        loadState = 0;
        // saveSummary and showSummary both read the logged-in staff, so the load stops here before
        // any database work when there is none.
        if (getMainApplication().getLoginStaff() == null) {
            forceRelogin();
            return;
        }

        // Reads from the database and may send a socket message, so it stays off the UI thread.
        // Only the block passed to runOnUiThread touches views.
        BrilezoThreadManager.getInstance()
                .executeCached(() -> {
                    // Locks on the fragment so two loads started by quick paging cannot
                    // interleave. Each run rebuilds the shared accumulators from scratch.
                    synchronized (MultiHandOverFragmentV3.this) {
                        getMainActivity().getLoadingData()
                                .setTitle(getMainActivity().getString(R.string.title_wait))
                                .setMessage(getMainActivity().getString(R.string.message_init_data));
                        // The refresh call with 1003 follows the loading title and message set
                        // just above. The matching refresh(1004) at the end of the block runs even
                        // when no duty time or main record is found.
                        getMainActivity().refresh(1003);

                        WorkDutyTimeData currentDutyTimeData =
                                getMainApplication().getWorkDutyTimeDao().getLastData();
                        // The period is found by adding the offset to the id of the latest duty
                        // time. For example, a latest id of 42 with offset -2 loads id 40. This
                        // relies on the ids of the periods in between being present.
                        if (dutyOffset != 0) {
                            if (currentDutyTimeData != null) {
                                currentDutyTime = getMainApplication().getWorkDutyTimeDao().findDataById(currentDutyTimeData.get_id() + dutyOffset);
                            }
                        } else {
                            currentDutyTime = currentDutyTimeData;
                        }
                        // If no duty time is found, nothing is rebuilt and the views keep the
                        // previous period's values.
                        if (currentDutyTime != null) {
                            WorkRecordData mainWorkRecordData = getMainApplication()
                                    .getWorkRecordDao().findDataById(currentDutyTime.getMainWorkRecordId());
                            if (mainWorkRecordData != null) {
                                // For a status 1 main record the end time shown becomes the
                                // current time. The statistics request and the credit total are
                                // also only done in this case.
                                if (mainWorkRecordData.getHandoverStatus() == 1) {
                                    // Only the in-memory objects are changed here. The duty time
                                    // and record are written back only by the hand-over path.
                                    currentDutyTime.setEndTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                                    mainWorkRecordData.setEndTime(currentDutyTime.getEndTime());
                                    // Sends the period's start and end times over the "client"
                                    // socket. If the worker is down, a toast is shown and loading
                                    // continues.
                                    requestStatistics(mainWorkRecordData);
                                    //统计挂账待还金额
                                    waitCreditBackAmount = getMainApplication().getCreditUserDao().statisticsWaitCreditBackAmount();
                                }

                                // The DAO takes the duty time id as a String. The main record is
                                // put in front so that every later loop, including the hand-over,
                                // handles it first.
                                workRecordList = getMainApplication().getWorkRecordDao()
                                        .findClientDatasByWorkDutyTimeId(String.valueOf(currentDutyTime.get_id()));
                                workRecordList.add(0, mainWorkRecordData);

                                // A fresh summary per load keeps totals from an earlier period out
                                // of this one. Its times and user come from the main record,
                                // including the end time that may have just been set to now.
                                summaryRecord = new WorkRecordData();
                                summaryRecord.setStartTime(mainWorkRecordData.getStartTime());
                                summaryRecord.setEndTime(mainWorkRecordData.getEndTime());
                                summaryRecord.setUsername(mainWorkRecordData.getUsername());
                                summaryRecord.setUserId(mainWorkRecordData.getUserId());

                                // Cleared before the loop because fillDetailsFromRecord appends to
                                // it for each status 1 record.
                                orderDetailList.clear();
                                allDetail = new WorkRecordDetailData();
                                eatInDetail = new WorkRecordDetailData();
                                takeOutDetail = new WorkRecordDetailData();
                                selfTakeDetail = new WorkRecordDetailData();
                                appointDetail = new WorkRecordDetailData();
                                // These keys match the switch cases in mergeWorkRecord and
                                // showSummary. A detail with any other key is skipped by both.
                                allDetail.setModuleKey("%");
                                eatInDetail.setModuleKey("eatIn");
                                takeOutDetail.setModuleKey("takeOut");
                                selfTakeDetail.setModuleKey("selfTake");
                                appointDetail.setModuleKey("appoint");
                                allPayTypeMap = new HashMap<>();
                                eatInPayTypeMap = new HashMap<>();
                                takeOutPayTypeMap = new HashMap<>();
                                selfTakePayTypeMap = new HashMap<>();
                                appointPayTypeMap = new HashMap<>();
                                // loadOrderData has to run before mergeWorkRecord for the same
                                // record, because the merge reads the details, pay types and order
                                // list that loading fills.
                                for (WorkRecordData workRecordData : workRecordList) {
                                    loadOrderData(workRecordData);
                                    mergeWorkRecord(workRecordData);
                                }
                                // Maps become lists only after every record is merged. The HashMap
                                // gives no fixed order for the pay types.
                                ArrayList<PayTypeAmount> allPayTypeAmountList = payTypeAmountList(allPayTypeMap);
                                ArrayList<PayTypeAmount> eatInPayTypeAmountList = payTypeAmountList(eatInPayTypeMap);
                                ArrayList<PayTypeAmount> takeOutPayTypeAmountList = payTypeAmountList(takeOutPayTypeMap);
                                ArrayList<PayTypeAmount> selfTakePayTypeAmountList = payTypeAmountList(selfTakePayTypeMap);
                                ArrayList<PayTypeAmount> appointPayTypeAmountList = payTypeAmountList(appointPayTypeMap);
                                allDetail.setPayTypeAmounts(allPayTypeAmountList);
                                eatInDetail.setPayTypeAmounts(eatInPayTypeAmountList);
                                takeOutDetail.setPayTypeAmounts(takeOutPayTypeAmountList);
                                selfTakeDetail.setPayTypeAmounts(selfTakePayTypeAmountList);
                                appointDetail.setPayTypeAmounts(appointPayTypeAmountList);
                                // The summary's details are added in a fixed order: "%", eatIn,
                                // takeOut, selfTake, appoint. The revenue print screen receives
                                // this list through summaryRecord.
                                ArrayList<WorkRecordDetailData> workRecordDetailDataList = new ArrayList<>();
                                workRecordDetailDataList.add(allDetail);
                                workRecordDetailDataList.add(eatInDetail);
                                workRecordDetailDataList.add(takeOutDetail);
                                workRecordDetailDataList.add(selfTakeDetail);
                                workRecordDetailDataList.add(appointDetail);
                                summaryRecord.setWorkRecordDetailDatas(workRecordDetailDataList);

                                // Captured into locals so the posted UI block draws the objects of
                                // this load even if a later load has replaced the fields.
                                final WorkRecordData shownSummary = summaryRecord;
                                final ArrayList<WorkRecordData> shownRecords = workRecordList;
                                // mainWorkRecordData is effectively final here, so the lambda can
                                // read its handover status to choose whether the credit panel
                                // shows.
                                getMainActivity().runOnUiThread(() -> {
                                    if (mainWorkRecordData.getHandoverStatus() == 1) {
                                        llInfoOfMemberAndCredit.setVisibility(View.VISIBLE);
                                        // The text puts a label line above the "￥" amount
                                        // formatted by bigDecimal2String_2.
                                        tvWaitCreditBackAllAmount.setText(String.format("挂账待还合计\n￥%s", FrameUtilBigDecimal.bigDecimal2String_2(waitCreditBackAmount)));
                                    } else {
                                        llInfoOfMemberAndCredit.setVisibility(View.GONE);
                                    }
                                    showSummary(shownSummary);
                                    for (WorkRecordData data : shownRecords) {
                                        fillStaffRow(data);
                                    }
                                });
                            }
                        }
                        // Called outside both null checks, so it also runs after a failed lookup.
                        getMainActivity().refresh(1004);
                    }
                });
    }

    /**
     * Calls super first, then unbind, which clears the bound view fields of this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for every button on the screen, routed by view id. The paging, print and
     * statistics cases depend on fields filled by the last successful load.
     */
    @OnClick({R.id.btn_pay_type_statistics, R.id.btn_product_statistics,
            R.id.btn_product_category_statistics, R.id.btn_product_refund_statistics,
            R.id.btn_hand_over, R.id.btn_revenue_print, R.id.btn_shift_print,
            R.id.btn_subbranch_day_print, R.id.btn_new_hand_over_next, R.id.btn_new_hand_over_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_hand_over_next:
                // An offset of 0 is already the latest period, so next is refused with a toast
                // saying there is no next shift record. This keeps dutyOffset at zero or below.
                if (dutyOffset == 0) {
                    getMainActivity()
                            .getFrameToastData()
                            .reset()
                            .setTime(1)
                            .setMessage("已经没有下一班记录了");
                    getMainActivity().showToast();
                } else {
                    // Moves one period toward the latest and reloads, for example from -2 to -1.
                    ++dutyOffset;
                    initData();
                }
                break;
            case R.id.btn_new_hand_over_previous:
                // The offset is moved first so the existence check below uses the target id. It is
                // moved back if that duty time does not exist.
                --dutyOffset;
                WorkDutyTimeData workDutyTimeData = getMainApplication().getWorkDutyTimeDao().getLastData();
                if (workDutyTimeData != null) {
                    // Uses the same lastId + offset lookup as initData. A missing id in the middle
                    // stops paging further back at that gap.
                    workDutyTimeData = getMainApplication().getWorkDutyTimeDao().findDataById(workDutyTimeData.get_id() + dutyOffset);
                }
                if (workDutyTimeData != null) {
                    initData();
                } else {
                    // Undoes the decrement so dutyOffset still points at the period on screen,
                    // then shows a toast saying there is no previous shift record.
                    ++dutyOffset;
                    getMainActivity()
                            .getFrameToastData()
                            .reset()
                            .setTime(1)
                            .setMessage("已经没有上一班记录了");
                    getMainActivity().showToast();
                }
                break;
            case R.id.btn_pay_type_statistics:
                // The pay-type statistics screen gets the merged summary first, followed by every
                // record with the main one leading, through the application's work record list.
                ArrayList<WorkRecordData> statisticsWorkRecordList = new ArrayList<>();
                statisticsWorkRecordList.add(summaryRecord);
                statisticsWorkRecordList.addAll(workRecordList);
                getMainApplication().setWorkRecordDataList(statisticsWorkRecordList);
                getMainActivity().changeFragment(PayTypeStatisticsFragment.class);
                // Returns instead of breaking. This has the same effect here, since nothing
                // follows the switch.
                return;
            case R.id.btn_product_category_statistics:
                // The three product buttons pass the same orderDetailList with consumption type 1
                // for category, 2 for refund and 0 for product statistics.
                getMainApplication().setDetailConsumptionType(1);
                getMainApplication().setOrderDetailDataList(orderDetailList);
                getMainActivity().changeFragment(DetailConsumptionFragmentV3.class);
                break;
            case R.id.btn_product_refund_statistics:
                getMainApplication().setDetailConsumptionType(2);
                getMainApplication().setOrderDetailDataList(orderDetailList);
                getMainActivity().changeFragment(DetailConsumptionFragmentV3.class);
                break;
            case R.id.btn_product_statistics:
                getMainApplication().setDetailConsumptionType(0);
                getMainApplication().setOrderDetailDataList(orderDetailList);
                getMainActivity().changeFragment(DetailConsumptionFragmentV3.class);
                break;
            case R.id.btn_revenue_print:
                // The revenue print screen is told to go back to MainFragmentV3 and receives the
                // five summary details, in the order initData built them.
                getMainApplication().setBackFragmentName(MainFragmentV3.class.getName());
                getMainApplication().setWorkRecordDetailDataList(summaryRecord.getWorkRecordDetailDatas());
                getMainActivity().changeFragment(FinanceRevenuePrintFragment.class);
                break;
            case R.id.btn_shift_print:
                // Shift print gets the record list itself, with the main record first, not the
                // merged summary.
                getMainApplication().setWorkRecordDataList(workRecordList);
                getMainActivity().changeFragment(HandOverRecordsPrintFragment.class);
                break;
            case R.id.btn_subbranch_day_print:
                // Asks for confirmation before the subbranch day print. The listener gets this
                // fragment and takes over once the user confirms.
                new DialogConfirm()
                        .setConfirmListener(new MultiHandOverPrintConfirm(this))
                        .showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.ui_text_message),
                                "是否确认打印？", 0);
                break;
            case R.id.btn_hand_over:
                // The "work_settlement" permission is checked first. Only after that callback does
                // the confirm dialog appear, and its listener gets this fragment.
                PermissionDialog permissionDialog = new PermissionDialog(getMainActivity());
                permissionDialog.showWithPermission("work_settlement", "交班", result ->
                        new DialogConfirm()
                                .setConfirmListener(new MultiHandOverHandOverConfirm(this))
                                .showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.ui_text_message),
                                        "是否确定交班？", 0));
                break;
        }
    }

    /**
     * Sends one MEMBER_OFF_DUTY_STATISTIC message with the record's start and end times over the
     * "client" socket worker. It does not wait for a reply. With no running worker it shows a
     * network error toast and sends nothing.
     */
    public void requestStatistics(WorkRecordData workRecordData) {
        BrilezoSocketWorker messageThread = BrilezoSocketMain.getInstance().getClient("client").getWorker();
        // A worker that exists but is not running is handled like a missing one, so writeJsonData
        // is never called on a stopped worker.
        if (messageThread == null || !messageThread.isRunning()) {
            getMainActivity()
                    .getFrameToastData()
                    .reset()
                    .setMessage("网络异常，请检查网络后再进行操作！");
            getMainActivity().showToast();
            return;
        }
        ActionStatisticMember actionStatisticMember = new ActionStatisticMember();
        actionStatisticMember.setStartTime(workRecordData.getStartTime());
        actionStatisticMember.setEndTime(workRecordData.getEndTime());
        messageThread.writeJsonData(new BrilezoSocketData<ActionStatisticMember>()
                .setData(actionStatisticMember)
                .setAction(SocketAction4Internet.MEMBER_OFF_DUTY_STATISTIC));
    }

    /**
     * Rebuilds the five module details of a record from its orders through the order controller,
     * which fills the detail objects and pay-type maps passed in. The pay types are stored twice:
     * as payTypeAmounts for in-memory sums, and as JSON in otherAmount, the form that
     * loadOrderData reads back from stored rows.
     */
    protected void fillDetailsFromRecord(WorkRecordData subRecord) {
        WorkRecordDetailData all = new WorkRecordDetailData();
        WorkRecordDetailData eat = new WorkRecordDetailData();
        WorkRecordDetailData takeout = new WorkRecordDetailData();
        WorkRecordDetailData selfTake = new WorkRecordDetailData();
        WorkRecordDetailData appoint = new WorkRecordDetailData();
        HashMap<String, PayTypeAmount> all_p = new HashMap<>();
        HashMap<String, PayTypeAmount> eat_p = new HashMap<>();
        HashMap<String, PayTypeAmount> takeout_p = new HashMap<>();
        HashMap<String, PayTypeAmount> selfTake_p = new HashMap<>();
        HashMap<String, PayTypeAmount> appoint_p = new HashMap<>();
        HashMap<String, PayTypeAmount> extra = new HashMap<>();

        ArrayList<OrderDetailData> orderDetailDataList = new ArrayList<>();

        // The record id is passed as well as the record. The order details found are collected in
        // a local list first, so only this record's lines are appended to the shared
        // orderDetailList.
        getMainApplication().getOrderController().fillWorkRecordData(
                subRecord, all, eat, takeout, selfTake, appoint, all_p, eat_p, takeout_p, selfTake_p, appoint_p, extra,
                subRecord.get_id(), orderDetailDataList);
        // Appends and does not replace, so after the loop in initData the list holds the lines of
        // every status 1 record of the period.
        orderDetailList.addAll(orderDetailDataList);
        ArrayList<PayTypeAmount> allPayTypeAmountList = payTypeAmountList(all_p);
        ArrayList<PayTypeAmount> eatPayTypeAmountList = payTypeAmountList(eat_p);
        ArrayList<PayTypeAmount> takeoutPayTypeAmountList = payTypeAmountList(takeout_p);
        ArrayList<PayTypeAmount> selfTakePayTypeAmountList = payTypeAmountList(selfTake_p);
        ArrayList<PayTypeAmount> appointPayTypeAmountList = payTypeAmountList(appoint_p);
        all.setPayTypeAmounts(allPayTypeAmountList);
        eat.setPayTypeAmounts(eatPayTypeAmountList);
        takeout.setPayTypeAmounts(takeoutPayTypeAmountList);
        selfTake.setPayTypeAmounts(selfTakePayTypeAmountList);
        appoint.setPayTypeAmounts(appointPayTypeAmountList);
        // otherAmount is filled here so that finishHandOver, which adds these details to the
        // database, stores the pay types in the JSON form loadOrderData parses.
        all.setOtherAmount(JSON.toJSONString(allPayTypeAmountList));
        eat.setOtherAmount(JSON.toJSONString(eatPayTypeAmountList));
        takeout.setOtherAmount(JSON.toJSONString(takeoutPayTypeAmountList));
        selfTake.setOtherAmount(JSON.toJSONString(selfTakePayTypeAmountList));
        appoint.setOtherAmount(JSON.toJSONString(appointPayTypeAmountList));
        ArrayList<WorkRecordDetailData> dataList = new ArrayList<>();
        dataList.add(all);
        dataList.add(eat);
        dataList.add(takeout);
        dataList.add(selfTake);
        dataList.add(appoint);
        // Replaces any details the record had, in the order all, eat, takeout, selfTake, appoint.
        subRecord.setWorkRecordDetailDatas(dataList);
    }

    /**
     * Adds one loaded record into summaryRecord and into the per-module accumulators. Record-level
     * recharge and credit fields go to the summary, each detail goes to the accumulator matching
     * its module key, and its pay types are merged by type. Nothing happens for a null record.
     */
    private void mergeWorkRecord(WorkRecordData workRecordData) {
        if (workRecordData != null) {
            // The summary starts without an order list, so the first merged record creates it.
            // Later records append their orders to the same list.
            ArrayList<OrderInfoData> orderInfoDataList = summaryRecord.getOrderInfoDataArrayList();
            if (orderInfoDataList == null) {
                orderInfoDataList = new ArrayList<>();
                summaryRecord.setOrderInfoDataArrayList(orderInfoDataList);
            }
            orderInfoDataList.addAll(workRecordData.getOrderInfoDataArrayList());
            // The plus methods on WorkRecordData add each field of the record into the summary's
            // total of the same name.
            summaryRecord.plusRechargeCount(workRecordData.getRechargeCount());
            summaryRecord.plusRechargeCashAmount(workRecordData.getRechargeCashAmount());
            summaryRecord.plusRechargeUnionAmount(workRecordData.getRechargeUnionAmount());
            summaryRecord.plusRechargeWxAmount(workRecordData.getRechargeWxpayAmount());
            summaryRecord.plusRechargeOtherAmount(workRecordData.getRechargeOtherAmount());
            summaryRecord.plusEatInCashAmount(workRecordData.getEatInCashAmount());
            summaryRecord.plusTakeOutCashAmount(workRecordData.getTakeOutCashAmount());
            summaryRecord.plusSelfTakeCashAmount(workRecordData.getSelfTakeCashAmount());
            summaryRecord.plusBookCashAmount(workRecordData.getBookCashAmount());
            summaryRecord.plusCreditCashAmount(workRecordData.getCreditCashAmount());
            summaryRecord.plusCreditUnionAmount(workRecordData.getCreditUnionAmount());
            summaryRecord.plusCreditWxpayAmount(workRecordData.getCreditWxpayAmount());
            summaryRecord.plusCreditAliAmount(workRecordData.getCreditAliAmount());
            summaryRecord.plusCreditOtherAmount(workRecordData.getCreditOtherAmount());
            summaryRecord.plusRechargeIncome(workRecordData.getRechargeIncome());
            summaryRecord.plusCreditBack(workRecordData.getCreditBack());

            // Each detail goes to exactly one accumulator chosen by its module key. The five cases
            // do the same work on different targets, so a new field has to be added to all of
            // them.
            for (WorkRecordDetailData workRecordDetailData : workRecordData.getWorkRecordDetailDatas()) {
                switch (workRecordDetailData.getModuleKey()) {
                    case "eatIn":
                        eatInDetail.plusCancelAmount(workRecordDetailData.getCancelAmount());
                        eatInDetail.plusOrderAmount(workRecordDetailData.getOrderAmount());
                        eatInDetail.plusOrderCount(workRecordDetailData.getOrderCount());
                        eatInDetail.plusCouponAmount(workRecordDetailData.getCouponAmount());
                        // Some fields are wrapped in getBigDecimal before being added and others
                        // are passed as they are, depending on what each plus method takes.
                        eatInDetail.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyCouponAmount()));
                        eatInDetail.plusOnlyCouponCount(workRecordDetailData.getOnlyCouponCount());
                        eatInDetail.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyDiscountAmount()));
                        eatInDetail.plusOnlyDiscountCount(workRecordDetailData.getOnlyDiscountCount());
                        eatInDetail.plusGiftAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getGiftAmount()));
                        eatInDetail.plusGiftCount(workRecordDetailData.getGiftCount());
                        eatInDetail.plusRealCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getRealCouponAmount()));
                        eatInDetail.plusRealCouponCount(workRecordDetailData.getRealCouponCount());
                        eatInDetail.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getServerAmount()));
                        eatInDetail.plusServerCount(workRecordDetailData.getServerCount());
                        eatInDetail.plusZeroAmount(workRecordDetailData.getZeroAmount());
                        eatInDetail.plusZeroCount(workRecordDetailData.getZeroCount());
                        eatInDetail.plusCashAmount(workRecordDetailData.getCashAmount());
                        eatInDetail.plusCashCount(workRecordDetailData.getCashCount());
                        eatInDetail.plusUnionAmount(workRecordDetailData.getUnionAmount());
                        eatInDetail.plusUnionCount(workRecordDetailData.getUnionCount());
                        eatInDetail.plusFreeAmount(workRecordDetailData.getFreeAmount());
                        eatInDetail.plusFreeCount(workRecordDetailData.getFreeCount());
                        eatInDetail.plusMemberAmount(workRecordDetailData.getMemberAmount());
                        // The member count is fed from getWalletCount, and the member amount from
                        // getMemberAmount.
                        eatInDetail.plusMemberCount(workRecordDetailData.getWalletCount());
                        eatInDetail.plusCreditAmount(workRecordDetailData.getCreditAmount());
                        eatInDetail.plusCreditCount(workRecordDetailData.getCreditCount());
                        eatInDetail.plusWxAmount(workRecordDetailData.getWxPayAmount());
                        eatInDetail.plusWxCount(workRecordDetailData.getWxCount());
                        eatInDetail.plusAlipayAmount(workRecordDetailData.getAlipayAmount());
                        eatInDetail.plusAliCount(workRecordDetailData.getAliCount());
                        // Pay types with the same type key are added together. For example, type
                        // "x" of 12.50 with count 1 from one record and 7.5 with count 2 from
                        // another gives 20.00 with count 3, stored back as text through
                        // bigDecimal2String_2.
                        for (PayTypeAmount payTypeAmount : workRecordDetailData.getPayTypeAmounts()) {
                            if (eatInPayTypeMap.containsKey(payTypeAmount.getType())) {
                                PayTypeAmount eatInPayTypeAmount = eatInPayTypeMap.get(payTypeAmount.getType());
                                eatInPayTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        FrameUtilBigDecimal.getBigDecimal(eatInPayTypeAmount.getAmount())
                                                .add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()))
                                ));
                                eatInPayTypeAmount.plusCount(payTypeAmount.getCount());
                            } else {
                                // A new PayTypeAmount is made rather than putting the record's own
                                // object in the map, because later additions change the map entry
                                // and would otherwise change the source record.
                                PayTypeAmount eatInPayTypeAmount = new PayTypeAmount();
                                eatInPayTypeAmount.setType(payTypeAmount.getType());
                                eatInPayTypeAmount.setAmount(payTypeAmount.getAmount());
                                eatInPayTypeAmount.setCount(payTypeAmount.getCount());
                                eatInPayTypeMap.put(eatInPayTypeAmount.getType(), eatInPayTypeAmount);
                            }
                        }
                        break;
                    case "takeOut":
                        takeOutDetail.plusCancelAmount(workRecordDetailData.getCancelAmount());
                        takeOutDetail.plusOrderAmount(workRecordDetailData.getOrderAmount());
                        takeOutDetail.plusOrderCount(workRecordDetailData.getOrderCount());
                        takeOutDetail.plusCouponAmount(workRecordDetailData.getCouponAmount());
                        takeOutDetail.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyCouponAmount()));
                        takeOutDetail.plusOnlyCouponCount(workRecordDetailData.getOnlyCouponCount());
                        takeOutDetail.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyDiscountAmount()));
                        takeOutDetail.plusOnlyDiscountCount(workRecordDetailData.getOnlyDiscountCount());
                        takeOutDetail.plusGiftAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getGiftAmount()));
                        takeOutDetail.plusGiftCount(workRecordDetailData.getGiftCount());
                        takeOutDetail.plusRealCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getRealCouponAmount()));
                        takeOutDetail.plusRealCouponCount(workRecordDetailData.getRealCouponCount());
                        takeOutDetail.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getServerAmount()));
                        takeOutDetail.plusServerCount(workRecordDetailData.getServerCount());
                        takeOutDetail.plusZeroAmount(workRecordDetailData.getZeroAmount());
                        takeOutDetail.plusZeroCount(workRecordDetailData.getZeroCount());
                        takeOutDetail.plusCashAmount(workRecordDetailData.getCashAmount());
                        takeOutDetail.plusCashCount(workRecordDetailData.getCashCount());
                        takeOutDetail.plusUnionAmount(workRecordDetailData.getUnionAmount());
                        takeOutDetail.plusUnionCount(workRecordDetailData.getUnionCount());
                        takeOutDetail.plusFreeAmount(workRecordDetailData.getFreeAmount());
                        takeOutDetail.plusFreeCount(workRecordDetailData.getFreeCount());
                        takeOutDetail.plusMemberAmount(workRecordDetailData.getMemberAmount());
                        takeOutDetail.plusMemberCount(workRecordDetailData.getWalletCount());
                        takeOutDetail.plusCreditAmount(workRecordDetailData.getCreditAmount());
                        takeOutDetail.plusCreditCount(workRecordDetailData.getCreditCount());
                        takeOutDetail.plusWxAmount(workRecordDetailData.getWxPayAmount());
                        takeOutDetail.plusWxCount(workRecordDetailData.getWxCount());
                        takeOutDetail.plusAlipayAmount(workRecordDetailData.getAlipayAmount());
                        takeOutDetail.plusAliCount(workRecordDetailData.getAliCount());
                        for (PayTypeAmount payTypeAmount : workRecordDetailData.getPayTypeAmounts()) {
                            if (takeOutPayTypeMap.containsKey(payTypeAmount.getType())) {
                                PayTypeAmount takeOutPayTypeAmount = takeOutPayTypeMap.get(payTypeAmount.getType());
                                takeOutPayTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        FrameUtilBigDecimal.getBigDecimal(takeOutPayTypeAmount.getAmount())
                                                .add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()))
                                ));
                                takeOutPayTypeAmount.plusCount(payTypeAmount.getCount());
                            } else {
                                PayTypeAmount takeOutPayTypeAmount = new PayTypeAmount();
                                takeOutPayTypeAmount.setType(payTypeAmount.getType());
                                takeOutPayTypeAmount.setAmount(payTypeAmount.getAmount());
                                takeOutPayTypeAmount.setCount(payTypeAmount.getCount());
                                takeOutPayTypeMap.put(takeOutPayTypeAmount.getType(), takeOutPayTypeAmount);
                            }
                        }
                        break;
                    case "selfTake":
                        selfTakeDetail.plusCancelAmount(workRecordDetailData.getCancelAmount());
                        selfTakeDetail.plusOrderAmount(workRecordDetailData.getOrderAmount());
                        selfTakeDetail.plusOrderCount(workRecordDetailData.getOrderCount());
                        selfTakeDetail.plusCouponAmount(workRecordDetailData.getCouponAmount());
                        selfTakeDetail.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyCouponAmount()));
                        selfTakeDetail.plusOnlyCouponCount(workRecordDetailData.getOnlyCouponCount());
                        selfTakeDetail.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyDiscountAmount()));
                        selfTakeDetail.plusOnlyDiscountCount(workRecordDetailData.getOnlyDiscountCount());
                        selfTakeDetail.plusGiftAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getGiftAmount()));
                        selfTakeDetail.plusGiftCount(workRecordDetailData.getGiftCount());
                        selfTakeDetail.plusRealCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getRealCouponAmount()));
                        selfTakeDetail.plusRealCouponCount(workRecordDetailData.getRealCouponCount());
                        selfTakeDetail.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getServerAmount()));
                        selfTakeDetail.plusServerCount(workRecordDetailData.getServerCount());
                        selfTakeDetail.plusZeroAmount(workRecordDetailData.getZeroAmount());
                        selfTakeDetail.plusZeroCount(workRecordDetailData.getZeroCount());
                        selfTakeDetail.plusCashAmount(workRecordDetailData.getCashAmount());
                        selfTakeDetail.plusCashCount(workRecordDetailData.getCashCount());
                        selfTakeDetail.plusUnionAmount(workRecordDetailData.getUnionAmount());
                        selfTakeDetail.plusUnionCount(workRecordDetailData.getUnionCount());
                        selfTakeDetail.plusFreeAmount(workRecordDetailData.getFreeAmount());
                        selfTakeDetail.plusFreeCount(workRecordDetailData.getFreeCount());
                        selfTakeDetail.plusMemberAmount(workRecordDetailData.getMemberAmount());
                        selfTakeDetail.plusMemberCount(workRecordDetailData.getWalletCount());
                        selfTakeDetail.plusCreditAmount(workRecordDetailData.getCreditAmount());
                        selfTakeDetail.plusCreditCount(workRecordDetailData.getCreditCount());
                        selfTakeDetail.plusWxAmount(workRecordDetailData.getWxPayAmount());
                        selfTakeDetail.plusWxCount(workRecordDetailData.getWxCount());
                        selfTakeDetail.plusAlipayAmount(workRecordDetailData.getAlipayAmount());
                        selfTakeDetail.plusAliCount(workRecordDetailData.getAliCount());
                        for (PayTypeAmount payTypeAmount : workRecordDetailData.getPayTypeAmounts()) {
                            if (selfTakePayTypeMap.containsKey(payTypeAmount.getType())) {
                                PayTypeAmount selfTakePayTypeAmount = selfTakePayTypeMap.get(payTypeAmount.getType());
                                selfTakePayTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        FrameUtilBigDecimal.getBigDecimal(selfTakePayTypeAmount.getAmount())
                                                .add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()))
                                ));
                                selfTakePayTypeAmount.plusCount(payTypeAmount.getCount());
                            } else {
                                PayTypeAmount selfTakePayTypeAmount = new PayTypeAmount();
                                selfTakePayTypeAmount.setType(payTypeAmount.getType());
                                selfTakePayTypeAmount.setAmount(payTypeAmount.getAmount());
                                selfTakePayTypeAmount.setCount(payTypeAmount.getCount());
                                selfTakePayTypeMap.put(selfTakePayTypeAmount.getType(), selfTakePayTypeAmount);
                            }
                        }
                        break;
                    // Appoint totals are merged like the others. showSummary draws no view for
                    // them, but they are part of the detail list given to print and statistics
                    // screens.
                    case "appoint":
                        appointDetail.plusCancelAmount(workRecordDetailData.getCancelAmount());
                        appointDetail.plusOrderAmount(workRecordDetailData.getOrderAmount());
                        appointDetail.plusOrderCount(workRecordDetailData.getOrderCount());
                        appointDetail.plusCouponAmount(workRecordDetailData.getCouponAmount());
                        appointDetail.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyCouponAmount()));
                        appointDetail.plusOnlyCouponCount(workRecordDetailData.getOnlyCouponCount());
                        appointDetail.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyDiscountAmount()));
                        appointDetail.plusOnlyDiscountCount(workRecordDetailData.getOnlyDiscountCount());
                        appointDetail.plusGiftAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getGiftAmount()));
                        appointDetail.plusGiftCount(workRecordDetailData.getGiftCount());
                        appointDetail.plusRealCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getRealCouponAmount()));
                        appointDetail.plusRealCouponCount(workRecordDetailData.getRealCouponCount());
                        appointDetail.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getServerAmount()));
                        appointDetail.plusServerCount(workRecordDetailData.getServerCount());
                        appointDetail.plusZeroAmount(workRecordDetailData.getZeroAmount());
                        appointDetail.plusZeroCount(workRecordDetailData.getZeroCount());
                        appointDetail.plusCashAmount(workRecordDetailData.getCashAmount());
                        appointDetail.plusCashCount(workRecordDetailData.getCashCount());
                        appointDetail.plusUnionAmount(workRecordDetailData.getUnionAmount());
                        appointDetail.plusUnionCount(workRecordDetailData.getUnionCount());
                        appointDetail.plusFreeAmount(workRecordDetailData.getFreeAmount());
                        appointDetail.plusFreeCount(workRecordDetailData.getFreeCount());
                        appointDetail.plusMemberAmount(workRecordDetailData.getMemberAmount());
                        appointDetail.plusMemberCount(workRecordDetailData.getWalletCount());
                        appointDetail.plusCreditAmount(workRecordDetailData.getCreditAmount());
                        appointDetail.plusCreditCount(workRecordDetailData.getCreditCount());
                        appointDetail.plusWxAmount(workRecordDetailData.getWxPayAmount());
                        appointDetail.plusWxCount(workRecordDetailData.getWxCount());
                        appointDetail.plusAlipayAmount(workRecordDetailData.getAlipayAmount());
                        appointDetail.plusAliCount(workRecordDetailData.getAliCount());
                        for (PayTypeAmount payTypeAmount : workRecordDetailData.getPayTypeAmounts()) {
                            if (appointPayTypeMap.containsKey(payTypeAmount.getType())) {
                                PayTypeAmount appointPayTypeAmount = appointPayTypeMap.get(payTypeAmount.getType());
                                appointPayTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        FrameUtilBigDecimal.getBigDecimal(appointPayTypeAmount.getAmount())
                                                .add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()))
                                ));
                                appointPayTypeAmount.plusCount(payTypeAmount.getCount());
                            } else {
                                PayTypeAmount appointPayTypeAmount = new PayTypeAmount();
                                appointPayTypeAmount.setType(payTypeAmount.getType());
                                appointPayTypeAmount.setAmount(payTypeAmount.getAmount());
                                appointPayTypeAmount.setCount(payTypeAmount.getCount());
                                appointPayTypeMap.put(appointPayTypeAmount.getType(), appointPayTypeAmount);
                            }
                        }
                        break;
                    // The "%" detail of each record is merged into allDetail, which is what the
                    // summary panels and the staff income views read. It is not built by adding up
                    // the module details here.
                    case "%":
                        allDetail.plusCancelAmount(workRecordDetailData.getCancelAmount());
                        allDetail.plusOrderAmount(workRecordDetailData.getOrderAmount());
                        allDetail.plusOrderCount(workRecordDetailData.getOrderCount());
                        allDetail.plusCouponAmount(workRecordDetailData.getCouponAmount());
                        allDetail.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyCouponAmount()));
                        allDetail.plusOnlyCouponCount(workRecordDetailData.getOnlyCouponCount());
                        allDetail.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getOnlyDiscountAmount()));
                        allDetail.plusOnlyDiscountCount(workRecordDetailData.getOnlyDiscountCount());
                        allDetail.plusGiftAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getGiftAmount()));
                        allDetail.plusGiftCount(workRecordDetailData.getGiftCount());
                        allDetail.plusRealCouponAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getRealCouponAmount()));
                        allDetail.plusRealCouponCount(workRecordDetailData.getRealCouponCount());
                        allDetail.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(workRecordDetailData.getServerAmount()));
                        allDetail.plusServerCount(workRecordDetailData.getServerCount());
                        allDetail.plusZeroAmount(workRecordDetailData.getZeroAmount());
                        allDetail.plusZeroCount(workRecordDetailData.getZeroCount());
                        allDetail.plusCashAmount(workRecordDetailData.getCashAmount());
                        allDetail.plusCashCount(workRecordDetailData.getCashCount());
                        allDetail.plusUnionAmount(workRecordDetailData.getUnionAmount());
                        allDetail.plusUnionCount(workRecordDetailData.getUnionCount());
                        allDetail.plusFreeAmount(workRecordDetailData.getFreeAmount());
                        allDetail.plusFreeCount(workRecordDetailData.getFreeCount());
                        allDetail.plusMemberAmount(workRecordDetailData.getMemberAmount());
                        allDetail.plusMemberCount(workRecordDetailData.getWalletCount());
                        allDetail.plusCreditAmount(workRecordDetailData.getCreditAmount());
                        allDetail.plusCreditCount(workRecordDetailData.getCreditCount());
                        allDetail.plusWxAmount(workRecordDetailData.getWxPayAmount());
                        allDetail.plusWxCount(workRecordDetailData.getWxCount());
                        allDetail.plusAlipayAmount(workRecordDetailData.getAlipayAmount());
                        allDetail.plusAliCount(workRecordDetailData.getAliCount());
                        for (PayTypeAmount payTypeAmount : workRecordDetailData.getPayTypeAmounts()) {
                            if (allPayTypeMap.containsKey(payTypeAmount.getType())) {
                                PayTypeAmount allPayTypeAmount = allPayTypeMap.get(payTypeAmount.getType());
                                allPayTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        FrameUtilBigDecimal.getBigDecimal(allPayTypeAmount.getAmount())
                                                .add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()))
                                ));
                                allPayTypeAmount.plusCount(payTypeAmount.getCount());
                            } else {
                                PayTypeAmount allPayTypeAmount = new PayTypeAmount();
                                allPayTypeAmount.setType(payTypeAmount.getType());
                                allPayTypeAmount.setAmount(payTypeAmount.getAmount());
                                allPayTypeAmount.setCount(payTypeAmount.getCount());
                                allPayTypeMap.put(allPayTypeAmount.getType(), allPayTypeAmount);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Adds up the amount strings of a pay-type list through getBigDecimal. A null or empty list
     * gives zero, so records without pay types add nothing to the revenue.
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> payTypeAmountList) {
        BigDecimal result = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payTypeAmountList != null) {
            for (PayTypeAmount payTypeAmount : payTypeAmountList) {
                result = result.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
            }
        }
        return result;
    }

    /**
     * Copies the map values into a new list, so later changes to the map do not change the list.
     * The order follows the HashMap and is not fixed.
     */
    public ArrayList<PayTypeAmount> payTypeAmountList(HashMap<String, PayTypeAmount> payTypeMap) {
        return new ArrayList<PayTypeAmount>(payTypeMap.values());
    }

    // asks before closing the whole shop when a client cashier is still on duty
    final void confirmHandOverIfNeeded() {
        // Looks for a client record still in status 1. The main record is at index 0 and is
        // skipped only if its offDutyFrom is "server_pad".
        boolean existHandOver = false;
        for (WorkRecordData workRecordData : workRecordList) {
            if (!workRecordData.getOffDutyFrom().equals("server_pad") && workRecordData.getHandoverStatus() == 1) {
                existHandOver = true;
                break;
            }
        }
        // With such a record present, a dialog sized by the dp_600 and dp_400 dimensions asks
        // whether to close the whole store. Its listener gets this fragment, and its two buttons
        // read "hand over now" and "not now". Without one, the hand-over starts at once.
        if (existHandOver) {
            new DialogConfirm()
                    .setConfirmListener(new MultiHandOverStartConfirm(this))
                    .showWithButtons(getFragmentManager(), getMainActivity().getResources().getString(R.string.ui_text_message),
                            "发现未交班的收银机，是否进行全店下班操作？", 0,
                            (int) getMainActivity().getResources().getDimension(R.dimen.dp_600),
                            (int) getMainActivity().getResources().getDimension(R.dimen.dp_400), "",
                            "马上交班", "先不交班", false);
        } else {
            startHandOver();
        }
    }

    /**
     * Runs the full hand-over on a cached background thread: it closes the open records, saves the
     * duty time, then logs out and opens the login screen. workRecordList and currentDutyTime must
     * come from a finished load.
     */
    final void startHandOver() {
        BrilezoThreadManager.getInstance()
                .executeCached(() -> {
                    getMainActivity().getLoadingData()
                            .setTitle(getMainActivity().getResources().getString(R.string.ui_text_message))
                            .setMessage("正在处理下班事务，请稍等。。。");
                    getMainActivity().refresh(1003);
                    // Every record of the period still open is closed, main record first, before the duty
                    // time is saved. Logout and the switch to login happen last, on the UI thread.
                    for (WorkRecordData workRecordData : workRecordList) {
                        // Records with any other status are left as stored, so a record closed
                        // earlier is not printed or written again.
                        if (workRecordData.getHandoverStatus() == 1) {
                            finishHandOver(workRecordData);
                        }
                    }
                    // Runs after the loop so the duty time is saved only once every open record
                    // has been updated.
                    saveSummary();
                    getMainActivity().refresh(1004);
                    getMainActivity()
                            .runOnUiThread(() -> {
                                getMainApplication().logout();
                                getMainActivity().changeFragment(LoginFragment.class);
                            });
                });
    }

    /**
     * Closes one record. It sets status 2 and an end time of now, names the handover user from the
     * duty time, and sets the hand-in amount equal to the cash it should hand over. Then it prints
     * the record, updates it, and inserts its detail rows. Later loads of this record take the
     * stored-row path in loadOrderData.
     */
    protected void finishHandOver(WorkRecordData workRecordData) {
        workRecordData.setHandoverStatus(2);
        workRecordData.setEndTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The handover user here comes from currentDutyTime. saveSummary uses the logged-in staff
        // for the duty time itself.
        workRecordData.setHandoverUserId(currentDutyTime.getUserId());
        workRecordData.setHandoverUsername(currentDutyTime.getUsername());
        // The hand-in amount is not entered by anyone. It is copied from getShouldHandCashAmount,
        // so the printout shows them as equal.
        workRecordData.setHandInAmount(workRecordData.getShouldHandCashAmount());
        // Printed before the database update, with the new status, end time and amounts already
        // set on the object.
        getMainApplication().getPrintController().printWorkRecord(workRecordData, "");
        getMainApplication().getWorkRecordDao().update(workRecordData);
        ArrayList<WorkRecordDetailData> workRecordDetailDataList = workRecordData.getWorkRecordDetailDatas();
        // addData is called for every detail of the record. These are the details
        // fillDetailsFromRecord built, with otherAmount already holding the pay-type JSON.
        for (WorkRecordDetailData workRecordDetailData : workRecordDetailDataList) {
            getMainApplication().getWorkRecordDetailDao().addData(workRecordDetailData);
        }
    }

    /**
     * Shows a toast saying the data is wrong and a new login is needed, logs out and opens the
     * login screen. initData calls it on its own thread before starting any background work.
     */
    public void forceRelogin() {
        getMainActivity()
                .getFrameToastData()
                .reset()
                .setMessage("数据异常，需重新登录！");
        getMainActivity().showToast();
        getMainApplication().logout();
        getMainActivity().changeFragment(LoginFragment.class);
    }

    protected void saveSummary() {
        // The duty time records the logged-in staff as the one who closed it, the end time as now,
        // and the merged summary as JSON from getMakeSummaries.
        currentDutyTime.setHandoverUserId(getMainApplication().getLoginStaff().get_id());
        currentDutyTime.setHandoverUsername(getMainApplication().getLoginStaff().getRealName());
        currentDutyTime.setEndTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Needs a logged-in staff and a non-null currentDutyTime, both guaranteed only after a
        // successful initData. The summaries come from the merged summaryRecord, not from a single
        // record.
        ArrayList<MakeSumarryData> makeSumarryDataList = getMainApplication().getOrderController().getMakeSummaries(summaryRecord);
        currentDutyTime.setMakeSumarryDetail(JSON.toJSONString(makeSumarryDataList));
        // One update stores the handover user, end time and summary JSON together, after every
        // record has been closed.
        getMainApplication().getWorkDutyTimeDao().update(currentDutyTime);
    }

    /**
     * When the application asks to exit on back, it exits and returns false. Otherwise it returns
     * true to the base fragment's back handling without doing anything else.
     */
    @Override
    public boolean onBackPressed() {
        if (getMainApplication().shouldExitOnBack()) {
            getMainApplication().exit();
            return false;
        }
        return true;
    }
}

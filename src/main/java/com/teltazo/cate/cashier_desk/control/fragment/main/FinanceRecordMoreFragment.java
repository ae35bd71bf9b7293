/*
 * Lists work records (shift handovers) for a chosen date range and shows the sales figures of the
 * one that is selected. initialize builds the two list adapters and sets a default range of the
 * previous day. initControls, which needs workRecordAdapter to exist already, wires the buttons,
 * the select-all box and row clicks. initData loads the records with their detail rows and orders
 * on a background thread, then hands them to the UI thread, where showRecordDetail fills the
 * summary grid one column per module key. workRecordList and selectedWorkRecord are shared by that
 * background task and the UI code; date picks, reset and row clicks all lead back to initData or
 * showRecordDetail.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.MoreRecordWorkRecordAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.WorkRecordOrderAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.finance.DialogStaffReturnOrder;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 更多交班记录页面
 */
public class FinanceRecordMoreFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.view_line2)
    View line;
    @BindView(R.id.tv_subbranch_income_right_title_of_financerecord_more)
    TextView tvSubbranchIncome;
    @BindView(R.id.tv_subbranch_income_left_title_of_financerecord_more)
    TextView tvSubbranchOrderIncome;
    @BindView(R.id.tv_member_recharge_income_of_financerecord_more)
    TextView tvMemberRechargeIncome;
    @BindView(R.id.tv_credit_back_income_of_financerecord_more)
    TextView tvCreditBackIncome;
    @BindView(R.id.rv_work_record_of_financerecord_more)
    RecyclerView rvWorkRecord;
    @BindView(R.id.rv_order_list_of_financerecord_more)
    RecyclerView rvOrder;
    /**
     * The summary grid has one view per metric and column: self-take, takeout, eat-in and all.
     * showRecordDetail fills a column from the detail row whose module key matches it.
     */
    @BindView(R.id.tv_order_amount_selftake_of_financerecord_more)
    TextView tvOrderAmountSelfTake;
    @BindView(R.id.tv_order_amount_takeout_of_financerecord_more)
    TextView tvOrderAmountTakeOut;
    @BindView(R.id.tv_order_amount_eatin_of_financerecord_more)
    TextView tvOrderAmountEatIn;
    @BindView(R.id.tv_income_selftake_of_financerecord_more)
    TextView tvIncomeSelfTake;
    @BindView(R.id.tv_income_takeout_of_financerecord_more)
    TextView tvIncomeTakeOut;
    @BindView(R.id.tv_income_eatin_of_financerecord_more)
    TextView tvIncomeEatIn;
    @BindView(R.id.label_zhi)
    TextView labelZhi;
    @BindView(R.id.tv_end_time_of_financerecord_more)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time_of_financerecord_more)
    TextView tvStartTime;
    @BindView(R.id.tv_staffname_of_financerecord_more)
    TextView tvStaffName;
    @BindView(R.id.btn_close_of_financerecord_more)
    Button btnClose;
    @BindView(R.id.tv_zero_amount_selftake_of_financerecord_more)
    TextView tvZeroAmountSelfTake;
    @BindView(R.id.tv_zero_amount_takeout_of_financerecord_more)
    TextView tvZeroAmountTakeOut;
    @BindView(R.id.tv_zero_amount_eatin_of_financerecord_more)
    TextView tvZeroAmountEatIn;
    @BindView(R.id.tv_zero_amount_all_of_financerecord_more)
    TextView tvZeroAmountAll;
    @BindView(R.id.tv_credit_amount_selftake_of_financerecord_more)
    TextView tvCreditAmountSelfTake;
    @BindView(R.id.tv_credit_amount_takeout_of_financerecord_more)
    TextView tvCreditAmountTakeOut;
    @BindView(R.id.tv_credit_amount_eatin_of_financerecord_more)
    TextView tvCreditAmountEatIn;
    @BindView(R.id.tv_credit_amount_all_of_financerecord_more)
    TextView tvCreditAmountAll;
    @BindView(R.id.tv_privilege_amount_selftake_of_financerecord_more)
    TextView tvPrivilegeAmountSelfTake;
    @BindView(R.id.tv_privilege_amount_takeout_of_financerecord_more)
    TextView tvPrivilegeAmountTakeOut;
    @BindView(R.id.tv_privilege_amount_eatin_of_financerecord_more)
    TextView tvPrivilegeAmountEatIn;
    @BindView(R.id.tv_privilege_amount_all_of_financerecord_more)
    TextView tvPrivilegeAmountAll;
    @BindView(R.id.tv_free_amount_selftake_of_financerecord_more)
    TextView tvFreeAmountSelfTake;
    @BindView(R.id.tv_free_amount_takeout_of_financerecord_more)
    TextView tvFreeAmountTakeOut;
    @BindView(R.id.tv_free_amount_eatin_of_financerecord_more)
    TextView tvFreeAmountEatIn;
    @BindView(R.id.tv_free_amount_all_of_financerecord_more)
    TextView tvFreeAmountAll;
    @BindView(R.id.tv_refund_amount_selftake_of_financerecord_more)
    TextView tvRefundAmountSelfTake;
    @BindView(R.id.tv_refund_amount_takeout_of_financerecord_more)
    TextView tvRefundAmountTakeOut;
    @BindView(R.id.tv_refund_amount_eatin_of_financerecord_more)
    TextView tvRefundAmountEatIn;
    @BindView(R.id.tv_refund_amount_all_of_financerecord_more)
    TextView tvRefundAmountAll;
    @BindView(R.id.tv_income_all_of_financerecord_more)
    TextView tvIncomeAll;
    @BindView(R.id.tv_order_amount_all_of_financerecord_more)
    TextView tvOrderAmountAll;
    @BindView(R.id.btn_print_of_financerecord_more)
    Button btnPrint;
    @BindView(R.id.btn_returnorder_of_financerecord_more)
    Button btnReturnOrder;
    @BindView(R.id.tv_member_amount_selftake_of_financerecord_more)
    TextView tvMemberAmountSelfTake;
    @BindView(R.id.tv_member_amount_takeout_of_financerecord_more)
    TextView tvMemberAmountTakeOut;
    @BindView(R.id.tv_member_amount_eatin_of_financerecord_more)
    TextView tvMemberAmountEatIn;
    @BindView(R.id.tv_member_amount_all_of_financerecord_more)
    TextView tvMemberAmountAll;
    @BindView(R.id.cb_selectall_of_financerecord_more)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_end_date_of_financerecord_more)
    TextView tvEndDate;
    @BindView(R.id.tv_start_date_of_financerecord_more)
    TextView tvStartDate;
    @BindView(R.id.ll_end_date_of_financerecord_more)
    LinearLayout llEndDate;
    @BindView(R.id.ll_start_date_of_financerecord_more)
    LinearLayout llStartDate;
    @BindView(R.id.ll_subbranch_statistics_of_financerecord_more)
    LinearLayout llSubbranchStatistics;
    @BindView(R.id.ll_bottom_of_financerecord_more)
    LinearLayout llBottom;

    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView, so it is non-null
     * only after a view has been created.
     */
    Unbinder unbinder;

    /**
     * Both dates are epoch milliseconds, and only their yyyy-MM-dd part reaches the labels and the
     * query. The date picker refuses a start after the end or an end before the start, so
     * startDate <= endDate holds after each accepted pick.
     */
    private long startDate; // 开始日期
    private long endDate; // 结束日期

    /**
     * The record adapter holds both the highlighted record and the set of checked records; the
     * order adapter shows only the orders of the highlighted record.
     */
    private MoreRecordWorkRecordAdapter workRecordAdapter;
    private WorkRecordOrderAdapter orderAdapter;

    // 日期选择器
    private CalendarPopupWindow dateDialog;
    private boolean selectingStart = true; // 是否正在选择开始日期

    /**
     * Replaced on each initData run by the background task. Every element then carries its detail
     * rows, with parsed pay-type amounts, and its orders, which showRecordDetail reads.
     */
    private ArrayList<WorkRecordData> workRecordList; // 当前时间范围内的交班记录
    /**
     * Set from a record pending on the application, from a row click, or to the first loaded
     * record. Null leaves the summary showing placeholders and makes the return-order button do
     * nothing.
     */
    private WorkRecordData selectedWorkRecord; // 被选中的交班记录

    /**
     * Wires the click handlers and the adapter listeners. It reads workRecordAdapter, so
     * initialize must already have created it, or this throws a NullPointerException.
     */
    @Override
    protected void initControls() {
        // All five click targets share onClick, which dispatches on the view id.
        btnClose.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        btnReturnOrder.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking or unticking before any records are loaded, or with an empty range, changes
            // nothing. Ticking passes the whole loaded list as the checked set; unticking passes
            // an empty list, so printing is then refused with a toast.
            if (workRecordList != null && workRecordList.size() > 0) {
                if (isChecked) {
                    workRecordAdapter.setCheckedItems(workRecordList);
                } else {
                    workRecordAdapter.setCheckedItems(new ArrayList<>());
                }
            }
        });
        workRecordAdapter.setOnItemClickListener(v -> {
            // The row's tv_name view must carry its WorkRecordData as its tag, or the cast throws
            // ClassCastException. notifyDataSetChanged rebinds every row, so both the old and the
            // new highlighted rows are redrawn, and the summary is refilled from the clicked
            // record without a new query.
            WorkRecordData workRecordData = (WorkRecordData) v.findViewById(R.id.tv_name).getTag();
            selectedWorkRecord = workRecordData;
            workRecordAdapter.setSelectedItem(workRecordData);
            workRecordAdapter.notifyDataSetChanged();
            showRecordDetail();
        });
    }

    /**
     * 清空右侧数据
     */
    public void clearSummary() {
        // Empties the order list and puts the placeholder text in every summary field. Used when
        // no record is selected, and before a selected record's figures are shown.
        orderAdapter.setDataList(new ArrayList<>());
        // The four headline views below keep their label and two-colour layout through
        // buildColoredText, so they look the same as when they are filled, with the placeholder in
        // place of the amount.
        tvStaffName.setText("员工：" + getMainActivity().getResources().getString(R.string.going_default_tip)); // 员工姓名
        tvStartTime.setText("上班：" + getMainActivity().getResources().getString(R.string.going_default_tip));
        tvEndTime.setText("下班：" + getMainActivity().getResources().getString(R.string.going_default_tip));
        tvSubbranchIncome.setText(buildColoredText("全店收入\n", getMainActivity().getResources().getString(R.string.going_default_tip),
                R.color.color_4b4040, R.color.color_695b5b));
        tvSubbranchOrderIncome.setText(buildColoredText("点餐实收\n", getMainActivity().getResources().getString(R.string.going_default_tip),
                R.color.color_4b4040, R.color.color_695b5b));
        tvMemberRechargeIncome.setText(buildColoredText("会员充值实收\n", getMainActivity().getResources().getString(R.string.going_default_tip),
                R.color.color_4b4040, R.color.color_695b5b));
        tvCreditBackIncome.setText(buildColoredText("挂账还款\n", getMainActivity().getResources().getString(R.string.going_default_tip),
                R.color.color_4b4040, R.color.color_695b5b));
        // The grid cells take the resource id directly, which is the plain-text form of the same
        // placeholder.
        tvIncomeEatIn.setText(R.string.going_default_tip);
        tvIncomeTakeOut.setText(R.string.going_default_tip);
        tvIncomeSelfTake.setText(R.string.going_default_tip);
        tvIncomeAll.setText(R.string.going_default_tip);
        tvOrderAmountEatIn.setText(R.string.going_default_tip);
        tvOrderAmountTakeOut.setText(R.string.going_default_tip);
        tvOrderAmountSelfTake.setText(R.string.going_default_tip);
        tvOrderAmountAll.setText(R.string.going_default_tip);
        tvPrivilegeAmountEatIn.setText(R.string.going_default_tip);
        tvPrivilegeAmountTakeOut.setText(R.string.going_default_tip);
        tvPrivilegeAmountSelfTake.setText(R.string.going_default_tip);
        tvPrivilegeAmountAll.setText(R.string.going_default_tip);
        tvRefundAmountEatIn.setText(R.string.going_default_tip);
        tvRefundAmountTakeOut.setText(R.string.going_default_tip);
        tvRefundAmountSelfTake.setText(R.string.going_default_tip);
        tvRefundAmountAll.setText(R.string.going_default_tip);
        tvZeroAmountEatIn.setText(R.string.going_default_tip);
        tvZeroAmountTakeOut.setText(R.string.going_default_tip);
        tvZeroAmountSelfTake.setText(R.string.going_default_tip);
        tvZeroAmountAll.setText(R.string.going_default_tip);
        tvFreeAmountEatIn.setText(R.string.going_default_tip);
        tvFreeAmountTakeOut.setText(R.string.going_default_tip);
        tvFreeAmountSelfTake.setText(R.string.going_default_tip);
        tvFreeAmountAll.setText(R.string.going_default_tip);
        tvCreditAmountEatIn.setText(R.string.going_default_tip);
        tvCreditAmountTakeOut.setText(R.string.going_default_tip);
        tvCreditAmountSelfTake.setText(R.string.going_default_tip);
        tvCreditAmountAll.setText(R.string.going_default_tip);
        tvMemberAmountEatIn.setText(R.string.going_default_tip);
        tvMemberAmountTakeOut.setText(R.string.going_default_tip);
        tvMemberAmountSelfTake.setText(R.string.going_default_tip);
        tvMemberAmountAll.setText(R.string.going_default_tip);
    }

    /**
     * Loads the records from startDate to endDate with their details and orders off the UI thread,
     * then selects one and shows it. A record left pending on the application overrides the range;
     * the pending slot is then set to null, so a later reset uses the current dates.
     */
    @Override
    protected void initData() {
        if (getMainApplication().getPendingWorkRecord() != null) {
            selectedWorkRecord = getMainApplication().getPendingWorkRecord();
            getMainApplication().setPendingWorkRecord((WorkRecordData) null);
            if (selectedWorkRecord != null) {
                // The first ten characters of its end time are parsed as a date, so the range
                // narrows to the single day the shift ended; a shorter string throws
                // StringIndexOutOfBoundsException.
                startDate = endDate = BrilezoUtilsDateTime.string2LongDate(selectedWorkRecord.getEndTime().substring(0, 10));
            }
        }
        // The date labels are written before the query starts, so they show the new range while
        // the data is loading.
        tvStartDate.setText(BrilezoUtilsDateTime.date2String(startDate, "yyyy-MM-dd"));
        tvEndDate.setText(BrilezoUtilsDateTime.date2String(endDate, "yyyy-MM-dd"));

        // 后台查询数据
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Inside the lambda, this is the fragment, so overlapping initData runs, such as a
            // date pick while a query is in progress, run their queries one after another instead
            // of writing workRecordList at the same time.
            synchronized (this) {
                getMainActivity().getLoadingData()
                        .setTitle(getMainActivity().getResources().getString(R.string.loading))
                        .setMessage("正在统计数据，请稍候。。。");
                // Refresh code 1003 is sent after the loading title and message are set, and 1004
                // once the query and the selection are done, so the two codes bracket the work.
                getMainActivity().refresh(1003);

                // 查询范围内的交班记录
                String startTime = BrilezoUtilsDateTime.date2String(startDate, "yyyy-MM-dd");
                // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000, within int range),
                // so the upper bound string is the day after endDate; when startDate equals
                // endDate, the two strings differ by one day.
                String endTime = BrilezoUtilsDateTime.date2String(endDate + 24 * 60 * 60 * 1000, "yyyy-MM-dd");
                workRecordList = getMainApplication().getWorkRecordDao().findAllDatasByDate(startTime, endTime);
                for (WorkRecordData workRecord : workRecordList) {
                    // A loaded record with the same id as the current selection replaces it. The
                    // selection then points at the fresh object that carries details and orders,
                    // and the contains check below can match it.
                    if (selectedWorkRecord != null && selectedWorkRecord.get_id() == workRecord.get_id()) {
                        selectedWorkRecord = workRecord;
                    }
                    // 查询交班的细分细节
                    ArrayList<WorkRecordDetailData> workRecordDetailList =
                            getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(workRecord.get_id());
                    for (WorkRecordDetailData workRecordDetail : workRecordDetailList) {
                        // otherAmount holds a JSON array of PayTypeAmount entries for the other
                        // payment methods; it is parsed here and again in showRecordDetail.
                        List<PayTypeAmount> payTypeAmountList =
                                JSON.parseArray(workRecordDetail.getOtherAmount(), PayTypeAmount.class);
                        workRecordDetail.setPayTypeAmounts(payTypeAmountList);
                    }
                    // Details and orders are stored on the record itself, so clicking another row
                    // later needs no further query.
                    workRecord.setWorkRecordDetailDatas(workRecordDetailList);
                    // 查询交班的订单
                    ArrayList<OrderTradeData> orderTradeList = getMainApplication().getOrderTradeDao().findDataListByWorkRecordId(workRecord.get_id());
                    ArrayList<OrderInfoData> orderInfoList = new ArrayList<>();
                    // Each trade is joined to its order, and trades with no order row are skipped,
                    // so the order list can be shorter than the trade list. Each kept order gets
                    // its real detail lines and its trade attached.
                    for (OrderTradeData orderTrade : orderTradeList) {
                        OrderInfoData orderInfo = getMainApplication().getOrderInfoDao().findDataByTradeId(orderTrade.get_id());
                        if (orderInfo != null) {
                            orderInfo.setOrderDetailDatas(getMainApplication().getOrderDetailDao()
                                    .getRealOrderDetailByOrderId(orderInfo.get_id()));
                            orderInfo.setOrderTradeData(orderTrade);
                            orderInfoList.add(orderInfo);
                        }
                    }
                    workRecord.setOrderInfoDataArrayList(orderInfoList);
                }
                // With no pending or clicked record in the range, its first record is selected. An
                // empty range leaves it null, and showRecordDetail then clears the summary.
                if (selectedWorkRecord != null && !workRecordList.contains(selectedWorkRecord)) {
                    selectedWorkRecord = null;
                }
                if (selectedWorkRecord == null && workRecordList.size() > 0) {
                    selectedWorkRecord = workRecordList.get(0);
                }
                getMainActivity().refresh(1004);

                // 切换到UI线程
                getMainActivity().runOnUiThread(() -> {
                    // These steps touch views, so they run on the UI thread. They read
                    // workRecordList and selectedWorkRecord as the background task left them.
                    workRecordAdapter.setSelectedItem(selectedWorkRecord);
                    workRecordAdapter.setDataList(workRecordList);
                    showRecordDetail();
                });
            }
        });
    }

    /**
     * 显示交班记录的详情
     */
    private void showRecordDetail() {
        // Shows the selected record's staff, shift times, orders and summary grid, or only
        // placeholders when nothing is selected. Both paths start from clearSummary, so no figure
        // from a previously shown record remains.
        if (selectedWorkRecord != null) {
            clearSummary();
            orderAdapter.setDataList(selectedWorkRecord.getOrderInfoDataArrayList());
            tvStaffName.setText("员工：" + selectedWorkRecord.getUsername()); // 员工姓名
            // substring(0, 16) keeps the first 16 characters, the date plus hours and minutes of
            // the stored time, and throws if the string is shorter than that.
            tvStartTime.setText("上班：" + selectedWorkRecord.getStartTime().substring(0, 16));
            tvEndTime.setText("下班：" + selectedWorkRecord.getEndTime().substring(0, 16));
            // 统计收入
            for (WorkRecordDetailData subRecord : selectedWorkRecord.getWorkRecordDetailDatas()) {
                // The list is parsed again from the JSON instead of reusing the copy made in
                // initData, and is stored back on the row.
                List<PayTypeAmount> otherList = JSON.parseArray(subRecord.getOtherAmount(), PayTypeAmount.class);
                subRecord.setPayTypeAmounts(otherList);
                BigDecimal otherAmount = sumPayTypeAmounts(otherList);
                // Receipts for the row are the cash, union, wxPay and alipay amounts plus every
                // other pay type. Example: 100 + 20 + 30.5 + 0 + (5 + 4.5) = 160, formatted by
                // bigDecimal2String_2 and reused as a string in the cells below.
                String incomeAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                        FrameUtilBigDecimal.getBigDecimal(subRecord.getCashAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getUnionAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getWxPayAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getAlipayAmount()))
                                .add(otherAmount)); // 点餐实收
                // "%" is the whole-store row; the other keys are per order type. Keys not listed
                // are ignored, and a null key throws a NullPointerException in a String switch.
                // Views for a module with no detail row show the placeholder text.
                switch (subRecord.getModuleKey()) {
                    case "%": // 全店
                        // Whole-store income adds the record's recharge income and credit
                        // repayments to the order receipts: with 160 receipts, 50 recharge and 10
                        // repaid, it shows ￥ followed by 220 as formatted by bigDecimal2String_2.
                        tvSubbranchIncome.setText(buildColoredText("全店收入\n",
                                "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(incomeAmount)
                                        .add(FrameUtilBigDecimal.getBigDecimal(selectedWorkRecord.getRechargeIncome())) // 充值实收
                                        .add(FrameUtilBigDecimal.getBigDecimal(selectedWorkRecord.getCreditBack())) // 挂账还款
                                ), R.color.color_4b4040, R.color.color_695b5b));
                        tvSubbranchOrderIncome.setText(buildColoredText("点餐实收\n", "￥" + incomeAmount, R.color.color_4b4040, R.color.color_695b5b));
                        tvMemberRechargeIncome.setText(buildColoredText("会员充值实收\n", "￥" + selectedWorkRecord.getRechargeIncome(), R.color.color_4b4040, R.color.color_695b5b));
                        tvCreditBackIncome.setText(buildColoredText("挂账还款\n", "￥" + selectedWorkRecord.getCreditBack(), R.color.color_4b4040, R.color.color_695b5b));
                        tvIncomeAll.setText("￥" + incomeAmount);
                        // The ordered amount is orderAmount + cancelAmount, printed with
                        // BigDecimal's own toString, so 200 and 15 give ￥215. The other cells
                        // print the getter values as they are after the ￥ sign.
                        tvOrderAmountAll.setText("￥" + FrameUtilBigDecimal.getBigDecimal(subRecord.getOrderAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getCancelAmount()))); // 点餐金额
                        tvPrivilegeAmountAll.setText("￥" + subRecord.getCouponAmount());
                        tvRefundAmountAll.setText("￥" + subRecord.getCancelAmount());
                        tvZeroAmountAll.setText("￥" + subRecord.getZeroAmount());
                        tvFreeAmountAll.setText("￥" + subRecord.getFreeAmount());
                        tvCreditAmountAll.setText("￥" + subRecord.getCreditAmount());
                        tvMemberAmountAll.setText("￥" + subRecord.getMemberAmount());
                        break;
                    // The eat-in, takeout and self-take cases copy the same per-column fields as
                    // the % case into their own column, and leave out the four headline views.
                    case "eatIn": // 堂食
                        tvIncomeEatIn.setText("￥" + incomeAmount);
                        tvOrderAmountEatIn.setText("￥" + FrameUtilBigDecimal.getBigDecimal(subRecord.getOrderAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getCancelAmount()))); // 点餐金额
                        tvPrivilegeAmountEatIn.setText("￥" + subRecord.getCouponAmount());
                        tvRefundAmountEatIn.setText("￥" + subRecord.getCancelAmount());
                        tvZeroAmountEatIn.setText("￥" + subRecord.getZeroAmount());
                        tvFreeAmountEatIn.setText("￥" + subRecord.getFreeAmount());
                        tvCreditAmountEatIn.setText("￥" + subRecord.getCreditAmount());
                        tvMemberAmountEatIn.setText("￥" + subRecord.getMemberAmount());
                        break;
                    case "takeOut": // 外卖
                        tvIncomeTakeOut.setText("￥" + incomeAmount);
                        tvOrderAmountTakeOut.setText("￥" + FrameUtilBigDecimal.getBigDecimal(subRecord.getOrderAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getCancelAmount()))); // 点餐金额
                        tvPrivilegeAmountTakeOut.setText("￥" + subRecord.getCouponAmount());
                        tvRefundAmountTakeOut.setText("￥" + subRecord.getCancelAmount());
                        tvZeroAmountTakeOut.setText("￥" + subRecord.getZeroAmount());
                        tvFreeAmountTakeOut.setText("￥" + subRecord.getFreeAmount());
                        tvCreditAmountTakeOut.setText("￥" + subRecord.getCreditAmount());
                        tvMemberAmountTakeOut.setText("￥" + subRecord.getMemberAmount());
                        break;
                    case "selfTake": // 自取
                        tvIncomeSelfTake.setText("￥" + incomeAmount);
                        tvOrderAmountSelfTake.setText("￥" + FrameUtilBigDecimal.getBigDecimal(subRecord.getOrderAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(subRecord.getCancelAmount()))); // 点餐金额
                        tvPrivilegeAmountSelfTake.setText("￥" + subRecord.getCouponAmount());
                        tvRefundAmountSelfTake.setText("￥" + subRecord.getCancelAmount());
                        tvZeroAmountSelfTake.setText("￥" + subRecord.getZeroAmount());
                        tvFreeAmountSelfTake.setText("￥" + subRecord.getFreeAmount());
                        tvCreditAmountSelfTake.setText("￥" + subRecord.getCreditAmount());
                        tvMemberAmountSelfTake.setText("￥" + subRecord.getMemberAmount());
                        break;
                }
            }
        } else {
            clearSummary();
        }
    }

    /**
     * Builds both RecyclerViews with a vertical linear layout, transparent dividers and empty
     * adapters, then sets the default range. The bound views must already exist here, and
     * initControls depends on workRecordAdapter being created here.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        workRecordAdapter = new MoreRecordWorkRecordAdapter(getMainActivity(), new ArrayList<>());
        rvWorkRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration workRecordDivider = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        workRecordDivider.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_transparent));
        rvWorkRecord.addItemDecoration(workRecordDivider);
        rvWorkRecord.setAdapter(workRecordAdapter);
        orderAdapter = new WorkRecordOrderAdapter(getMainActivity(), new ArrayList<>());
        rvOrder.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        DividerItemDecoration orderDivider = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        orderDivider.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.divider_transparent_10dp));
        rvOrder.addItemDecoration(orderDivider);
        rvOrder.setAdapter(orderAdapter);
        // The default range is the day before now. endDate keeps the current time of day minus 24
        // hours, while startDate is cut to the start of that day by formatting it to yyyy-MM-dd
        // and parsing it back.
        endDate = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        startDate = BrilezoUtilsDateTime.string2LongDate(BrilezoUtilsDateTime.date2String(endDate, "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    /**
     * Switches back to MainFragmentV3. The close button calls this method too, so both ways of
     * leaving behave the same.
     */
    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_of_financerecord_more:
                onBackPressed();
                break;
            case R.id.ll_start_date_of_financerecord_more:
                // The flag is set before the popup opens because a single date listener serves
                // both fields and reads it to decide which date to change.
                selectingStart = true;
                showDatePicker(llStartDate);
                break;
            case R.id.ll_end_date_of_financerecord_more:
                selectingStart = false;
                showDatePicker(llEndDate);
                break;
            case R.id.btn_returnorder_of_financerecord_more: // 查看退单
                // The return-order dialog uses the highlighted record, not the checked ones, and
                // with no selection the tap does nothing.
                if (selectedWorkRecord != null) {
                    new DialogStaffReturnOrder().showDialog(getFragmentManager(),selectedWorkRecord);
                }
                break;
            case R.id.btn_print_of_financerecord_more: // 打印交班凭条
                // Printing uses the checked records, independent of the highlighted one, and sends
                // each to the print controller in list order with an empty second argument.
                ArrayList<WorkRecordData> workRecordDataArrayList = workRecordAdapter.getCheckedItems();
                if (workRecordDataArrayList.size() > 0) {
                    for (WorkRecordData workRecord : workRecordDataArrayList) {
                        getMainApplication().getPrintController().printWorkRecord(workRecord,"");
                    }
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage("请先选择至少一个交班记录");
                    getMainActivity().showToast();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_finance_record_more_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields back to null, releasing the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // Running initData again reloads the current range and also picks up any record newly left
        // pending on the application.
        initData();
    }

    /**
     * 显示日期选择框
     */
    public void showDatePicker(LinearLayout llDate) {
        // The popup and its listener are created only once and then reused. It starts on today's
        // date, and each later tap passes the tapped layout to toggle.
        if (dateDialog == null) {
            dateDialog = new CalendarPopupWindow(getMainActivity());
            dateDialog.selectDate(Calendar.getInstance());
            dateDialog.setDateListener(selectedDate -> {
                if (selectingStart) { // 选择开始日期
                    // A rejected date only shows a toast, and the range and list stay as they
                    // were. Equal dates are accepted because both checks are strict. Each accepted
                    // date updates its label and runs initData again.
                    if (selectedDate > endDate) {
                        getMainActivity().getFrameToastData().reset().setMessage("开始日期不能大于结束日期！");
                        getMainActivity().showToast();
                    } else {
                        startDate = selectedDate;
                        tvStartDate.setText(BrilezoUtilsDateTime.date2String(startDate, "yyyy-MM-dd"));
                        initData();
                    }
                } else {
                    if (selectedDate < startDate) {
                        getMainActivity().getFrameToastData().reset().setMessage("结束日期不能小于开始日期！");
                        getMainActivity().showToast();
                    } else {
                        endDate = selectedDate;
                        tvEndDate.setText(BrilezoUtilsDateTime.date2String(endDate, "yyyy-MM-dd"));
                        initData();
                    }
                }
            });
        }
        dateDialog.toggle(llDate);
    }

    /**
     * 返回其他支付方式金额的总和
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> payTypeAmountList) {
        // A null list sums to zero; otherwise the amounts are added in order, so 5 and 4.5 give
        // 9.5.
        BigDecimal result = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payTypeAmountList != null) {
            for (PayTypeAmount payTypeAmount : payTypeAmountList) {
                result = result.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
            }
        }
        return result;
    }

    /**
     * Returns prefix then content as one spannable, each painted in its own colour resource.
     * Callers pass labels ending in a newline, so the label sits above the value.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges, and
     * appending the second builder carries its span across.
     */
    private SpannableStringBuilder buildColoredText(String prefix, String content, int prefixColor, int contentColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        builder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(prefixColor)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder amountBuilder = new SpannableStringBuilder(content);
        amountBuilder.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(contentColor)), 0, amountBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(amountBuilder);
        return builder;
    }
}

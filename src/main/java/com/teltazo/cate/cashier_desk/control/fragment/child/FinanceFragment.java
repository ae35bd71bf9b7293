/*
 * Shows a revenue dashboard: a background task builds a per-module work record spanning
 * yesterday's date to today's, loads recent work records and credit records, then posts to the UI
 * thread to fill the summary views and two lists. buildWorkRecordDetails produces five detail
 * records whose other payment types are stored as JSON, and bindDetailStats parses that JSON back
 * and picks views by each record's module key. The work record, detail records and both lists are
 * fields written on the worker thread and read in the UI callback. initialize must have created
 * the adapters before that callback runs, and the buttons and list items open other fragments.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.CreditRecordAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.FinanceWorkRecordAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.CreditBackFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.FinanceRecordMoreFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.FinanceRevenueMoreFragment;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营收管理
 */

public class FinanceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Metric views come in groups of four: EatIn, TakeOut and SelfTake are filled from the
     * matching module row, and All from the "%" row together with the four header views above.
     */
    @BindView(R.id.tvSubBranchIncome)
    TextView tvSubbranchIncome;
    @BindView(R.id.tvSubBranchOrderIncome)
    TextView tvSubbranchOrderIncome;
    @BindView(R.id.tvMemberRechargeIncome)
    TextView tvMemberRechargeIncome;
    @BindView(R.id.tvCreditBack)
    TextView tvCreditBackIncome;
    @BindView(R.id.tvIncomeEatIn)
    TextView tvIncomeEatIn;
    @BindView(R.id.tvIncomeTakeOut)
    TextView tvIncomeTakeOut;
    @BindView(R.id.tvIncomeSelfTake)
    TextView tvIncomeSelfTake;
    @BindView(R.id.tvIncomeAll)
    TextView tvIncomeAll;
    @BindView(R.id.tvOrderAmountEatIn)
    TextView tvOrderAmountEatIn;
    @BindView(R.id.tvOrderAmountTakeOut)
    TextView tvOrderAmountTakeOut;
    @BindView(R.id.tvOrderAmountSelfTake)
    TextView tvOrderAmountSelfTake;
    @BindView(R.id.tvOrderAmountAll)
    TextView tvOrderAmountAll;

    @BindView(R.id.tvPrivilegeAmountEatIn)
    TextView tvPrivilegeAmountEatIn;
    @BindView(R.id.tvPrivilegeAmountTakeOut)
    TextView tvPrivilegeAmountTakeOut;
    @BindView(R.id.tvPrivilegeAmountSelfTake)
    TextView tvPrivilegeAmountSelfTake;
    @BindView(R.id.tvPrivilegeAmountAll)
    TextView tvPrivilegeAmountAll;

    @BindView(R.id.tvRefundAmountEatIn)
    TextView tvRefundAmountEatIn;
    @BindView(R.id.tvRefundAmountTakeOut)
    TextView tvRefundAmountTakeOut;
    @BindView(R.id.tvRefundAmountSelfTake)
    TextView tvRefundAmountSelfTake;
    @BindView(R.id.tvRefundAmountAll)
    TextView tvRefundAmountAll;

    @BindView(R.id.tvZeroAmountEatIn)
    TextView tvZeroAmountEatIn;
    @BindView(R.id.tvZeroAmountTakeOut)
    TextView tvZeroAmountTakeOut;
    @BindView(R.id.tvZeroAmountSelfTake)
    TextView tvZeroAmountSelfTake;
    @BindView(R.id.tvZeroAmountAll)
    TextView tvZeroAmountAll;

    @BindView(R.id.tvFreeAmountEatIn)
    TextView tvFreeAmountEatIn;
    @BindView(R.id.tvFreeAmountTakeOut)
    TextView tvFreeAmountTakeOut;
    @BindView(R.id.tvFreeAmountSelfTake)
    TextView tvFreeAmountSelfTake;
    @BindView(R.id.tvFreeAmountAll)
    TextView tvFreeAmountAll;

    @BindView(R.id.tvCreditAmountEatIn)
    TextView tvCreditAmountEatIn;
    @BindView(R.id.tvCreditAmountTakeOut)
    TextView tvCreditAmountTakeOut;
    @BindView(R.id.tvCreditAmountSelfTake)
    TextView tvCreditAmountSelfTake;
    @BindView(R.id.tvCreditAmountAll)
    TextView tvCreditAmountAll;

    @BindView(R.id.tvMemberAmountEatIn)
    TextView tvMemberAmountEatIn;
    @BindView(R.id.tvMemberAmountTakeOut)
    TextView tvMemberAmountTakeOut;
    @BindView(R.id.tvMemberAmountSelfTake)
    TextView tvMemberAmountSelfTake;
    @BindView(R.id.tvMemberAmountAll)
    TextView tvMemberAmountAll;

    @BindView(R.id.rvCreditRecord)
    RecyclerView rvCreditRecord;

    @BindView(R.id.rvWorkRecord)
    RecyclerView rvWorkRecord;
    @BindView(R.id.btnRevenueMore)
    Button btnRevenueMore;
    @BindView(R.id.btnWorkRecordMore)
    Button btnWorkRecordMore;
    @BindView(R.id.btnCreditMore)
    Button btnCreditMore;
    /**
     * Shows yesterday's date once stats are bound, and today's date in the empty state.
     */
    @BindView(R.id.tvLastWorkRecordTtile)
    TextView tvLastWordRecordTitle;

    /**
     * Recreated at each initData and passed to fillWorkRecordData after its start and end times
     * are stamped; bindDetailStats also reads its recharge and credit-back totals.
     */
    private WorkRecordData workRecord;
    private CreditRecordAdapter creditAdapter;
    private FinanceWorkRecordAdapter workRecordAdapter;
    Unbinder unbinder;
    /**
     * Created fresh by each buildWorkRecordDetails on the worker thread, then put into
     * detailRecords by the UI callback.
     */
    private WorkRecordDetailData totalRecord;
    private WorkRecordDetailData eatInRecord;
    private WorkRecordDetailData takeOutRecord;
    private WorkRecordDetailData selfTakeRecord;
    private WorkRecordDetailData otherRecord;
    /**
     * Rebuilt in the UI callback in the order total, eatIn, takeOut, selfTake, other; binding
     * matches rows by key, so this order does not decide which views are filled.
     */
    private ArrayList<WorkRecordDetailData> detailRecords = new ArrayList<>();
    /**
     * Both lists are assigned on the worker thread and handed to the adapters only inside the UI
     * callback.
     */
    private ArrayList<CreditRecordData> creditRecords;
    private ArrayList<WorkRecordData> workRecordArrayList;

    /**
     * Loads credit records dated from seven days back (604800000 ms) up to tomorrow's date; both
     * bounds are day strings, so the time of day does not matter.
     */
    private void loadCreditRecords() {
        String endDay = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
        String startDay = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() - 604800000L, "yyyy-MM-dd");
        creditRecords = getMainApplication().getCreditRecordDao().findDataByTimePeroid(startDay, endDay, -1);
    }

    /**
     * Writes each detail record into its column of views; with workRecord null it falls back to
     * the placeholder state instead.
     */
    @SuppressLint("SetTextI18n")
    private void bindDetailStats() {
        if (workRecord != null) {
            tvLastWordRecordTitle.setText("营业统计（" + BrilezoUtilsDateTime.date2String(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd")+"）");
            for (WorkRecordDetailData detailData : detailRecords) {
                // otherAmount holds the JSON that buildWorkRecordDetails wrote, so this is the
                // round trip of that list; a null result still sums to zero.
                List<PayTypeAmount> payTypeAmounts = JSON.parseArray(detailData.getOtherAmount(), PayTypeAmount.class);
                BigDecimal otherAmount = sumPayTypeAmounts(payTypeAmounts);
                // Income is cash + union + WeChat + Alipay + other; for example 50 + 20 + 30 + 10
                // + (5 + 5) gives 120.
                BigDecimal incomeAmount = FrameUtilBigDecimal.getBigDecimal(detailData.getCashAmount()).add(FrameUtilBigDecimal.getBigDecimal(detailData.getUnionAmount())).
                        add(FrameUtilBigDecimal.getBigDecimal(detailData.getWxPayAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(detailData.getAlipayAmount())).add(otherAmount);
                String moduleKey = detailData.getModuleKey();

                // Formatted once to two decimals; the same string is shown in the column and
                // reused below for the store total.
                String income = FrameUtilBigDecimal.bigDecimal2String_2(incomeAmount);
                // Rows are matched by module key, not by their position in detailRecords. A key
                // outside these four cases leaves every field untouched. The key must not be null,
                // because a switch on a null String throws.
                switch (moduleKey) {
                    case "%": {
                        BigDecimal rechargeIncome = FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeIncome());
                        BigDecimal creditBack = FrameUtilBigDecimal.getBigDecimal(workRecord.getCreditBack());
                        // The store total re-parses the formatted income and adds recharge and
                        // credit back, e.g. 120.00 + 30 + 10 = 160.00.
                        BigDecimal temp = FrameUtilBigDecimal.getBigDecimal(income).add(rechargeIncome).add(creditBack);
                        tvSubbranchIncome.setText(buildTwoColorText("全店收入\n", "￥" + FrameUtilBigDecimal.bigDecimal2String_2(temp), R.color.common_text, R.color.common_orange));
                        tvSubbranchOrderIncome.setText(buildTwoColorText("点餐实收\n", "￥" + income, R.color.common_text, R.color.common_orange));
                        tvMemberRechargeIncome.setText(buildTwoColorText("会员充值实收\n", "￥" + workRecord.getRechargeIncome(), R.color.common_text, R.color.common_orange));
                        tvCreditBackIncome.setText(buildTwoColorText("挂账还款\n", "￥" + workRecord.getCreditBack(), R.color.common_text, R.color.common_orange));
                        tvIncomeAll.setText("￥" + income);
                        // The order amount shown is order amount plus cancelled amount, e.g.
                        // 120.00 + 15.00 = 135.00, so refunds are added back into it.
                        tvOrderAmountAll.setText("￥" + (FrameUtilBigDecimal.getBigDecimal(detailData.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(detailData.getCancelAmount()))));
                        tvPrivilegeAmountAll.setText("￥" + detailData.getCouponAmount());
                        tvRefundAmountAll.setText("￥" + detailData.getCancelAmount());
                        tvZeroAmountAll.setText("￥" + detailData.getZeroAmount());
                        tvFreeAmountAll.setText("￥" + detailData.getFreeAmount());
                        tvCreditAmountAll.setText("￥" + detailData.getCreditAmount());
                        tvMemberAmountAll.setText("￥" + detailData.getMemberAmount());

                        break;
                    }
                    // The three module cases mirror the "%" case but fill only their own column
                    // and leave the header views alone.
                    case "eatIn": {
                        tvIncomeEatIn.setText("￥" + income);
                        tvOrderAmountEatIn.setText("￥" + (FrameUtilBigDecimal.getBigDecimal(detailData.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(detailData.getCancelAmount()))));
                        tvPrivilegeAmountEatIn.setText("￥" + detailData.getCouponAmount());
                        tvRefundAmountEatIn.setText("￥" + detailData.getCancelAmount());
                        tvZeroAmountEatIn.setText("￥" + detailData.getZeroAmount());
                        tvFreeAmountEatIn.setText("￥" + detailData.getFreeAmount());
                        tvCreditAmountEatIn.setText("￥" + detailData.getCreditAmount());
                        tvMemberAmountEatIn.setText("￥" + detailData.getMemberAmount());
                        break;
                    }
                    case "takeOut": {
                        tvIncomeTakeOut.setText("￥" + income);
                        tvOrderAmountTakeOut.setText("￥" + (FrameUtilBigDecimal.getBigDecimal(detailData.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(detailData.getCancelAmount()))));
                        tvPrivilegeAmountTakeOut.setText("￥" + detailData.getCouponAmount());
                        tvRefundAmountTakeOut.setText("￥" + detailData.getCancelAmount());
                        tvZeroAmountTakeOut.setText("￥" + detailData.getZeroAmount());
                        tvFreeAmountTakeOut.setText("￥" + detailData.getFreeAmount());
                        tvCreditAmountTakeOut.setText("￥" + detailData.getCreditAmount());
                        tvMemberAmountTakeOut.setText("￥" + detailData.getMemberAmount());
                        break;
                    }
                    case "selfTake": {
                        tvIncomeSelfTake.setText("￥" + income);
                        tvOrderAmountSelfTake.setText("￥" + (FrameUtilBigDecimal.getBigDecimal(detailData.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(detailData.getCancelAmount()))));
                        tvPrivilegeAmountSelfTake.setText("￥" + detailData.getCouponAmount());
                        tvRefundAmountSelfTake.setText("￥" + detailData.getCancelAmount());
                        tvZeroAmountSelfTake.setText("￥" + detailData.getZeroAmount());
                        tvFreeAmountSelfTake.setText("￥" + detailData.getFreeAmount());
                        tvCreditAmountSelfTake.setText("￥" + detailData.getCreditAmount());
                        tvMemberAmountSelfTake.setText("￥" + detailData.getMemberAmount());
                        break;
                    }
                    default: {
                    }
                }

            }
        } else {
            // Without a work record every view shows the placeholder string.
            showEmptyStats();
        }
    }

    /**
     * Runs on the worker thread, so it touches only data, never views; workRecord must already be
     * set or the first line throws.
     */
    private void buildWorkRecordDetails() {
        workRecord.setStartTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd"));
        workRecord.setEndTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        totalRecord = new WorkRecordDetailData();
        eatInRecord = new WorkRecordDetailData();
        takeOutRecord = new WorkRecordDetailData();
        selfTakeRecord = new WorkRecordDetailData();
        otherRecord = new WorkRecordDetailData();
        // The six maps gather amounts for other payment types keyed by a string, one map per
        // module plus a delivery map.
        HashMap<String, PayTypeAmount> binUnionMap = new HashMap<>();
        HashMap<String, PayTypeAmount> binUnionEatInMap = new HashMap<>();
        HashMap<String, PayTypeAmount> binUnionTakeOutMap = new HashMap<>();
        HashMap<String, PayTypeAmount> binUnionSelfTakeMap = new HashMap<>();
        HashMap<String, PayTypeAmount> binUnionOtherMap = new HashMap<>();
        HashMap<String, PayTypeAmount> deliveryUnionMap = new HashMap<>();

        // fillWorkRecordData fills the five detail records and all six maps in place. Only five of
        // the maps are read afterwards.
        getMainApplication().getOrderController().fillWorkRecordData(workRecord, totalRecord, eatInRecord, takeOutRecord, selfTakeRecord, otherRecord, binUnionMap, binUnionEatInMap, binUnionTakeOutMap, binUnionSelfTakeMap, binUnionOtherMap, deliveryUnionMap, 0L, null);

        // Each map becomes a list in HashMap iteration order, which is unspecified, so entry order
        // in the JSON may vary from run to run.
        ArrayList<PayTypeAmount> binUinonCountlList = toPayTypeList(binUnionMap);
        ArrayList<PayTypeAmount> binUinonEatInCountlList = toPayTypeList(binUnionEatInMap);
        ArrayList<PayTypeAmount> binUinonTakeOutCountlList = toPayTypeList(binUnionTakeOutMap);
        ArrayList<PayTypeAmount> binUnionSelfTakeCountlList = toPayTypeList(binUnionSelfTakeMap);
        ArrayList<PayTypeAmount> binUnionOtherCountlList = toPayTypeList(binUnionOtherMap);

        // The JSON form is what bindDetailStats parses to total the other payment types.
        totalRecord.setOtherAmount(JSON.toJSONString(binUinonCountlList));
        eatInRecord.setOtherAmount(JSON.toJSONString(binUinonEatInCountlList));
        takeOutRecord.setOtherAmount(JSON.toJSONString(binUinonTakeOutCountlList));
        selfTakeRecord.setOtherAmount(JSON.toJSONString(binUnionSelfTakeCountlList));
        otherRecord.setOtherAmount(JSON.toJSONString(binUnionOtherCountlList));

        // The same lists are also kept as objects, so readers need not parse the JSON.
        totalRecord.setPayTypeAmounts(binUinonCountlList);
        eatInRecord.setPayTypeAmounts(binUinonEatInCountlList);
        takeOutRecord.setPayTypeAmounts(binUinonTakeOutCountlList);
        selfTakeRecord.setPayTypeAmounts(binUnionSelfTakeCountlList);
        otherRecord.setPayTypeAmounts(binUnionOtherCountlList);
    }

    /**
     * Loads work records dated from three days back (259200000 ms) up to tomorrow's date, then
     * runs one detail query per record and attaches the result to it.
     */
    public void loadWorkRecords() {
        String endDay = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
        String startDay = BrilezoUtilsDateTime.date2String(System.currentTimeMillis() - 259200000L, "yyyy-MM-dd");
        workRecordArrayList = getMainApplication().getWorkRecordDao().findAllDatasByDate(startDay, endDay);
        for (WorkRecordData workRecordData : workRecordArrayList) {
            workRecordData.setWorkRecordDetailDatas(getMainApplication().getWorkRecordDetailDao().findDatasByWorkRecordId(workRecordData.get_id()));
        }
    }

    /**
     * Resets the header views with two-color labels and every metric view to the placeholder
     * string; the title uses today's date here, not yesterday's.
     */
    @SuppressLint("SetTextI18n")
    public void showEmptyStats() {
        tvLastWordRecordTitle.setText("营业统计（" + BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd")+"）");
        // The header views keep their label and colors, with the placeholder in place of the
        // amount.
        tvSubbranchIncome.setText(buildTwoColorText("全店收入\n", getMainActivity().getResources().getString(R.string.label_line_line), R.color.common_text, R.color.common_orange));
        tvSubbranchOrderIncome.setText(buildTwoColorText("点餐实收\n", getMainActivity().getResources().getString(R.string.label_line_line), R.color.common_text, R.color.common_orange));
        tvMemberRechargeIncome.setText(buildTwoColorText("会员充值实收\n", getMainActivity().getResources().getString(R.string.label_line_line), R.color.common_text, R.color.common_orange));
        tvCreditBackIncome.setText(buildTwoColorText("挂账还款\n", getMainActivity().getResources().getString(R.string.label_line_line), R.color.common_text, R.color.common_orange));
        // Metric views take the resource id directly, so they carry no color spans.
        tvIncomeEatIn.setText(R.string.label_line_line);
        tvIncomeTakeOut.setText(R.string.label_line_line);
        tvIncomeSelfTake.setText(R.string.label_line_line);
        tvIncomeAll.setText(R.string.label_line_line);
        tvOrderAmountEatIn.setText(R.string.label_line_line);
        tvOrderAmountTakeOut.setText(R.string.label_line_line);
        tvOrderAmountSelfTake.setText(R.string.label_line_line);
        tvOrderAmountAll.setText(R.string.label_line_line);

        tvPrivilegeAmountEatIn.setText(R.string.label_line_line);
        tvPrivilegeAmountTakeOut.setText(R.string.label_line_line);
        tvPrivilegeAmountSelfTake.setText(R.string.label_line_line);
        tvPrivilegeAmountAll.setText(R.string.label_line_line);

        tvRefundAmountEatIn.setText(R.string.label_line_line);
        tvRefundAmountTakeOut.setText(R.string.label_line_line);
        tvRefundAmountSelfTake.setText(R.string.label_line_line);
        tvRefundAmountAll.setText(R.string.label_line_line);

        tvZeroAmountEatIn.setText(R.string.label_line_line);
        tvZeroAmountTakeOut.setText(R.string.label_line_line);
        tvZeroAmountSelfTake.setText(R.string.label_line_line);
        tvZeroAmountAll.setText(R.string.label_line_line);

        tvFreeAmountEatIn.setText(R.string.label_line_line);
        tvFreeAmountTakeOut.setText(R.string.label_line_line);
        tvFreeAmountSelfTake.setText(R.string.label_line_line);
        tvFreeAmountAll.setText(R.string.label_line_line);

        tvCreditAmountEatIn.setText(R.string.label_line_line);
        tvCreditAmountTakeOut.setText(R.string.label_line_line);
        tvCreditAmountSelfTake.setText(R.string.label_line_line);
        tvCreditAmountAll.setText(R.string.label_line_line);

        tvMemberAmountEatIn.setText(R.string.label_line_line);
        tvMemberAmountTakeOut.setText(R.string.label_line_line);
        tvMemberAmountSelfTake.setText(R.string.label_line_line);
        tvMemberAmountAll.setText(R.string.label_line_line);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * All three buttons share onClick, which dispatches on the view id.
     */
    @Override
    protected void initControls() {
        btnRevenueMore.setOnClickListener(this);
        btnWorkRecordMore.setOnClickListener(this);
        btnCreditMore.setOnClickListener(this);
    }

    /**
     * The whole load runs on a cached pool thread; views are touched only inside runOnUiThread.
     */
    @Override
    protected void initData() {
        // A new record is made each time, so a reset starts from empty totals rather than adding
        // to the last ones.
        workRecord = new WorkRecordData();
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Locks on the fragment, so two refreshes (initData and reset) cannot build and load
            // the shared fields at the same time.
            synchronized (this) {
                getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.tips)).setMessage("正在统计数据，请稍候。。。");
                // show the loading dialog
                getMainActivity().refresh(1003);

                // Must run before the UI callback below, because it creates the five detail
                // records that callback puts into detailRecords. It also stamps workRecord with a
                // window from yesterday's date to today's, each 86400000 ms (24 h) apart.
                buildWorkRecordDetails();
                loadWorkRecords();
                loadCreditRecords();
                // dismiss the loading dialog
                getMainActivity().refresh(1004);

                // Fields set above are read here after the worker has finished writing them; the
                // adapters created in initialize must exist by now.
                getMainActivity().runOnUiThread(() -> {
                    // Cleared first so a repeated refresh does not append a second set of five
                    // rows.
                    detailRecords.clear();
                    detailRecords.add(totalRecord);
                    detailRecords.add(eatInRecord);
                    detailRecords.add(takeOutRecord);
                    detailRecords.add(selfTakeRecord);
                    detailRecords.add(otherRecord);
                    bindDetailStats();
                    // The credit list goes in through setNewData, the work record list through
                    // setDataList.
                    creditAdapter.setNewData(creditRecords);
                    workRecordAdapter.setDataList(workRecordArrayList);
                });

            }
        });
    }

    /**
     * Sets up both lists with empty data so they can render before the background load finishes.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        creditAdapter = new CreditRecordAdapter();
        rvCreditRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCreditRecord.addItemDecoration(new SpaceItemDecoration(10, 0, 1, getContext()));
        rvCreditRecord.setAdapter(creditAdapter);
        // Starts with an empty list, which setDataList replaces once loadWorkRecords is done.
        workRecordAdapter = new FinanceWorkRecordAdapter(getMainActivity(), new ArrayList<>());
        rvWorkRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getMainActivity().getResources().getDrawable(R.drawable.bg_item_decoration));
        rvWorkRecord.addItemDecoration(itemDecoration);
        rvWorkRecord.setAdapter(workRecordAdapter);
        // A tapped row becomes the selected work record before the detail fragment opens, so that
        // fragment can read it.
        workRecordAdapter.setDetailListener(data -> {
            getMainApplication().setSelectedWorkRecord(data);
            getMainActivity().changeFragment(FinanceRecordMoreFragment.class);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view fields stay null until ButterKnife binds them here, so code that touches views must
     * run after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each button replaces the current fragment through the main activity; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btnCreditMore: {
                getMainActivity().changeFragment(CreditBackFragmentV3.class);
                break;
            }
            case R.id.btnRevenueMore: {
                getMainActivity().changeFragment(FinanceRevenueMoreFragment.class);
                break;
            }
            case R.id.btnWorkRecordMore: {
                // The selection is cleared first, so the detail fragment opens with no work
                // record, unlike a list row tap.
                getMainApplication().setSelectedWorkRecord((WorkRecordData) null);
                getMainActivity().changeFragment(FinanceRecordMoreFragment.class);
                break;
            }
        }
    }

    /**
     * Unbinds the views bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reset reruns the whole background load and rebinds every view and list.
     */
    @Override
    public void reset() {
        initData();
    }

    /**
     * Copies the map's values into a new list, so later map changes don't alter it; an empty map
     * gives an empty list.
     */
    public ArrayList<PayTypeAmount> toPayTypeList(HashMap<String, PayTypeAmount> map) {
        return new ArrayList<>(map.values());
    }

    /**
     * Returns zero for a null list or an empty one, otherwise the sum of every entry's amount.
     */
    public BigDecimal sumPayTypeAmounts(List<PayTypeAmount> list) {
        BigDecimal result = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (list != null) {
            for (PayTypeAmount amount : list) {
                // Each amount goes through getBigDecimal before it is added, as with the other
                // amounts in this file.
                BigDecimal currentAmount = FrameUtilBigDecimal.getBigDecimal(amount.getAmount());
                result = result.add(currentAmount);
            }
        }
        return result;
    }

    /**
     * 创建两种颜色的SpannableString
     */
    private SpannableStringBuilder buildTwoColorText(String first, String second, int firstColorResId, int secondColorResId) {
        // Each part gets its own color span over its full length, e.g. a dark label, then a line
        // break, then an orange amount.
        SpannableStringBuilder spannable1 = new SpannableStringBuilder(first);
        spannable1.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(firstColorResId)), 0, spannable1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannable2 = new SpannableStringBuilder(second);
        spannable2.setSpan(new ForegroundColorSpan(getMainActivity().getResources().getColor(secondColorResId)), 0, spannable2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a Spanned keeps the second part's span, so the second color stays on the
        // appended text.
        spannable1.append(spannable2);
        return spannable1;
    }
}

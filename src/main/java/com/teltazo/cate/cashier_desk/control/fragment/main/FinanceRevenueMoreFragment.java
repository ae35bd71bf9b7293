/*
 * Shows one day's revenue statistics and the staff who took orders that day, with buttons to pick
 * another day, open an order detail dialog or go to a print screen. initialize picks the day 24
 * hours before now. initData runs again from reset and after each date choice. On a cached
 * background thread it gives fresh detail objects and pay-type maps to the order controller's
 * fillWorkRecordData, stores each map's values on its detail as a list and as JSON, and groups
 * orders by staff user id. It then posts back to the UI thread to rebuild detailList, fill the
 * views and dismiss the loading dialog. updateRevenueViews reads the JSON back and uses each
 * detail's module key to pick which row of views it fills.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.finance.FinanceStaffAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.finance.DialogDetailStatistics;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FinanceRevenueMoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView when ButterKnife binds the fields below, and released in onDestroyView.
     */
    Unbinder unbinder;

    //流水统计
    @BindView(R.id.tv_cash_recharge)
    TextView tvCashRecharge;
    @BindView(R.id.tv_union_recharge)
    TextView tvUnionRecharge;
    @BindView(R.id.tv_wx_recharge)
    TextView tvWxRecharge;
    @BindView(R.id.tv_ali_recharge)
    TextView tvAliRecharge;
    TextView tvMemberRecharge;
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
    //分店收入
    @BindView(R.id.tv_subbranch_income)
    TextView tvSubbranchIncome;//门店总计
    @BindView(R.id.tv_subbranch_order_income)
    TextView tvSubbranchOrderIncome;
    @BindView(R.id.tv_member_recharge_income)
    TextView tvMemberRechargeIncome;
    @BindView(R.id.tv_credit_back_income)
    TextView tvCreditBackIncome;
    //汇总统计
    @BindView(R.id.tv_income_eat_in)
    TextView tvIncomeEatIn;
    @BindView(R.id.tv_order_amount_eat_in)
    TextView tvOrderAmountEatIn;//商品应收
    @BindView(R.id.tv_privilege_amount_eat_in)
    TextView tvPrivilegeAmountEatIn;//商品优惠
    @BindView(R.id.tv_refund_amount_eat_in)
    TextView tvRefundAmountEatIn;
    @BindView(R.id.tv_zero_amount_eat_in)
    TextView tvZeroAmountEatIn;//抹零
    @BindView(R.id.tv_free_amount_eat_in)
    TextView tvFreeAmountEatIn;//赠菜
    @BindView(R.id.tv_credit_amount_eat_in)
    TextView tvCreditAmountEatIn;
    @BindView(R.id.tv_member_amount_eat_in)
    TextView tvMemberAmountEatIn;

    @BindView(R.id.tv_income_take_out)
    TextView tvIncomeTakeOut;
    @BindView(R.id.tv_order_amount_take_out)
    TextView tvOrderAmountTakeOut;//商品应收
    @BindView(R.id.tv_privilege_amount_take_out)
    TextView tvPrivilegeAmountTakeOut;//商品优惠
    @BindView(R.id.tv_refund_amount_take_out)
    TextView tvRefundAmountTakeOut;
    @BindView(R.id.tv_zero_amount_take_out)
    TextView tvZeroAmountTakeOut;//抹零
    @BindView(R.id.tv_free_amount_take_out)
    TextView tvFreeAmountTakeOut;//赠菜
    @BindView(R.id.tv_credit_amount_take_out)
    TextView tvCreditAmountTakeOut;
    @BindView(R.id.tv_member_amount_take_out)
    TextView tvMemberAmountTakeOut;

    @BindView(R.id.tv_income_self_take)
    TextView tvIncomeSelfTake;
    @BindView(R.id.tv_order_amount_self_take)
    TextView tvOrderAmountSelfTake;//商品应收
    @BindView(R.id.tv_privilege_amount_self_take)
    TextView tvPrivilegeAmountSelfTake;//商品优惠
    @BindView(R.id.tv_refund_amount_self_take)
    TextView tvRefundAmountSelfTake;
    @BindView(R.id.tv_zero_amount_self_take)
    TextView tvZeroAmountSelfTake;//抹零
    @BindView(R.id.tv_free_amount_self_take)
    TextView tvFreeAmountSelfTake;//赠菜
    @BindView(R.id.tv_credit_amount_self_take)
    TextView tvCreditAmountSelfTake;
    @BindView(R.id.tv_member_amount_self_take)
    TextView tvMemberAmountSelfTake;

    @BindView(R.id.tv_income_all)
    TextView tvIncomeAll;
    @BindView(R.id.tv_order_amount_all)
    TextView tvOrderAmountAll;//商品应收
    @BindView(R.id.tv_privilege_amount_all)
    TextView tvPrivilegeAmountAll;//商品优惠
    @BindView(R.id.tv_refund_amount_all)
    TextView tvRefundAmountAll;
    @BindView(R.id.tv_zero_amount_all)
    TextView tvZeroAmountAll;//抹零
    @BindView(R.id.tv_free_amount_all)
    TextView tvFreeAmountAll;//赠菜
    @BindView(R.id.tv_credit_amount_all)
    TextView tvCreditAmountAll;
    @BindView(R.id.tv_member_amount_all)
    TextView tvMemberAmountAll;

    @BindView(R.id.ll_subbranch_statistics)
    LinearLayout llSubbranchStatistics;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rv_staff_record)
    RecyclerView rvStaffRecord;
    @BindView(R.id.btn_detail_statistics)
    Button btnDetailStatistics;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_revenue_print)
    Button btnRevenuePrint;
    @BindView(R.id.label)
    TextView label;

    /**
     * Created empty in initialize; the UI step of initData gives it the staffAccounts list after
     * each recalculation.
     */
    private FinanceStaffAdapter staffAdapter;

    /**
     * workRecord and the five details are recreated on each initData run and filled by
     * fillWorkRecordData.
     */
    private WorkRecordData workRecord;
    private WorkRecordDetailData totalDetail;
    private WorkRecordDetailData eatInDetail;
    private WorkRecordDetailData takeOutDetail;
    private WorkRecordDetailData selfTakeDetail;
    private WorkRecordDetailData subbranchDetail;

    /**
     * Keyed maps that fillWorkRecordData fills for each detail; mapToList turns each into the
     * matching list field. payTypeMapOther is passed to fillWorkRecordData too, but this class
     * makes no list or detail from it.
     */
    private HashMap<String, PayTypeAmount> payTypeMapTotal;
    private List<PayTypeAmount> totalPayTypes;
    private HashMap<String, PayTypeAmount> payTypeMapEatIn;
    private List<PayTypeAmount> eatInPayTypes;
    private HashMap<String, PayTypeAmount> payTypeMapTakeOut;
    private List<PayTypeAmount> takeOutPayTypes;
    private HashMap<String, PayTypeAmount> payTypeMapSelfTake;
    private List<PayTypeAmount> selfTakePayTypes;
    private HashMap<String, PayTypeAmount> payTypeMapSubbranch;
    private List<PayTypeAmount> subbranchPayTypes;
    private HashMap<String, PayTypeAmount> payTypeMapOther;

    /**
     * Rebuilt on the UI thread after each recalculation with the five details in the order total,
     * eat-in, take-out, self-take, subbranch. The print button hands it to the application.
     */
    private ArrayList<WorkRecordDetailData> detailList = new ArrayList<>();
    /**
     * Reused list: cleared and refilled from the staff map on each UI update, then given to
     * staffAdapter.
     */
    private ArrayList<StaffAccountData> staffAccounts = new ArrayList<>();
    private ArrayList<OrderDetailData> orderDetails = new ArrayList<>();
    /**
     * Only the date part matters, because every use formats it as "yyyy-MM-dd". It starts 24 hours
     * before now and is later replaced by the value from the calendar popup.
     */
    private long dateMillis;

    /**
     * The list order follows the HashMap's iteration order, not the order in which
     * fillWorkRecordData added entries, so pay types can appear in any order.
     */
    public ArrayList<PayTypeAmount> mapToList(HashMap<String, PayTypeAmount> map) {
        Collection<PayTypeAmount> values = map.values();
        return new ArrayList<>(values);
    }

    /**
     * 加法
     *
     * @param payTypeAmounts 输入集合
     * @return 总和
     */
    public BigDecimal sumAmounts(List<PayTypeAmount> payTypeAmounts) {
        // Starts from the shared zero constant, so a null or empty list gives zero. Each amount
        // goes through getBigDecimal before it is added; for example, amounts 1.50 and 2.25 give
        // 3.75.
        BigDecimal sum = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payTypeAmounts != null) {
            for (PayTypeAmount payTypeAmount : payTypeAmounts) {
                sum = sum.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
            }
        }
        return sum;
    }

    @Override
    protected void initControls() {
        // All four views share this fragment as their listener; onClick tells them apart by view
        // id.
        btnClose.setOnClickListener(this);
        llDate.setOnClickListener(this);
        btnDetailStatistics.setOnClickListener(this);
        btnRevenuePrint.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The new WorkRecordData is made on the calling thread before the background task starts.
        // The task then sets its start and end times and passes it to fillWorkRecordData.
        workRecord = new WorkRecordData();
        getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.str_please_wait)).setMessage("正在统计数据，请稍候。。。");
        getMainActivity().refresh(1003);
        // The heavy statistics work runs off the UI thread. The synchronized block stops two runs
        // on this fragment, such as two quick date changes, from resetting and filling the shared
        // fields at the same time.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            synchronized (this) {
                // The end time is the day of dateMillis plus 86,400,000 ms (24 * 3600000, which
                // fits in an int before it is added to the long), so the range spans one calendar
                // day string to the next.
                workRecord.setStartTime(BrilezoUtilsDateTime.date2String(dateMillis, "yyyy-MM-dd"));
                workRecord.setEndTime(BrilezoUtilsDateTime.date2String(dateMillis + 24 * 3600000, "yyyy-MM-dd"));
                // All detail objects and maps are new on every run, so fillWorkRecordData always
                // starts from empty containers and not from the previous date's totals.
                totalDetail = new WorkRecordDetailData();
                eatInDetail = new WorkRecordDetailData();
                takeOutDetail = new WorkRecordDetailData();
                selfTakeDetail = new WorkRecordDetailData();
                subbranchDetail = new WorkRecordDetailData();
                payTypeMapTotal = new HashMap<>();
                payTypeMapEatIn = new HashMap<>();
                payTypeMapTakeOut = new HashMap<>();
                payTypeMapSelfTake = new HashMap<>();
                payTypeMapSubbranch = new HashMap<>();
                payTypeMapOther = new HashMap<>();
                // Cleared before the call so entries from an earlier date do not stay in the list
                // that the detail dialog shows. After fillWorkRecordData returns, the results are
                // read only from the objects passed in.
                orderDetails.clear();
                //传入指针计算
                getMainApplication().getOrderController().fillWorkRecordData(workRecord, totalDetail, eatInDetail, takeOutDetail, selfTakeDetail, subbranchDetail, payTypeMapTotal, payTypeMapEatIn, payTypeMapTakeOut, payTypeMapSelfTake, payTypeMapSubbranch, payTypeMapOther, 0L, orderDetails);
                //设置支付流水
                totalPayTypes = mapToList(payTypeMapTotal);
                // Each map is flattened into a list, which is then stored on its detail in two
                // forms: as JSON in otherAmount, and as the list itself.
                eatInPayTypes = mapToList(payTypeMapEatIn);
                takeOutPayTypes = mapToList(payTypeMapTakeOut);
                selfTakePayTypes = mapToList(payTypeMapSelfTake);
                subbranchPayTypes = mapToList(payTypeMapSubbranch);

                // updateRevenueViews sums the other pay types by parsing this JSON again, not by
                // reading the list. Each detail's otherAmount must therefore be set before the UI
                // step runs.
                totalDetail.setOtherAmount(JSON.toJSONString(totalPayTypes));
                eatInDetail.setOtherAmount(JSON.toJSONString(eatInPayTypes));
                takeOutDetail.setOtherAmount(JSON.toJSONString(takeOutPayTypes));
                selfTakeDetail.setOtherAmount(JSON.toJSONString(selfTakePayTypes));
                subbranchDetail.setOtherAmount(JSON.toJSONString(subbranchPayTypes));

                totalDetail.setPayTypeAmounts(totalPayTypes);
                eatInDetail.setPayTypeAmounts(eatInPayTypes);
                takeOutDetail.setPayTypeAmounts(takeOutPayTypes);
                selfTakeDetail.setPayTypeAmounts(selfTakePayTypes);
                subbranchDetail.setPayTypeAmounts(subbranchPayTypes);
                //进行员工数据统计
                HashMap<Long, StaffAccountData> staffAccountMap = new HashMap<>();
                // Orders with no trade data or a user id of 0 are skipped. The first order for a
                // user creates the account with that id and the trade data's user name. Each order
                // then overwrites the name with the order's own username, so the last order's
                // username is kept. For example, orders by users 7, 7 and 9 give two accounts,
                // with two orders under user 7.
                List<OrderInfoData> orderInfoAll = workRecord.getOrderInfoDataArrayList();
                for (OrderInfoData item : orderInfoAll) {
                    OrderTradeData orderTradeData = item.getOrderTradeData();
                    if (orderTradeData != null && orderTradeData.getUserId() != 0) {
                        if (!staffAccountMap.containsKey(orderTradeData.getUserId())) {
                            StaffAccountData staffAccountData = new StaffAccountData();
                            staffAccountData.setOrderInfoDataList(new ArrayList<>());
                            staffAccountData.set_id(orderTradeData.getUserId());
                            staffAccountData.setRealName(orderTradeData.getUserName());
                            staffAccountMap.put(staffAccountData.get_id(), staffAccountData);
                        }
                        StaffAccountData temp = staffAccountMap.get(orderTradeData.getUserId());
                        temp.setRealName(item.getUsername());
                        temp.getOrderInfoDataList().add(item);

                    }
                }
                // All view updates happen on the UI thread, after the background work has finished
                // filling every field read here.
                getMainActivity().runOnUiThread(() -> {
                    detailList.clear();
                    detailList.add(totalDetail);
                    detailList.add(eatInDetail);
                    detailList.add(takeOutDetail);
                    detailList.add(selfTakeDetail);
                    detailList.add(subbranchDetail);

                    //更新数据
                    updateRevenueViews();
                    //设置排班员工数据
                    staffAccounts.clear();
                    // The staff rows follow the HashMap's value order, so they are not sorted by
                    // id or name.
                    staffAccounts.addAll(staffAccountMap.values());
                    staffAdapter.setDataList(staffAccounts);
                    tvCashRecharge.setText("￥" + workRecord.getRechargeCashAmount());
                    tvUnionRecharge.setText("￥" + workRecord.getRechargeUnionAmount());
                    tvWxRecharge.setText("￥" + workRecord.getRechargeWxpayAmount());
                    tvAliRecharge.setText("￥" + workRecord.getRechargeOtherAmount());

                    tvCashCreditBack.setText("￥" + workRecord.getCreditCashAmount());
                    tvUnionCreditBack.setText("￥" + workRecord.getCreditUnionAmount());
                    tvWxCreditBack.setText("￥" + workRecord.getCreditWxpayAmount());
                    tvAliCreditBack.setText("￥" + workRecord.getCreditAliAmount());
                    tvMemberCreditBack.setText("￥" + workRecord.getCreditOtherAmount());
                    // Dismissed only after every view has been set, so the loading dialog covers
                    // the whole refresh.
                    getMainActivity().dismissLoadingDialog();
                });
            }
        });
    }

    @Override
    protected void initialize(Bundle saveInstanceState) {
        // Defaults to the moment 86,400,000 ms before now, and the date label shows that day. The
        // calendar popup later replaces this value.
        dateMillis = System.currentTimeMillis() - 24 * 3600000;
        tvDate.setText(BrilezoUtilsDateTime.date2String(dateMillis, "yyyy-MM-dd"));
        // The adapter starts with an empty list; initData fills it through setDataList once
        // statistics are ready.
        staffAdapter = new FinanceStaffAdapter(getMainActivity(), new ArrayList<>());
        rvStaffRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getMainActivity(), RecyclerView.VERTICAL);
        // The divider drawable comes from a color resource, so the line between staff rows is
        // drawn in the divider_staff color.
        divider.setDrawable(getMainActivity().getResources().getDrawable(R.color.divider_staff));
        rvStaffRecord.addItemDecoration(divider);
        rvStaffRecord.setAdapter(staffAdapter);
    }

    /**
     * Recalculates for the date already in dateMillis; it does not reset the date.
     */
    @Override
    public void reset() {
        //需要进行流水统计
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void updateRevenueViews() {
        // A null workRecord clears the views instead. For each detail, income is cash + union +
        // WeChat + Alipay + the sum of the other pay types; for example, 10 + 0 + 5 + 0 + 2.5
        // gives 17.5. The module key picks which row of views is filled, and a detail whose key
        // matches none of the four cases updates nothing.
        if (workRecord != null) {
            for (WorkRecordDetailData data : detailList) {
                BigDecimal payAmount = sumAmounts(JSON.parseArray(data.getOtherAmount(), PayTypeAmount.class));
                BigDecimal income = FrameUtilBigDecimal.getBigDecimal(data.getCashAmount())
                        .add(FrameUtilBigDecimal.getBigDecimal(data.getUnionAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(data.getWxPayAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(data.getAlipayAmount()))
                        .add(payAmount);
                switch (data.getModuleKey()) {
                    // The "%" detail feeds both the store header views and the row for all orders.
                    case "%":
                        // Store total = income passed through bigDecimal2String_2 and parsed back,
                        // plus the record's recharge income and credit back. For example, income
                        // 17.5, recharge 100 and credit back 20 add up to 137.5 before the final
                        // formatting.
                        tvSubbranchIncome.setText(buildColoredText("全店收入\n",
                                "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(FrameUtilBigDecimal.bigDecimal2String_2(income))
                                        .add(FrameUtilBigDecimal.getBigDecimal(workRecord.getRechargeIncome()))
                                        .add(FrameUtilBigDecimal.getBigDecimal(workRecord.getCreditBack()))),
                                R.color.colorBlack, R.color.lightGray));
                        tvSubbranchOrderIncome.setText(buildColoredText("点餐实收\n",
                                "￥" + FrameUtilBigDecimal.bigDecimal2String_2(income),
                                R.color.colorBlack, R.color.lightGray));
                        tvMemberRechargeIncome.setText(buildColoredText("会员充值实收\n",
                                "￥" + workRecord.getRechargeIncome(),
                                R.color.colorBlack, R.color.lightGray));
                        tvCreditBackIncome.setText(buildColoredText("挂账还款\n",
                                "￥" + workRecord.getCreditBack(),
                                R.color.colorBlack, R.color.lightGray));
                        //全部汇聚信息
                        tvIncomeAll.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(income));
                        // The shown order amount adds the cancelled amount back onto the order
                        // amount; for example, 80 plus 20 cancelled shows 100. The fields on the
                        // following lines are concatenated as they are, without formatting.
                        tvOrderAmountAll.setText("￥" + FrameUtilBigDecimal.getBigDecimal(data.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(data.getCancelAmount())));
                        tvPrivilegeAmountAll.setText("￥" + data.getCouponAmount());
                        tvRefundAmountAll.setText("￥" + data.getCancelAmount());
                        tvZeroAmountAll.setText("￥" + data.getZeroAmount());
                        tvFreeAmountAll.setText("￥" + data.getFreeAmount());
                        tvCreditAmountAll.setText("￥" + data.getCreditAmount());
                        tvMemberAmountAll.setText("￥" + data.getMemberAmount());
                        break;
                    // The eat-in, take-out and self-take cases repeat the same eight fields as the
                    // "%" case, each for its own row of views.
                    case "eatIn":
                        tvIncomeEatIn.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(income));
                        tvOrderAmountEatIn.setText("￥" + FrameUtilBigDecimal.getBigDecimal(data.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(data.getCancelAmount())));
                        tvPrivilegeAmountEatIn.setText("￥" + data.getCouponAmount());
                        tvRefundAmountEatIn.setText("￥" + data.getCancelAmount());
                        tvZeroAmountEatIn.setText("￥" + data.getZeroAmount());
                        tvFreeAmountEatIn.setText("￥" + data.getFreeAmount());
                        tvCreditAmountEatIn.setText("￥" + data.getCreditAmount());
                        tvMemberAmountEatIn.setText("￥" + data.getMemberAmount());
                        break;
                    case "takeOut":
                        tvIncomeTakeOut.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(income));
                        tvOrderAmountTakeOut.setText("￥" + FrameUtilBigDecimal.getBigDecimal(data.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(data.getCancelAmount())));
                        tvPrivilegeAmountTakeOut.setText("￥" + data.getCouponAmount());
                        tvRefundAmountTakeOut.setText("￥" + data.getCancelAmount());
                        tvZeroAmountTakeOut.setText("￥" + data.getZeroAmount());
                        tvFreeAmountTakeOut.setText("￥" + data.getFreeAmount());
                        tvCreditAmountTakeOut.setText("￥" + data.getCreditAmount());
                        tvMemberAmountTakeOut.setText("￥" + data.getMemberAmount());
                        break;
                    case "selfTake":
                        tvIncomeSelfTake.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(income));
                        tvOrderAmountSelfTake.setText("￥" + FrameUtilBigDecimal.getBigDecimal(data.getOrderAmount()).add(FrameUtilBigDecimal.getBigDecimal(data.getCancelAmount())));
                        tvPrivilegeAmountSelfTake.setText("￥" + data.getCouponAmount());
                        tvRefundAmountSelfTake.setText("￥" + data.getCancelAmount());
                        tvZeroAmountSelfTake.setText("￥" + data.getZeroAmount());
                        tvFreeAmountSelfTake.setText("￥" + data.getFreeAmount());
                        tvCreditAmountSelfTake.setText("￥" + data.getCreditAmount());
                        tvMemberAmountSelfTake.setText("￥" + data.getMemberAmount());
                        break;
                }
            }
        } else {
            resetRevenueViews();
        }
    }

    /**
     * Sets every summary view to str_none. The four header views keep their black labels through
     * buildColoredText, with str_none in the lighter value color. The recharge and credit-back
     * views and the staff list are left as they are.
     */
    public void resetRevenueViews() {
        tvSubbranchIncome.setText(buildColoredText("全店收入\n", getMainActivity().getResources().getString(R.string.str_none),
                R.color.colorBlack, R.color.lightGray));
        tvSubbranchOrderIncome.setText(buildColoredText("点餐实收\n", getMainActivity().getResources().getString(R.string.str_none),
                R.color.colorBlack, R.color.lightGray));
        tvMemberRechargeIncome.setText(buildColoredText("会员充值实收\n", getMainActivity().getResources().getString(R.string.str_none),
                R.color.colorBlack, R.color.lightGray));
        tvCreditBackIncome.setText(buildColoredText("挂账还款\n", getMainActivity().getResources().getString(R.string.str_none),
                R.color.colorBlack, R.color.lightGray));
        //全部汇聚信息
        tvIncomeAll.setText(R.string.str_none);
        tvOrderAmountAll.setText(R.string.str_none);
        tvPrivilegeAmountAll.setText(R.string.str_none);
        tvRefundAmountAll.setText(R.string.str_none);
        tvZeroAmountAll.setText(R.string.str_none);
        tvFreeAmountAll.setText(R.string.str_none);
        tvCreditAmountAll.setText(R.string.str_none);
        tvMemberAmountAll.setText(R.string.str_none);
        //堂食
        tvIncomeEatIn.setText(R.string.str_none);
        tvOrderAmountEatIn.setText(R.string.str_none);
        tvPrivilegeAmountEatIn.setText(R.string.str_none);
        tvRefundAmountEatIn.setText(R.string.str_none);
        tvZeroAmountEatIn.setText(R.string.str_none);
        tvFreeAmountEatIn.setText(R.string.str_none);
        tvCreditAmountEatIn.setText(R.string.str_none);
        tvMemberAmountEatIn.setText(R.string.str_none);
        //外卖
        tvIncomeTakeOut.setText(R.string.str_none);
        tvOrderAmountTakeOut.setText(R.string.str_none);
        tvPrivilegeAmountTakeOut.setText(R.string.str_none);
        tvRefundAmountTakeOut.setText(R.string.str_none);
        tvZeroAmountTakeOut.setText(R.string.str_none);
        tvFreeAmountTakeOut.setText(R.string.str_none);
        tvCreditAmountTakeOut.setText(R.string.str_none);
        tvMemberAmountTakeOut.setText(R.string.str_none);
        //自取
        tvIncomeSelfTake.setText(R.string.str_none);
        tvOrderAmountSelfTake.setText(R.string.str_none);
        tvPrivilegeAmountSelfTake.setText(R.string.str_none);
        tvRefundAmountSelfTake.setText(R.string.str_none);
        tvZeroAmountSelfTake.setText(R.string.str_none);
        tvFreeAmountSelfTake.setText(R.string.str_none);
        tvCreditAmountSelfTake.setText(R.string.str_none);
        tvMemberAmountSelfTake.setText(R.string.str_none);
    }

    @Override
    public boolean onBackPressed() {
        // Always switches to MainFragmentV3 and returns false. The close button also calls this
        // method.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the four views registered in initControls; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.ll_date:
                // The popup is built once, on the first click, and reused after that. Its first
                // selection is today (Calendar.getInstance), even though dateMillis starts a day
                // earlier.
                if (dateDialog == null) {
                    dateDialog = new CalendarPopupWindow(getMainActivity());
                    dateDialog.selectDate(Calendar.getInstance());
                    // Choosing a date replaces dateMillis, updates the label and recalculates
                    // everything through initData.
                    dateDialog.setDateListener(value -> {
                        dateMillis = value;
                        tvDate.setText(BrilezoUtilsDateTime.date2String(dateMillis, "yyyy-MM-dd"));
                        initData();
                    });
                }
                // Called with llDate on every click, whether the popup was just created or already
                // existed.
                dateDialog.toggle(llDate);
                break;
            case R.id.btn_detail_statistics:
                // A new dialog is made on each click, so it always receives the current
                // orderDetails list.
                DialogDetailStatistics dialogDetailStatistics = new DialogDetailStatistics();
                // orderDetails is filled by the last fillWorkRecordData call and cleared at the
                // start of each recalculation.
                dialogDetailStatistics.showDetails(getFragmentManager(), orderDetails);
                break;
            case R.id.btn_revenue_print:
                // Records this fragment's class name and the current detailList in the application
                // before switching to the print fragment.
                getMainApplication().setBackFragmentName(FinanceRevenueMoreFragment.class.getName());
                getMainApplication().setWorkRecordDetailList(detailList);
                getMainActivity().changeFragment(FinanceRevenuePrintFragment.class);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_main_finance_revenue, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Null until the first click on the date area; reused for the fragment's lifetime after that.
     */
    private CalendarPopupWindow dateDialog;

    /**
     * The label is drawn in labelColor and the value in valueColor. The colors are resource ids
     * resolved through the activity resources. Appending the second builder keeps its span on the
     * appended range.
     */
    private SpannableStringBuilder buildColoredText(String label, String value, int labelColor, int valueColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getMainActivity().getResources().getColor(labelColor));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the label color from spreading onto text appended at the
        // end, so the value keeps only its own color.
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(value);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getMainActivity().getResources().getColor(valueColor));
        builder2.setSpan(colorSpan2, 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
        return builder;
    }

}

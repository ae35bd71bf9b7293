/*
 * Shows one shift's revenue summary in three sections, keyed by the module strings "eatIn",
 * "takeOut" and "selfTake", and lets the user print each section. initData reads the shared
 * work-record list from the main application and uses each record's module key to choose a
 * section. It fills that section's count and amount views and stores the record as the tag of the
 * section's print button. The print listeners set in initControls read that tag back and hand it
 * to the print controller together with the same module key. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, and going back returns to whichever screen the
 * application recorded as the previous fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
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
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FinanceRevenuePrintFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Eat-in section views, filled by the "eatIn" case of initData; most payment channels have a
     * pair of views, an order count and an income amount, followed by a row of totals and then the
     * privilege, gift, zero, free and service amounts.
     */
    @BindView(R.id.tvEatInOrderCount)
    TextView tvEatInOrderCount;
    @BindView(R.id.tvEatInOrderAmount)
    TextView tvEatInOrderAmount;
    @BindView(R.id.tvEatInCashOrderCount)
    TextView tvEatInCashOrderCount;
    @BindView(R.id.tvEatInCashIncome)
    TextView tvEatInCashIncome;
    @BindView(R.id.tvEatInUnionOrderCount)
    TextView tvEatInUnionOrderCount;
    @BindView(R.id.tvEatInUnionIncome)
    TextView tvEatInUnionIncome;
    @BindView(R.id.tvEatInWxOrderCount)
    TextView tvEatInWxOrderCount;
    @BindView(R.id.tvEatInWxIncome)
    TextView tvEatInWxIncome;
    @BindView(R.id.tvEatInAliOrderCount)
    TextView tvEatInAliOrderCount;
    @BindView(R.id.tvEatInAliIncome)
    TextView tvEatInAliIncome;
    @BindView(R.id.tvEatInMemberOrderCount)
    TextView tvEatInMemberOrderCount;
    @BindView(R.id.tvEatInMemberIncome)
    TextView tvEatInMemberIncome;
    @BindView(R.id.tvEatInFreeOrderCount)
    TextView tvEatInFreeOrderCount;
    @BindView(R.id.tvEatInFreeIncome)
    TextView tvEatInFreeIncome;
    @BindView(R.id.tvEatInCreditOrderCount)
    TextView tvEatInCreditOrderCount;
    @BindView(R.id.tvEatInCreditIncome)
    TextView tvEatInCreditIncome;
    @BindView(R.id.tvEatInOtherOrderCount)
    TextView tvEatInOtherOrderCount;
    @BindView(R.id.tvEatInOtherIncome)
    TextView tvEatInOtherIncome;
    @BindView(R.id.tvEatInAllCount)
    TextView tvEatInAllCount;
    @BindView(R.id.tvEatInAllIncome)
    TextView tvEatInAllIncome;
    @BindView(R.id.tvEatInCouponPrivilegeAmount)
    TextView tvEatInCouponPrivilegeAmount;
    @BindView(R.id.tvEatInDiscountPrivilegeAmount)
    TextView tvEatInDiscountPrivilegeAmount;
    @BindView(R.id.tvEatInGiftAmount)
    TextView tvEatInGiftAmount;
    @BindView(R.id.tvEatInZeroAmount)
    TextView tvEatInZeroAmount;
    @BindView(R.id.tvEatInFreeAmount)
    TextView tvEatInFreeAmount;
    @BindView(R.id.tvEatInServiceAmount)
    TextView tvEatInServiceAmount;
    /**
     * Take-out section views, filled by the "takeOut" case of initData, with the same layout and
     * field order as the eat-in group.
     */
    @BindView(R.id.tvTakeOutOrderCount)
    TextView tvTakeOutOrderCount;
    @BindView(R.id.tvTakeOutOrderAmount)
    TextView tvTakeOutOrderAmount;
    @BindView(R.id.tvTakeOutCashOrderCount)
    TextView tvTakeOutCashOrderCount;
    @BindView(R.id.tvTakeOutCashIncome)
    TextView tvTakeOutCashIncome;
    @BindView(R.id.tvTakeOutUnionOrderCount)
    TextView tvTakeOutUnionOrderCount;
    @BindView(R.id.tvTakeOutUnionIncome)
    TextView tvTakeOutUnionIncome;
    @BindView(R.id.tvTakeOutWxOrderCount)
    TextView tvTakeOutWxOrderCount;
    @BindView(R.id.tvTakeOutWxIncome)
    TextView tvTakeOutWxIncome;
    @BindView(R.id.tvTakeOutAliOrderCount)
    TextView tvTakeOutAliOrderCount;
    @BindView(R.id.tvTakeOutAliIncome)
    TextView tvTakeOutAliIncome;
    @BindView(R.id.tvTakeOutMemberOrderCount)
    TextView tvTakeOutMemberOrderCount;
    @BindView(R.id.tvTakeOutMemberIncome)
    TextView tvTakeOutMemberIncome;
    @BindView(R.id.tvTakeOutFreeOrderCount)
    TextView tvTakeOutFreeOrderCount;
    @BindView(R.id.tvTakeOutFreeIncome)
    TextView tvTakeOutFreeIncome;
    @BindView(R.id.tvTakeOutCreditOrderCount)
    TextView tvTakeOutCreditOrderCount;
    @BindView(R.id.tvTakeOutCreditIncome)
    TextView tvTakeOutCreditIncome;
    @BindView(R.id.tvTakeOutOtherOrderCount)
    TextView tvTakeOutOtherOrderCount;
    @BindView(R.id.tvTakeOutOtherIncome)
    TextView tvTakeOutOtherIncome;
    @BindView(R.id.tvTakeOutAllCount)
    TextView tvTakeOutAllCount;
    @BindView(R.id.tvTakeOutAllIncome)
    TextView tvTakeOutAllIncome;
    @BindView(R.id.tvTakeOutCouponPrivilegeAmount)
    TextView tvTakeOutCouponPrivilegeAmount;
    @BindView(R.id.tvTakeOutDiscountPrivilegeAmount)
    TextView tvTakeOutDiscountPrivilegeAmount;
    @BindView(R.id.tvTakeOutGiftAmount)
    TextView tvTakeOutGiftAmount;
    @BindView(R.id.tvTakeOutZeroAmount)
    TextView tvTakeOutZeroAmount;
    @BindView(R.id.tvTakeOutFreeAmount)
    TextView tvTakeOutFreeAmount;
    @BindView(R.id.tvTakeOutServiceAmount)
    TextView tvTakeOutServiceAmount;
    /**
     * Self-take section views, filled by the "selfTake" case of initData, with the same layout and
     * field order as the other two groups.
     */
    @BindView(R.id.tvSelfTakeOrderCount)
    TextView tvSelfTakeOrderCount;
    @BindView(R.id.tvSelfTakeOrderAmount)
    TextView tvSelfTakeOrderAmount;
    @BindView(R.id.tvSelfTakeCashOrderCount)
    TextView tvSelfTakeCashOrderCount;
    @BindView(R.id.tvSelfTakeCashIncome)
    TextView tvSelfTakeCashIncome;
    @BindView(R.id.tvSelfTakeUnionOrderCount)
    TextView tvSelfTakeUnionOrderCount;
    @BindView(R.id.tvSelfTakeUnionIncome)
    TextView tvSelfTakeUnionIncome;
    @BindView(R.id.tvSelfTakeWxOrderCount)
    TextView tvSelfTakeWxOrderCount;
    @BindView(R.id.tvSelfTakeWxIncome)
    TextView tvSelfTakeWxIncome;
    @BindView(R.id.tvSelfTakeAliOrderCount)
    TextView tvSelfTakeAliOrderCount;
    @BindView(R.id.tvSelfTakeAliIncome)
    TextView tvSelfTakeAliIncome;
    @BindView(R.id.tvSelfTakeMemberOrderCount)
    TextView tvSelfTakeMemberOrderCount;
    @BindView(R.id.tvSelfTakeMemberIncome)
    TextView tvSelfTakeMemberIncome;
    @BindView(R.id.tvSelfTakeFreeOrderCount)
    TextView tvSelfTakeFreeOrderCount;
    @BindView(R.id.tvSelfTakeFreeIncome)
    TextView tvSelfTakeFreeIncome;
    @BindView(R.id.tvSelfTakeCreditOrderCount)
    TextView tvSelfTakeCreditOrderCount;
    @BindView(R.id.tvSelfTakeCreditIncome)
    TextView tvSelfTakeCreditIncome;
    @BindView(R.id.tvSelfTakeOtherOrderCount)
    TextView tvSelfTakeOtherOrderCount;
    @BindView(R.id.tvSelfTakeOtherIncome)
    TextView tvSelfTakeOtherIncome;
    @BindView(R.id.tvSelfTakeAllCount)
    TextView tvSelfTakeAllCount;
    @BindView(R.id.tvSelfTakeAllIncome)
    TextView tvSelfTakeAllIncome;
    @BindView(R.id.tvSelfTakeCouponPrivilegeAmount)
    TextView tvSelfTakeCouponPrivilegeAmount;
    @BindView(R.id.tvSelfTakeDiscountPrivilegeAmount)
    TextView tvSelfTakeDiscountPrivilegeAmount;
    @BindView(R.id.tvSelfTakeGiftAmount)
    TextView tvSelfTakeGiftAmount;
    @BindView(R.id.tvSelfTakeZeroAmount)
    TextView tvSelfTakeZeroAmount;
    @BindView(R.id.tvSelfTakeFreeAmount)
    TextView tvSelfTakeFreeAmount;
    @BindView(R.id.tvSelfTakeServiceAmount)
    TextView tvSelfTakeServiceAmount;
    /**
     * Close goes back, and each print button prints the record that initData stored in that
     * button's tag.
     */
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnEatInPrint)
    Button btnEatInPrint;
    @BindView(R.id.btnSelfTakePrint)
    Button btnSelfTakePrint;
    @BindView(R.id.btnTakeOutPrint)
    Button btnTakeOutPrint;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the list last read from the main application in initData; the fragment reads it but
     * does not change it.
     */
    private ArrayList<WorkRecordDetailData> workRecords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.finance_revenue_print_fragment, container, false);
        // Every @BindView field is null until this call runs, so any code that touches the views,
        // such as initControls and initData, has to run after onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }

    @Override
    protected void initControls() {
        // The boolean returned by onBackPressed is ignored here; only its navigation matters.
        btnClose.setOnClickListener(v -> onBackPressed());
        btnEatInPrint.setOnClickListener(v -> {
            // The tag is set only when initData found a record for this module, so if there was
            // none, getTag returns null and that null is what gets passed to printRevenue.
            WorkRecordDetailData workRecordDetailData = (WorkRecordDetailData) btnEatInPrint.getTag();
            // The module key passed here must match the case label that filled this section in
            // initData, so the printed section matches the shown one.
            getMainApplication().getPrintController().printRevenue(workRecordDetailData, "eatIn", "");
        });
        btnTakeOutPrint.setOnClickListener(v -> {
            WorkRecordDetailData workRecordDetailData = (WorkRecordDetailData) btnTakeOutPrint.getTag();
            getMainApplication().getPrintController().printRevenue(workRecordDetailData, "takeOut", "");
        });
        btnSelfTakePrint.setOnClickListener(v -> {
            WorkRecordDetailData workRecordDetailData = (WorkRecordDetailData) btnSelfTakePrint.getTag();
            getMainApplication().getPrintController().printRevenue(workRecordDetailData, "selfTake", "");
        });
    }

    @Override
    protected void initData() {
        // The list is shared application state, so what this screen shows depends on whatever last
        // stored it there; a null list leads straight to the else branch, which navigates away.
        workRecords = getMainApplication().getWorkRecordDetailDataList();
        if (null != workRecords) {
            // Each record fills exactly one section, chosen by its module key. A key that matches
            // no case is skipped. If two records share a key, the later one overwrites the texts
            // and the button tag. A null key makes the string switch throw a NullPointerException.
            for (WorkRecordDetailData workRecordDetailData : workRecords) {
                switch (workRecordDetailData.getModuleKey()) {
                    case "eatIn":
                        // Storing the record on the button ties the print action to the same data
                        // shown in this section.
                        btnEatInPrint.setTag(workRecordDetailData);
                        tvEatInOrderCount.setText("订单数：" + workRecordDetailData.getOrderCount());
                        // The header amount is concatenated raw after a currency sign, while the
                        // same getOrderAmount value in the totals row goes through
                        // print_money_format, so the two can look different.
                        tvEatInOrderAmount.setText("订单额：￥" + workRecordDetailData.getOrderAmount());
                        // Counts are turned into text with String.valueOf, and the matching
                        // incomes are formatted through the print_money_format string resource.
                        tvEatInCashOrderCount.setText(String.valueOf(workRecordDetailData.getCashCount()));
                        tvEatInCashIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCashAmount()));
                        tvEatInUnionOrderCount.setText(String.valueOf(workRecordDetailData.getUnionCount()));
                        tvEatInUnionIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getUnionAmount()));
                        tvEatInWxOrderCount.setText(String.valueOf(workRecordDetailData.getWxCount()));
                        tvEatInWxIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getWxPayAmount()));
                        tvEatInAliOrderCount.setText(String.valueOf(workRecordDetailData.getAliCount()));
                        tvEatInAliIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getAlipayAmount()));
                        // The member row takes its count from getWalletCount but its amount from
                        // getMemberAmount.
                        tvEatInMemberOrderCount.setText(String.valueOf(workRecordDetailData.getWalletCount()));
                        tvEatInMemberIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getMemberAmount()));
                        tvEatInFreeOrderCount.setText(String.valueOf(workRecordDetailData.getFreeCount()));
                        tvEatInFreeIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvEatInCreditOrderCount.setText(String.valueOf(workRecordDetailData.getCreditCount()));
                        tvEatInCreditIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCreditAmount()));

                        // getOtherAmount holds a JSON array of PayTypeAmount entries covering
                        // payment types that have no row of their own; the null check below covers
                        // a null result from parseArray, and in that case the row shows a count of
                        // 0 and a zero amount.
                        List<PayTypeAmount> otherAmounts = JSON.parseArray(workRecordDetailData.getOtherAmount(), PayTypeAmount.class);
                        // BigDecimal is immutable, so each add below returns a new value that has
                        // to be assigned back to the running total.
                        BigDecimal totalOtherAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                        int otherCount = 0;
                        if (null != otherAmounts) {
                            // Sums every entry's amount and count. For example, entries with
                            // amount 12.5 and count 2, and with amount 7.5 and count 1, give a
                            // total of 20.0 and a count of 3.
                            for (PayTypeAmount payTypeAmount : otherAmounts) {
                                totalOtherAmount = totalOtherAmount.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
                                otherCount += payTypeAmount.getCount();

                            }
                        }
                        tvEatInOtherOrderCount.setText(String.valueOf(otherCount));
                        // The BigDecimal total is turned into a string by bigDecimal2String_2
                        // before it is formatted, unlike the other incomes, which pass the getter
                        // value straight to String.format.
                        tvEatInOtherIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), FrameUtilBigDecimal.bigDecimal2String_2(totalOtherAmount)));

                        // The overall count is the sum of the seven channel counts plus the other
                        // count, not getOrderCount. For example, cash 3, union 1, WeChat 2, Alipay
                        // 0, wallet 1, free 0, credit 0 and other 3 give 10. It can differ from
                        // the header count if the stored figures disagree.
                        tvEatInAllCount.setText(String.valueOf(workRecordDetailData.getCashCount() + workRecordDetailData.getUnionCount() + workRecordDetailData.getWxCount() + workRecordDetailData.getAliCount() + workRecordDetailData.getWalletCount() + workRecordDetailData.getFreeCount() + workRecordDetailData.getCreditCount() + otherCount));
                        // The overall income is getOrderAmount, not the sum of the channel incomes
                        // shown above it.
                        tvEatInAllIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOrderAmount()));
                        // Each summary line is a text label followed by a value formatted through
                        // print_money_format. The free amount shown here is the same getFreeAmount
                        // value used in the free channel row.
                        tvEatInCouponPrivilegeAmount.setText("优惠：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyCouponAmount()));
                        tvEatInDiscountPrivilegeAmount.setText("折扣：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyDiscountAmount()));
                        tvEatInGiftAmount.setText("赠送：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getGiftAmount()));
                        tvEatInZeroAmount.setText("损益：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getZeroAmount()));
                        tvEatInFreeAmount.setText("免单：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvEatInServiceAmount.setText("服务费：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getServerAmount()));
                        break;
                    // Same steps as the eat-in case, applied to the take-out views and button.
                    case "takeOut":
                        btnTakeOutPrint.setTag(workRecordDetailData);
                        tvTakeOutOrderCount.setText("订单数：" + workRecordDetailData.getOrderCount());
                        tvTakeOutOrderAmount.setText("订单额：￥" + workRecordDetailData.getOrderAmount());
                        tvTakeOutCashOrderCount.setText(String.valueOf(workRecordDetailData.getCashCount()));
                        tvTakeOutCashIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCashAmount()));
                        tvTakeOutUnionOrderCount.setText(String.valueOf(workRecordDetailData.getUnionCount()));
                        tvTakeOutUnionIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getUnionAmount()));
                        tvTakeOutWxOrderCount.setText(String.valueOf(workRecordDetailData.getWxCount()));
                        tvTakeOutWxIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getWxPayAmount()));
                        tvTakeOutAliOrderCount.setText(String.valueOf(workRecordDetailData.getAliCount()));
                        tvTakeOutAliIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getAlipayAmount()));
                        tvTakeOutMemberOrderCount.setText(String.valueOf(workRecordDetailData.getWalletCount()));
                        tvTakeOutMemberIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getMemberAmount()));
                        tvTakeOutFreeOrderCount.setText(String.valueOf(workRecordDetailData.getFreeCount()));
                        tvTakeOutFreeIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvTakeOutCreditOrderCount.setText(String.valueOf(workRecordDetailData.getCreditCount()));
                        tvTakeOutCreditIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCreditAmount()));

                        // Locals declared in one switch case share the whole switch block's scope
                        // in Java, so this case needs names different from the eat-in case's
                        // otherAmounts, totalOtherAmount and otherCount.
                        List<PayTypeAmount> otherAmounts2 = JSON.parseArray(workRecordDetailData.getOtherAmount(), PayTypeAmount.class);
                        BigDecimal totalOtherAmount2 = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                        int otherCount2 = 0;
                        if (null != otherAmounts2) {
                            for (PayTypeAmount payTypeAmount : otherAmounts2) {
                                totalOtherAmount2 = totalOtherAmount2.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
                                otherCount2 += payTypeAmount.getCount();
                            }
                        }
                        tvTakeOutOtherOrderCount.setText(String.valueOf(otherCount2));
                        tvTakeOutOtherIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), FrameUtilBigDecimal.bigDecimal2String_2(totalOtherAmount2)));

                        // Same sum as the eat-in overall count, using this case's otherCount2.
                        tvTakeOutAllCount.setText(String.valueOf(workRecordDetailData.getCashCount() + workRecordDetailData.getUnionCount() + workRecordDetailData.getWxCount() + workRecordDetailData.getAliCount() + workRecordDetailData.getWalletCount() + workRecordDetailData.getFreeCount() + workRecordDetailData.getCreditCount() + otherCount2));
                        tvTakeOutAllIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOrderAmount()));
                        tvTakeOutCouponPrivilegeAmount.setText("优惠：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyCouponAmount()));
                        tvTakeOutDiscountPrivilegeAmount.setText("折扣：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyDiscountAmount()));
                        tvTakeOutGiftAmount.setText("赠送：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getGiftAmount()));
                        tvTakeOutZeroAmount.setText("损益：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getZeroAmount()));
                        tvTakeOutFreeAmount.setText("免单：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvTakeOutServiceAmount.setText("服务费：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getServerAmount()));
                        break;
                    // Same steps as the eat-in case, applied to the self-take views and button.
                    case "selfTake":
                        btnSelfTakePrint.setTag(workRecordDetailData);
                        tvSelfTakeOrderCount.setText("订单数：" + workRecordDetailData.getOrderCount());
                        tvSelfTakeOrderAmount.setText("订单额：￥" + workRecordDetailData.getOrderAmount());
                        tvSelfTakeCashOrderCount.setText(String.valueOf(workRecordDetailData.getCashCount()));
                        tvSelfTakeCashIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCashAmount()));
                        tvSelfTakeUnionOrderCount.setText(String.valueOf(workRecordDetailData.getUnionCount()));
                        tvSelfTakeUnionIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getUnionAmount()));
                        tvSelfTakeWxOrderCount.setText(String.valueOf(workRecordDetailData.getWxCount()));
                        tvSelfTakeWxIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getWxPayAmount()));
                        tvSelfTakeAliOrderCount.setText(String.valueOf(workRecordDetailData.getAliCount()));
                        tvSelfTakeAliIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getAlipayAmount()));
                        tvSelfTakeMemberOrderCount.setText(String.valueOf(workRecordDetailData.getWalletCount()));
                        tvSelfTakeMemberIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getMemberAmount()));
                        tvSelfTakeFreeOrderCount.setText(String.valueOf(workRecordDetailData.getFreeCount()));
                        tvSelfTakeFreeIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvSelfTakeCreditOrderCount.setText(String.valueOf(workRecordDetailData.getCreditCount()));
                        tvSelfTakeCreditIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getCreditAmount()));

                        // Renamed with the suffix 3 for the same shared-scope reason as the
                        // take-out locals.
                        List<PayTypeAmount> otherAmounts3 = JSON.parseArray(workRecordDetailData.getOtherAmount(), PayTypeAmount.class);
                        BigDecimal totalOtherAmount3 = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                        int otherCount3 = 0;
                        if (null != otherAmounts3) {
                            for (PayTypeAmount payTypeAmount : otherAmounts3) {
                                totalOtherAmount3 = totalOtherAmount3.add(FrameUtilBigDecimal.getBigDecimal(payTypeAmount.getAmount()));
                                otherCount3 += payTypeAmount.getCount();
                            }
                        }
                        tvSelfTakeOtherOrderCount.setText(String.valueOf(otherCount3));
                        tvSelfTakeOtherIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), FrameUtilBigDecimal.bigDecimal2String_2(totalOtherAmount3)));

                        // Same sum as the other sections, using otherCount3.
                        tvSelfTakeAllCount.setText(String.valueOf(workRecordDetailData.getCashCount() + workRecordDetailData.getUnionCount() + workRecordDetailData.getWxCount() + workRecordDetailData.getAliCount() + workRecordDetailData.getWalletCount() + workRecordDetailData.getFreeCount() + workRecordDetailData.getCreditCount() + otherCount3));
                        tvSelfTakeAllIncome.setText(String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOrderAmount()));
                        tvSelfTakeCouponPrivilegeAmount.setText("优惠：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyCouponAmount()));
                        tvSelfTakeDiscountPrivilegeAmount.setText("折扣：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getOnlyDiscountAmount()));
                        tvSelfTakeGiftAmount.setText("赠送：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getGiftAmount()));
                        tvSelfTakeZeroAmount.setText("损益：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getZeroAmount()));
                        tvSelfTakeFreeAmount.setText("免单：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getFreeAmount()));
                        tvSelfTakeServiceAmount.setText("服务费：" + String.format(getMainActivity().getResources().getString(R.string.print_money_format), workRecordDetailData.getServerAmount()));
                        break;
                }
            }
        } else {
            // With no work-record list there is nothing to show, so the fragment leaves at once
            // through the same navigation as the back key.
            onBackPressed();
        }
    }

    /**
     * Clicks are handled by the lambdas set in initControls, and this method has an empty body.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void reset() {
        // Re-reads the list and rewrites the views. A section whose module is missing from the new
        // list keeps its old texts and its old button tag, because nothing clears them.
        initData();
    }

    @Override
    public boolean onBackPressed() {
        // equals is called on the stored previous-fragment name, so that name must be non-null
        // here. Coming from FinanceRevenueMoreFragment returns there, and any other origin goes to
        // MainFragmentV3.
        if (getMainApplication().getPreviousFragmentName().equals(FinanceRevenueMoreFragment.class.getName())) {
            getMainActivity().changeFragment(FinanceRevenueMoreFragment.class);
        } else {
            getMainActivity().changeFragment(MainFragmentV3.class);
        }
        // Returns false on both paths after switching fragments.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Runs after the superclass teardown. ButterKnife's unbind then clears the bound view
        // fields, so no view-filling code may run after this until onCreateView binds again.
        super.onDestroyView();
        unbinder.unbind();
    }
}

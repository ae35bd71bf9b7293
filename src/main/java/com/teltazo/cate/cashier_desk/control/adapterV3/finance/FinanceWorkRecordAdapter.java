/*
 * Fills one row per shift record in a RecyclerView list. onBindViewHolder writes the row number,
 * user name and times. It then takes the first detail entry whose module key is "%" and turns its
 * payment amounts, together with the record's recharge and credit-back figures, into four
 * two-colour income labels. sumOtherAmounts totals the extra payment types parsed from JSON, and
 * buildIncomeText builds the coloured label text. A listener registered through setDetailListener
 * is told which record's detail button was tapped.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 交班记录列表的 Adapter
 */
public class FinanceWorkRecordAdapter extends FrameRecyclerAdapter<WorkRecordData> {

    /**
     * Supplies the colour resources read in buildIncomeText, and is also handed to the base
     * adapter.
     */
    private MainActivity activity;
    /**
     * The click handler reads this when the button is tapped, not at bind time, so a listener set
     * after binding still receives clicks.
     */
    private DetailClickListener detailListener;

    public FinanceWorkRecordAdapter(MainActivity activity, ArrayList<WorkRecordData> dataList) {
        super(activity, dataList);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new FinanceWorkRecordAdapter.Holder(inflater.inflate(R.layout.item_finance_work_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        WorkRecordData currentData = getItem(position);

        h.tvIndex.setText(String.valueOf(position + 1));
        h.tvName.setText(currentData.getUsername());
        // substring(0, 16) keeps the first 16 characters of each time string; a null or shorter
        // string throws here.
        h.tvStartTime.setText("上班：" + currentData.getStartTime().substring(0, 16));
        h.tvEndTime.setText("下班：" + currentData.getEndTime().substring(0, 16));

        // Holders are recycled, so the four income labels are blanked first; otherwise a record
        // with no "%" entry would still show the previous row's amounts.
        h.tvSubbranchIncome.setText("");
        h.tvSubbranchOrderIncome.setText("");
        h.tvMemberRechargeIncome.setText("");
        h.tvCreditBackIncome.setText("");

        // 遍历 workRecordDetailDatas 找出 ModuleKey 为 "%" 的数据计算出全店收入及其他收入。
        for (WorkRecordDetailData w : currentData.getWorkRecordDetailDatas()) {
            // equals is called on the module key, so an entry with a null key throws. The break
            // below means only the first matching entry counts.
            if (w.getModuleKey().equals("%")) {
                // 其他支付方式合计
                List<PayTypeAmount> amountArray = JSON.parseArray(w.getOtherAmount(), PayTypeAmount.class);
                // sumOtherAmounts gives zero when parsing yields a null list, so a missing
                // other-amount field adds nothing.
                BigDecimal otherTotal = sumOtherAmounts(amountArray);

                // 点餐实收，按两位小数格式化后再参与全店收入的计算
                String orderIncome = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(w.getCashAmount())
                        .add(FrameUtilBigDecimal.getBigDecimal(w.getUnionAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(w.getWxPayAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(w.getAlipayAmount()))
                        .add(otherTotal));

                // Example: cash 10.50, union 0, wx 3.25, alipay 0 and other 1.00 give orderIncome
                // "14.75"; with recharge income 20 and credit back 5, this label reads "￥39.75".
                String subbranchIncome = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderIncome)
                        .add(FrameUtilBigDecimal.getBigDecimal(currentData.getRechargeIncome()))
                        .add(FrameUtilBigDecimal.getBigDecimal(currentData.getCreditBack())));
                String subbranchOrderIncome = "￥" + orderIncome;
                // These two figures are shown as the record returns them, without the two-decimal
                // formatting applied to the totals.
                String memberRechargeIncome = "￥" + currentData.getRechargeIncome();
                String creditBackIncome = "￥" + currentData.getCreditBack();

                h.tvSubbranchIncome.setText(buildIncomeText("全店收入\n", subbranchIncome, R.color.common_text, R.color.common_orange));
                h.tvSubbranchOrderIncome.setText(buildIncomeText("点餐实收\n", subbranchOrderIncome, R.color.common_text, R.color.common_orange));
                h.tvMemberRechargeIncome.setText(buildIncomeText("会员充值实收\n", memberRechargeIncome, R.color.common_text, R.color.common_orange));
                h.tvCreditBackIncome.setText(buildIncomeText("挂账还款\n", creditBackIncome, R.color.common_text, R.color.common_orange));

                break;
            }
        }

        // A new listener is set on every bind and captures this row's record, so a recycled holder
        // reports the record it currently shows.
        h.btnDetail.setOnClickListener(view -> {
            if (detailListener != null) {
                detailListener.onDetailClick(currentData);
            }
        });
    }

    /**
     * 汇总所有其他收入金额
     */
    public BigDecimal sumOtherAmounts(List<PayTypeAmount> list) {
        // Starts at zero, so a null or empty list yields zero; each amount passes through
        // FrameUtilBigDecimal.getBigDecimal before it is added. For example, "2" and "3.5" sum to
        // 5.5.
        BigDecimal otherTotal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (list != null) {
            for (PayTypeAmount p : list) {
                otherTotal = otherTotal.add(FrameUtilBigDecimal.getBigDecimal(p.getAmount()));
            }
        }
        return otherTotal;
    }

    /**
     * 构建前后两段文字颜色不同的 SpannableStringBuilder
     * @param top 上半部分文本
     * @param bottom 下半部分文本
     * @param colorTop 上部分字体颜色ID
     * @param colorBottom 下部分字体颜色ID
     * @return Text
     */
    private SpannableStringBuilder buildIncomeText(String top, String bottom, int colorTop, int colorBottom) {
        SpannableStringBuilder topBuilder = new SpannableStringBuilder(top);
        topBuilder.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(colorTop)),
                0,
                topBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        SpannableStringBuilder bottomBuilder = new SpannableStringBuilder(bottom);
        bottomBuilder.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(colorBottom)),
                0,
                bottomBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Appending a Spanned to a SpannableStringBuilder carries its spans along. The result is
        // the label in colorTop followed by the amount in colorBottom, and since callers end the
        // label with "\n", the amount sits on its own line.
        topBuilder.append(bottomBuilder);
        return topBuilder;
    }

    /**
     * Its view fields are filled by the matching binding class when ButterKnife.bind runs in the
     * constructor, and are cleared by that binding's unbind.
     */
    class Holder extends FrameRecyclerAdapter<WorkRecordData>.FrameRecyclerHolder{

        TextView tvIndex;
        TextView tvName;
        Button btnDetail;
        TextView tvSubbranchIncome;
        TextView tvSubbranchOrderIncome;
        TextView tvMemberRechargeIncome;
        TextView tvCreditBackIncome;
        LinearLayout llRevenue;
        TextView tvStartTime;
        TextView tvEndTime;

        private Holder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface DetailClickListener {
        void onDetailClick(WorkRecordData currentData);

    }

    /**
     * Passing null turns detail taps into no-ops, because the handler skips a null listener.
     */
    public void setDetailListener(DetailClickListener listener) {
        this.detailListener = listener;
    }

}

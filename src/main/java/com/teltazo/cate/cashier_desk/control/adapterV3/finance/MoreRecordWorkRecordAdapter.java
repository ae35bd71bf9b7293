/*
 * Fills one row per shift record in a RecyclerView list where rows can be ticked and one row can
 * be highlighted. onBindViewHolder writes the user name and times and sets the check box from
 * checkedItems. It then colours the row by whether its record is selectedItem and fills four
 * income labels from the first detail entry whose module key is "%". Ticking a box edits
 * checkedItems and redraws the list. setCheckedItems, setDataList and setSelectedItem let the
 * caller replace that state, and getCheckedItems hands back the live list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多记录的适配器
 */
public class MoreRecordWorkRecordAdapter extends FrameRecyclerAdapter<WorkRecordData> {

    // 存储所有选中项的列表
    private ArrayList<WorkRecordData> checkedItems = new ArrayList<>();


    // 以高亮样式显示的记录
    private WorkRecordData selectedItem;
    /**
     * Supplies the colour resources for row backgrounds, text and the spans built in
     * buildIncomeText.
     */
    private MainActivity activity;

    public MoreRecordWorkRecordAdapter(MainActivity activity, ArrayList<WorkRecordData> dataList) {
        super(activity, dataList);
        this.activity = activity;
    }

    /**
     * Replaces the old checked records with the given ones and rebinds every row so the boxes
     * match; a null list throws in addAll.
     */
    public void setCheckedItems(List<WorkRecordData> data){
        checkedItems.clear();
        checkedItems.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new MoreRecordWorkRecordAdapter.Holder(inflater.inflate(R.layout.item_more_record_work_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        WorkRecordData currentData = getItem(position);
        // The row's record is stored as the name view's tag, so it can be read back from the view.
        h.tvName.setTag(currentData);
        h.tvName.setText(currentData.getUsername());
        h.tvStartTime.setText("上班：" + currentData.getStartTime().substring(0, 16));
        // A record whose handover status equals HANDOVER_STATUS_NOT shows "上班中" in place of an end
        // time. Only other records have their end time cut, and a string under 16 characters
        // throws there.
        if (currentData.getHandoverStatus() == ApplicationConfig.HANDOVER_STATUS_NOT) {
            h.tvEndTime.setText("上班中");
        } else {
            h.tvEndTime.setText("下班：" + currentData.getEndTime().substring(0, 16));
        }

        ArrayList<WorkRecordDetailData> detailList = currentData.getWorkRecordDetailDatas();
        // Blanked first because holders are recycled and a record without a "%" entry never
        // overwrites these labels.
        h.tvSubbranchIncome.setText("");
        h.tvSubbranchOrderIncome.setText("");
        h.tvMemberRechargeIncome.setText("");
        h.tvCreditBackIncome.setText("");

        // contains relies on WorkRecordData.equals, while the highlight test below uses identity.
        // The box is set on every bind because a recycled holder keeps the previous row's check
        // state.
        if (checkedItems.contains(currentData)) {
            h.cbSelected.setChecked(true);
        } else {
            h.cbSelected.setChecked(false);
        }

        // By the time this runs the box has already flipped, so isChecked gives the new state.
        // Adding only when absent keeps duplicates out, and remove drops the first equal element.
        // Example: ticking rows 1 and then 3 leaves checkedItems holding those two records in that
        // order.
        h.cbSelected.setOnClickListener(view -> {
            if (h.cbSelected.isChecked()) {
                // 添加到选中列表
                if (!checkedItems.contains(currentData)) {
                    checkedItems.add(currentData);
                }
            } else {
                // 从选中列表移除
                if (checkedItems.contains(currentData)) {
                    checkedItems.remove(currentData);
                }
            }
            // Rebinds every visible row, not just this one.
            notifyDataSetChanged();
        });

        // Compared with ==, so only the very object passed to setSelectedItem is highlighted; an
        // equal copy from a reload is not.
        if (currentData == selectedItem) {
            // Highlighted row: white background with common_text for all text.
            h.clBackground.setBackgroundColor(activity.getResources().getColor(R.color.common_white));
            h.tvName.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvSubbranchIncome.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvSubbranchOrderIncome.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvMemberRechargeIncome.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvCreditBackIncome.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvStartTime.setTextColor(activity.getResources().getColor(R.color.common_text));
            h.tvEndTime.setTextColor(activity.getResources().getColor(R.color.common_text));

            // 遍历 workRecordDetailDatas 找出 ModuleKey 为 "%" 的数据计算出全店收入及其他收入。
            for (WorkRecordDetailData w : detailList) {
                if (w.getModuleKey().equals("%")) {
                    // 其他支付方式合计
                    List<PayTypeAmount> amountArray = JSON.parseArray(w.getOtherAmount(), PayTypeAmount.class);
                    BigDecimal otherTotal = sumOtherAmounts(amountArray);

                    // 点餐实收，按两位小数格式化后再参与全店收入的计算
                    String orderIncome = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(w.getCashAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getUnionAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getWxPayAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getAlipayAmount()))
                            .add(otherTotal));

                    // Example: cash 8, union 2, wx 0, alipay 5 and other amounts 1 give
                    // orderIncome "16.00"; recharge 10 and credit back 0 make this "￥26.00".
                    String subbranchIncome = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderIncome)
                            .add(FrameUtilBigDecimal.getBigDecimal(currentData.getRechargeIncome()))
                            .add(FrameUtilBigDecimal.getBigDecimal(currentData.getCreditBack())));
                    String subbranchOrderIncome = "￥" + orderIncome;
                    String memberRechargeIncome = "￥" + currentData.getRechargeIncome();
                    String creditBackIncome = "￥" + currentData.getCreditBack();

                    h.tvSubbranchIncome.setText(buildIncomeText("全店收入\n", subbranchIncome, R.color.common_text, R.color.common_orange));
                    h.tvSubbranchOrderIncome.setText(buildIncomeText("点餐实收\n", subbranchOrderIncome, R.color.common_text, R.color.common_orange));
                    h.tvMemberRechargeIncome.setText(buildIncomeText("会员充值实收\n", memberRechargeIncome, R.color.common_text, R.color.common_orange));
                    h.tvCreditBackIncome.setText(buildIncomeText("挂账还款\n", creditBackIncome, R.color.common_text, R.color.common_orange));
                    break;
                }
            }
        } else {
            // Plain row: transparent background and white text.
            h.clBackground.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent));
            h.tvName.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvSubbranchIncome.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvSubbranchOrderIncome.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvMemberRechargeIncome.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvCreditBackIncome.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvStartTime.setTextColor(activity.getResources().getColor(R.color.common_white));
            h.tvEndTime.setTextColor(activity.getResources().getColor(R.color.common_white));

            // 遍历 workRecordDetailDatas 找出 ModuleKey 为 "%" 的数据计算出全店收入及其他收入。
            for (WorkRecordDetailData w : detailList) {
                if (w.getModuleKey().equals("%")) {
                    // 其他支付方式合计
                    List<PayTypeAmount> amountArray = JSON.parseArray(w.getOtherAmount(), PayTypeAmount.class);
                    BigDecimal otherTotal = sumOtherAmounts(amountArray);

                    // 点餐实收，按两位小数格式化后再参与全店收入的计算
                    String orderIncome = FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(w.getCashAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getUnionAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getWxPayAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(w.getAlipayAmount()))
                            .add(otherTotal));

                    String subbranchIncome = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderIncome)
                            .add(FrameUtilBigDecimal.getBigDecimal(currentData.getRechargeIncome()))
                            .add(FrameUtilBigDecimal.getBigDecimal(currentData.getCreditBack())));
                    String subbranchOrderIncome = "￥" + orderIncome;
                    String memberRechargeIncome = "￥" + currentData.getRechargeIncome();
                    String creditBackIncome = "￥" + currentData.getCreditBack();

                    // Plain strings carry no spans, so the label and the amount both take the
                    // white text colour set above.
                    h.tvSubbranchIncome.setText("全店收入\n" + subbranchIncome);
                    h.tvSubbranchOrderIncome.setText("点餐实收\n" + subbranchOrderIncome);
                    h.tvMemberRechargeIncome.setText("会员充值实收\n" + memberRechargeIncome);
                    h.tvCreditBackIncome.setText("挂账还款\n" + creditBackIncome);
                    break;
                }
            }
        }

    }

    @Override
    public void setDataList(List<WorkRecordData> dataList) {
        // The existing checks refer to the previous records, so they are cleared before the new
        // list is handed to the base adapter.
        checkedItems.clear();
        super.setDataList(dataList);
    }

    /**
     * 汇总所有其他收入金额
     */
    public BigDecimal sumOtherAmounts(List<PayTypeAmount> list) {
        // Zero for a null or empty list. Otherwise it is the sum of every amount after
        // FrameUtilBigDecimal.getBigDecimal; for example, "1.2" and "0.8" give 2.0.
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
        // SPAN_EXCLUSIVE_EXCLUSIVE confines the colour to this text and keeps it off anything
        // later inserted at its edges.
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

        // The appended builder brings its own span, so the label and amount keep separate colours;
        // callers end the label with "\n" to put the amount below it.
        topBuilder.append(bottomBuilder);
        return topBuilder;
    }

    /**
     * Only stores the record. Rows change colour when they are next bound, so the caller must
     * refresh the list for the highlight to appear.
     */
    public void setSelectedItem(WorkRecordData selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ArrayList<WorkRecordData> getCheckedItems() {
        // Returns the adapter's own list, not a copy, so any change the caller makes alters which
        // boxes show as ticked on the next bind.
        return checkedItems;
    }

    /**
     * Its view fields are set by the matching binding class when ButterKnife.bind runs in the
     * constructor, and are cleared by that binding's unbind.
     */
    class Holder extends FrameRecyclerAdapter<WorkRecordData>.FrameRecyclerHolder{

        CheckBox cbSelected;
        TextView tvName;
        TextView tvSubbranchIncome;
        TextView tvSubbranchOrderIncome;
        TextView tvMemberRechargeIncome;
        TextView tvCreditBackIncome;
        LinearLayout llRevenue;
        TextView tvStartTime;
        TextView tvEndTime;
        ConstraintLayout clBackground;

        private Holder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}

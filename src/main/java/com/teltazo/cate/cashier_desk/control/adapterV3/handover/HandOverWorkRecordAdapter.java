/*
 * Shows staff shift records as rows in a selectable list. Each row shows times, an income total
 * worked out from the record's payment details, order and returned-order counts, and a checkbox.
 * The list of checked records lives in checkedItems, which the checkbox listener, setCheckedItems,
 * setDataList and getCheckedItems all share. A separate highlighted record, set by setSelectedItem
 * and matched by reference, switches the row between dark text on white and all-white text on a
 * transparent background. Neither setter of the highlight notifies the list, so callers must
 * refresh it after changing the highlight.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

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
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 交接班员工列表适配器
 */

public class HandOverWorkRecordAdapter extends FrameRecyclerAdapter<WorkRecordData> {
    /**
     * Kept for resource lookups of colours when rows are bound and spans are built.
     */
    private MainActivity activity;
    // 当前选中的数据
    private WorkRecordData selectedItem;
    /**
     * Live set of checked records, kept without duplicates by the click listener; contains and
     * remove rely on WorkRecordData's equals.
     */
    private ArrayList<WorkRecordData> checkedItems = new ArrayList<>();

    public HandOverWorkRecordAdapter(MainActivity activity, ArrayList<WorkRecordData> workRecordData) {
        super(activity, workRecordData);
        this.activity = activity;
    }

    /**
     * Replaces the checked set with a copy of the given records and rebinds every row so
     * checkboxes match; passing null fails on addAll.
     */
    public void setCheckedItems(List<WorkRecordData> items) {
        checkedItems.clear();
        checkedItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder _holder = (Holder) holder;
        WorkRecordData data = getItem(position);
        _holder.tvName.setTag(data);
        _holder.tvName.setText(data.getUsername());
        // 开始
        _holder.tvStartTime.setText("上班：" + data.getStartTime().substring(0, 16));
        // 结束
        if (data.getHandoverStatus() == ApplicationConfig.HANDOVER_STATUS_NOT) {
            _holder.tvEndTime.setText("上班中");
        } else {
            // The end time is read only for records whose handover status differs from
            // HANDOVER_STATUS_NOT, and it is cut to 16 characters in the same way.
            _holder.tvEndTime.setText("下班：" + data.getEndTime().substring(0, 16));
        }

        // 订单数量
        int orderCount = 0;
        // 退货订单数量
        int orderRefundCount = 0;
        // Counts every order, including those without trade data that the refund loop skips.
        orderCount = data.getOrderInfoDataArrayList().size();

        // Each order adds at most one to the refund count. For example, with three orders where
        // one has a cancelled trade status, one has a dish with refundCount 1 and one has neither,
        // orderCount is 3 and orderRefundCount is 2.
        for (OrderInfoData orderInfoData : data.getOrderInfoDataArrayList()) {
            OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
            // 没有交易数据的订单不计入
            if (orderTradeData == null) {
                continue;
            }
            // 交易状态为3或5的订单直接计入
            if (orderTradeData.getTradeStatus() == ApplicationConfig.TRADE_STATUS_CANCEL || orderTradeData.getTradeStatus() == ApplicationConfig.TRADE_STATUS_REFUSE) {
                orderRefundCount++;
                continue;
            }

            // 检查是否包含撤销或退货的菜品
            boolean hasReturnedDish = false;
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                // 撤销&退货
                if (orderDetailData.getCancelCount() > 0 || orderDetailData.getRefundCount() > 0) {
                    hasReturnedDish = true;
                    // Stopping at the first returned dish keeps an order with several returned
                    // dishes from being counted more than once.
                    break;
                }
            }
            // 如果存在已退货菜品
            if (hasReturnedDish) {
                orderRefundCount++;
            }

        }
        // 交易数据
        ArrayList<WorkRecordDetailData> detailDatas = data.getWorkRecordDetailDatas();
        // The income text is cleared first because a recycled row may still hold the previous
        // record's text when no matching detail is found below.
        _holder.tvRevenueIncome.setText("");

        // The checkbox state is set on every bind, so recycled rows never keep another record's
        // tick.
        if (checkedItems.contains(data)) {
            // 如果当前项被选中，则显示为选中状态
            _holder.cbSelected.setChecked(true);
        } else {
            // 如果当前项未被选中，则显示为未选中状态
            _holder.cbSelected.setChecked(false);
        }
        // The listener is replaced on each bind and captures this row's record. The click handler
        // reads the checkbox's new state; the contains checks keep the list free of duplicates and
        // make unchecking an absent record harmless.
        _holder.cbSelected.setOnClickListener(v -> {
            if (_holder.cbSelected.isChecked()) {
                // 复选框被选中，添加当前数据项到集合中
                if (!checkedItems.contains(data)) {
                    checkedItems.add(data);
                }
            } else {
                // 复选框未被选中，从集合中移除当前数据项
                if (checkedItems.contains(data)) {
                    checkedItems.remove(data);
                }
            }
            // 数据集合发生变化，通知Adapter更新
            notifyDataSetChanged();
        });

        // 检查当前项是否为选中项，并设置背景色
        if (data == selectedItem) {
            // Highlighted row: white background with common_text labels; the figures are drawn in
            // orange by buildColoredText below.
            _holder.clBackground.setBackgroundColor(activity.getResources().getColor(R.color.common_white));
            _holder.tvName.setTextColor(activity.getResources().getColor(R.color.common_text));

            _holder.tvRevenueIncome.setTextColor(activity.getResources().getColor(R.color.common_text));
            _holder.tvOrderCount.setTextColor(activity.getResources().getColor(R.color.common_text));
            _holder.tvOrderRefundCount.setTextColor(activity.getResources().getColor(R.color.common_text));

            _holder.tvStartTime.setTextColor(activity.getResources().getColor(R.color.common_text));
            _holder.tvEndTime.setTextColor(activity.getResources().getColor(R.color.common_text));
            SpannableStringBuilder builder = null;
            // 交易数据
            for (WorkRecordDetailData detailData : detailDatas) {
                // Only the first detail with module key "%" feeds the income text. If no detail
                // has it, the income text stays empty in this bind.
                if (detailData.getModuleKey().equals("%")) {
                    // 其他支付
                    List<PayTypeAmount> payAmounts = JSON.parseArray(detailData.getOtherAmount(), PayTypeAmount.class);
                    // The other-payments JSON is parsed into a list and summed; sumPayAmounts
                    // treats a null list as zero.
                    BigDecimal otherAmount = sumPayAmounts(payAmounts);
                    // 对账金额
                    BigDecimal deviationAmount = FrameUtilBigDecimal.getBigDecimal(detailData.getCashAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getUnionAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getWxPayAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getAlipayAmount()))
                            .add(otherAmount)
                    ;
                    // 营业收入
                    String orderIncome = "营业收入" + "\n";
                    // 营业收入金额
                    BigDecimal shouldIncomeAmount = FrameUtilBigDecimal.getBigDecimal(FrameUtilBigDecimal.bigDecimal2String_2(deviationAmount))
                            .add(FrameUtilBigDecimal.getBigDecimal(data.getRechargeIncome()))
                            .add(FrameUtilBigDecimal.getBigDecimal(data.getCreditBack()));
                    String shouldIncomeText = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(shouldIncomeAmount);
                    builder = buildColoredText(orderIncome, shouldIncomeText, R.color.common_text, R.color.common_orange);
                    _holder.tvRevenueIncome.setText(builder);
                    break;
                }
            }

            // 订单数量
            String orderCountText = "订单数量" + "\n";
            String orderCountData = String.valueOf(orderCount);
            builder = buildColoredText(orderCountText, orderCountData, R.color.common_text, R.color.common_orange);
            _holder.tvOrderCount.setText(builder);

            // 退货订单
            String refundCountText = "退货订单" + "\n";
            String refundCountData = String.valueOf(orderRefundCount);
            builder = buildColoredText(refundCountText, refundCountData, R.color.common_text, R.color.common_orange);
            _holder.tvOrderRefundCount.setText(builder);

        } else {

            // Non-highlighted row: transparent background and white for both labels and figures;
            // the figures are computed the same way as in the highlighted branch.
            _holder.clBackground.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent));
            _holder.tvName.setTextColor(activity.getResources().getColor(R.color.common_white));

            _holder.tvRevenueIncome.setTextColor(activity.getResources().getColor(R.color.common_white));
            _holder.tvOrderCount.setTextColor(activity.getResources().getColor(R.color.common_white));
            _holder.tvOrderRefundCount.setTextColor(activity.getResources().getColor(R.color.common_white));

            _holder.tvStartTime.setTextColor(activity.getResources().getColor(R.color.common_white));
            _holder.tvEndTime.setTextColor(activity.getResources().getColor(R.color.common_white));
            SpannableStringBuilder builder = null;
            // 交易数据
            for (WorkRecordDetailData detailData : detailDatas) {
                if (detailData.getModuleKey().equals("%")) {
                    // 其他支付
                    List<PayTypeAmount> payAmounts = JSON.parseArray(detailData.getOtherAmount(), PayTypeAmount.class);
                    BigDecimal otherAmount = sumPayAmounts(payAmounts);
                    // 对账金额
                    BigDecimal deviationAmount = FrameUtilBigDecimal.getBigDecimal(detailData.getCashAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getUnionAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getWxPayAmount()))
                            .add(FrameUtilBigDecimal.getBigDecimal(detailData.getAlipayAmount()))
                            .add(otherAmount)
                    ;
                    // 营业收入
                    String orderIncome = "营业收入" + "\n";
                    // 营业收入金额
                    BigDecimal shouldIncomeAmount = FrameUtilBigDecimal.getBigDecimal(FrameUtilBigDecimal.bigDecimal2String_2(deviationAmount))
                            .add(FrameUtilBigDecimal.getBigDecimal(data.getRechargeIncome()))
                            .add(FrameUtilBigDecimal.getBigDecimal(data.getCreditBack()));
                    String shouldIncomeText = "￥" + FrameUtilBigDecimal.bigDecimal2String_2(shouldIncomeAmount);
                    builder = buildColoredText(orderIncome, shouldIncomeText, R.color.common_white, R.color.common_white);
                    _holder.tvRevenueIncome.setText(builder);
                    break;
                }
            }

            // 订单数量
            String orderCountText = "订单数量" + "\n";
            String orderCountData = String.valueOf(orderCount);
            builder = buildColoredText(orderCountText, orderCountData, R.color.common_white, R.color.common_white);
            _holder.tvOrderCount.setText(builder);

            // 退货订单
            String refundCountText = "退货订单" + "\n";
            String refundCountData = String.valueOf(orderRefundCount);
            builder = buildColoredText(refundCountText, refundCountData, R.color.common_white, R.color.common_white);
            _holder.tvOrderRefundCount.setText(builder);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, so the RecyclerView controls when they are
        // added.
        return new HandOverWorkRecordAdapter.Holder(inflater.inflate(R.layout.item_hand_over_work_record, parent, false));
    }

    @Override
    public void setDataList(List<WorkRecordData> dataList) {
        // Clearing the checks before the superclass replaces the list stops records from the old
        // list staying checked.
        checkedItems.clear(); // 清空之前选中的项
        super.setDataList(dataList); // 调用父类方法设置数据列表
    }

    // 统计其他支付
    public BigDecimal sumPayAmounts(List<PayTypeAmount> payAmounts) {
        BigDecimal bigDecimal = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        if (payAmounts != null) {
            for (PayTypeAmount payAmount : payAmounts) {
                bigDecimal = bigDecimal.add(FrameUtilBigDecimal.getBigDecimal(payAmount.getAmount()));
            }
        }
        return bigDecimal;
    }


    /**
     * Joins a label and a value into one styled text, each part with its own foreground colour.
     * Exclusive span bounds stop the label's colour from spreading onto the appended value. For
     * example, "订单数量\n" and "3" show the label in color1 and the 3 in color2.
     */
    private SpannableStringBuilder buildColoredText(String text1, String text2, int color1, int color2) {
        SpannableStringBuilder content = new SpannableStringBuilder(text1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(color1));
        content.setSpan(foregroundColorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder content2 = new SpannableStringBuilder(text2);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(color2));
        content2.setSpan(foregroundColorSpan2, 0, content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(content2);
        return content;
    }

    /**
     * Only stores the reference; the row highlight changes at the next bind, so the caller has to
     * refresh the list.
     */
    public void setSelectedItem(WorkRecordData item) {
        this.selectedItem = item;
    }

    /**
     * Returns the adapter's own list, not a copy, so a change made by the caller changes the
     * checked state without rebinding the rows.
     */
    public ArrayList<WorkRecordData> getCheckedItems() {
        return checkedItems;
    }

    /**
     * The fields are package-private so the generated binding class can assign them during
     * ButterKnife.bind.
     */
    class Holder extends FrameRecyclerHolder {

        CheckBox cbSelected;
        TextView tvName;
        TextView tvRevenueIncome;
        TextView tvOrderCount;
        TextView tvOrderRefundCount;
        LinearLayout llRevenue;
        TextView tvStartTime;
        TextView tvEndTime;
        ConstraintLayout clBackground;

        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

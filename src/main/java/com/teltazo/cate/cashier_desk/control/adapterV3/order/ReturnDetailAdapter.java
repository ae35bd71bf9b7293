/*
 * Lists order detail lines for a return, one row each with an index, the name with any cancel
 * reason, the line amount, the remaining count and the count applied for cancellation. The minus
 * and add buttons move one unit between those two counts on the OrderDetailData itself, redraw
 * that row and call the optional CountChangeListener. A selected item, set by reference, gets a
 * tinted background.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class ReturnDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {
    private MainActivity mainActivity;

    private OrderDetailData selectedItem;
    private CountChangeListener changeListener;

    public ReturnDetailAdapter(MainActivity context, ArrayList<OrderDetailData> datas) {
        super(context, datas);
        mainActivity = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder vh = (Holder) holder;

        OrderDetailData detailData = getItem(position);
        vh.tvIndex.setTag(detailData);
        // The index is one-based, so position 0 shows 1.
        vh.tvIndex.setText(String.valueOf(position + 1));
        // A non-empty cancel reason is appended in parentheses after the name, behind a fixed
        // label.
        if (detailData.getCancelReasonText().isEmpty()) {
            vh.tvName.setText(detailData.getProductName());
        } else {
            vh.tvName.setText(detailData.getProductName() + "(退菜原因：" + detailData.getCancelReasonText() + ")");
        }
        // The amount is getAmountWithPrivilege times the remaining count; for example, 8.5 each
        // with a count of 3 gives 25.5 before formatting. It changes as units move to the cancel
        // count.
        vh.tvAmount.setText(
                String.format(
                        mainActivity.getResources().getString(R.string.format_rmb_blank),
                        FrameUtilBigDecimal.bigDecimal2String_2(detailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount()))))
                )
        );
        vh.tvRemainCount.setText(String.valueOf(detailData.getCount()));
        vh.tvChangeCount.setText(String.valueOf(detailData.getApplyCancelCount()));

        // Listeners are set again on every bind, so they capture this row's item and position.
        // Minus moves one unit from the cancel count back to the remaining count and does nothing
        // at zero.
        vh.ibMinus.setOnClickListener(view -> {
            if (detailData.getApplyCancelCount() > 0) {
                detailData.setCount(detailData.getCount() + 1);
                detailData.setApplyCancelCount(detailData.getApplyCancelCount() - 1);
                notifyItemChanged(position);

                if (changeListener != null) {
                    changeListener.onCountChanged();
                }
            }
        });
        // Moves one unit from the remaining count to the cancel count and does nothing when none
        // remain; for example, count 2 and cancel 0 become 1 and 1. Both buttons keep the sum of
        // the two counts unchanged.
        vh.ibAdd.setOnClickListener(view -> {
            if (detailData.getCount() > 0) {
                detailData.setCount(detailData.getCount() - 1);
                detailData.setApplyCancelCount(detailData.getApplyCancelCount() + 1);
                notifyItemChanged(position);

                if (changeListener != null) {
                    changeListener.onCountChanged();
                }
            }
        });

        // Compares by reference and sets a color in both branches, so a recycled row drops an old
        // tint.
        if (detailData == selectedItem) {
            vh.llBackground.setBackgroundColor(mainActivity.getResources().getColor(R.color.common_orange_bg_60_transparent));
        } else {
            vh.llBackground.setBackgroundColor(mainActivity.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_detail_change_table, parent, false));
    }

    /**
     * Stores only; rows redraw only after the caller notifies the adapter.
     */
    public void setSelectedItem(OrderDetailData selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setChangeListener(CountChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public class Holder extends FrameRecyclerHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvAmount;
        TextView tvRemainCount;
        ImageButton ibMinus;
        TextView tvChangeCount;
        ImageButton ibAdd;
        LinearLayout llBackground;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with no arguments after each one-unit move that succeeds, so the listener must read
     * the new counts from the data.
     */
    public interface CountChangeListener {
        void onCountChanged();
    }
}

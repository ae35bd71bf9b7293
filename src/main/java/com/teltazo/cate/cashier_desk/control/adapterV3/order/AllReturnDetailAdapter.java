/*
 * Shows returned order lines in a RecyclerView, one row per OrderDetailData. onCreateViewHolder
 * inflates item_all_return_detail into a Holder, whose constructor has ButterKnife fill its four
 * text views. onBindViewHolder then writes the item at that position into those views.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class AllReturnDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {

    private MainActivity activity;

    public AllReturnDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> dataList) {
        super(activity, dataList);

        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;

        OrderDetailData orderDetailData = getItem(position);
        // The item is stored as the index view's tag, so a handler that only has the row view can
        // read the data back.
        viewHolder.tvIndex.setTag(orderDetailData);

        // Positions start at zero and the shown number starts at one, so position 0 displays 1.
        viewHolder.tvIndex.setText(String.valueOf(position + 1));

        // With an empty cancel reason only the product name shows; otherwise the reason follows
        // the name in parentheses after a fixed label.
        if (orderDetailData.getCancelReasonText().isEmpty()) {
            viewHolder.tvName.setText(orderDetailData.getProductName());
        } else {
            viewHolder.tvName.setText(orderDetailData.getProductName() + "(退菜原因：" + orderDetailData.getCancelReasonText() + ")");
        }

        // The amount string resource is a format pattern filled with getTrueAmount, while the
        // count column shows getCount as plain text.
        viewHolder.tvAmount.setText(String.format(activity.getResources().getString(R.string.amount), orderDetailData.getTrueAmount()));
        viewHolder.tvRemainCount.setText(String.valueOf(orderDetailData.getCount()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_all_return_detail, viewGroup, false));
    }

    public class Holder extends FrameRecyclerHolder {

        TextView tvIndex;
        TextView tvName;
        TextView tvAmount;
        TextView tvRemainCount;

        public Holder(View itemView) {
            super(itemView);
            // Relies on the matching Holder_ViewBinding, so a missing id in item_all_return_detail
            // throws here at row creation.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows order detail lines in a RecyclerView as numbered rows with product name and quantity.
 * onCreateViewHolder inflates item_hand_up_detail and wraps it in an OrderHolder, whose
 * constructor fills its text views through ButterKnife. onBindViewHolder then takes the row's
 * OrderDetailData from the base adapter's list via getItem and writes it into those views.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class HandOrderDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {
    private OrderInfoData orderInfo = null;

    public HandOrderDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> datas) {
        super(activity, datas);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(inflater.inflate(R.layout.item_hand_up_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OrderHolder instances, whatever
        // the view type.
        OrderHolder orderHolder = (OrderHolder) holder;
        OrderDetailData orderDetail = getItem(position);
        // Row numbers are one-based: position 0 shows "1".
        orderHolder.tvIndex.setText(String.valueOf(position + 1));
        orderHolder.tvName.setText(orderDetail.getProductName());
        orderHolder.tvCount.setText(String.valueOf(orderDetail.getCount()));
    }

    public class OrderHolder extends FrameRecyclerHolder {

        TextView tvIndex;
        TextView tvName;
        TextView tvCount;

        /**
         * The holder fields stay package-private so the matching binding class in this package can
         * assign them.
         */
        OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

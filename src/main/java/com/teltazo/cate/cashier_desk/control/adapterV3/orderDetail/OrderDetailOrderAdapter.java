/*
 * Lists orders in a RecyclerView, where each row nests an ExpandableListView of that order's
 * detail groups backed by an OrderDetailDetailAdapter. A header with table name, order id and
 * creation time is shown only when the list holds more than one order. Tapping a row stores that
 * row's order in selectedOrder and redraws every row. Within each row, an expand listener keeps at
 * most one group open by remembering the last expanded group in the list view's tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.orderDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class OrderDetailOrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {

    private MainActivity activity;
    private OrderInfoData selectedOrder = null;

    public OrderDetailOrderAdapter(MainActivity activity, ArrayList<OrderInfoData> orderInfoData) {
        super(activity, orderInfoData);
        this.activity = activity;
        // Expects the clicked row to contain a view with id rb_name whose tag is an OrderInfoData;
        // a null tag stores null, and notifyDataSetChanged then rebinds all rows.
        setOnItemClickListener(view -> {
            selectedOrder = (OrderInfoData) view.findViewById(R.id.rb_name).getTag();
            notifyDataSetChanged();
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(inflater.inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        OrderInfoData orderInfoData = getItem(position);
        // With a single order, the header is hidden. With two or more orders, every row shows its
        // own header, so rows can be told apart.
        if (getItemCount() > 1) {
            orderHolder.llTop.setVisibility(View.VISIBLE);
            orderHolder.tvTableName.setText(orderInfoData.getTableName());
            orderHolder.tvOrderId.setText("订单号：" + orderInfoData.get_id());
            orderHolder.tvCreateTime.setText("下单时间：" +orderInfoData.getCreateTime());
        } else {
            orderHolder.llTop.setVisibility(View.GONE);
        }

        // A new detail adapter and new listeners are attached on every bind, so a recycled row
        // shows only the order at its current position.
        orderHolder.elOrderDetail.setAdapter(new OrderDetailDetailAdapter(activity, orderInfoData.getOrderDetailDatas()));
        // groups without sub-details consume the click and never expand
        orderHolder.elOrderDetail.setOnGroupClickListener((parent, v, groupPosition, id) -> orderInfoData.getOrderDetailDatas().get(groupPosition).getOrderDetailDatas().size() == 0);
        // keep only one group expanded at a time
        orderHolder.elOrderDetail.setOnGroupExpandListener(groupPosition -> {
            // The tag holds the last expanded group index as a boxed Integer and is null before
            // the first expansion. Example: with group 2 open, expanding group 5 finds tag 2,
            // which is not 5, so group 2 collapses and the tag becomes 5.
            if (orderHolder.elOrderDetail.getTag() != null && ((int) orderHolder.elOrderDetail.getTag()) != groupPosition) {
                orderHolder.elOrderDetail.collapseGroup((int) orderHolder.elOrderDetail.getTag());
            }
            orderHolder.elOrderDetail.setTag(groupPosition);
        });
    }


    /**
     * The fields are package-private so that OrderDetailOrderAdapter$OrderHolder_ViewBinding can
     * assign them when ButterKnife.bind runs in the constructor.
     */
    public class OrderHolder extends FrameRecyclerAdapter<OrderInfoData>.FrameRecyclerHolder {
        TextView tvTableName;
        TextView tvOrderId;
        TextView tvCreateTime;
        ExpandableListView elOrderDetail;
        LinearLayout llTop;

        public OrderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Lists orders with quantity and amount totals worked out from each order's detail lines. Each row
 * shows part of the order id, the returned item count and value, the ordered item count and value,
 * and a button. The button passes the order to an optional listener set through
 * setReturnDetailListener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @Describe 订单管理-订单列表
 */

public class OrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {
    private MainActivity activity;
    /**
     * Optional; the click handler reads it at click time, so it can be set after rows are bound.
     */
    private OnReturnDetailListener listener;

    public OrderAdapter(MainActivity activity, ArrayList<OrderInfoData> orderInfoData) {
        super(activity, orderInfoData);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder _holder = (Holder) holder;
        OrderInfoData _orderInfoData = getItem(position);
        _holder.tvOrderId.setTag(_orderInfoData);
        // Shows characters 12 to 18 of the id string; an id string shorter than 19 characters
        // throws while binding.
        _holder.tvOrderId.setText(String.valueOf(_orderInfoData.get_id()).substring(12, 19));

        // Cancelled and refunded quantities both count as returns. For example, a line with base
        // price 12, count 2 and refundCount 1 adds 2 items worth 24 to the order totals and 1 item
        // worth 12 to the return totals. Each amount is the base price times the quantity, and
        // quantities of zero or less are skipped.
        BigDecimal returnAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        BigDecimal orderAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        int returnCount = 0;
        int orderCount = 0;
        for (OrderDetailData orderDetailData : _orderInfoData.getOrderDetailDatas()) {
            if (orderDetailData.getCancelCount() > 0) {
                returnCount += orderDetailData.getCancelCount();
                returnAmount = returnAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCancelCount()))));
            }
            if (orderDetailData.getRefundCount() > 0) {
                returnCount += orderDetailData.getRefundCount();
                returnAmount = returnAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getRefundCount()))));
            }
            if (orderDetailData.getCount() > 0) {
                orderCount += orderDetailData.getCount();
                orderAmount = orderAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()).multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))));
            }
        }
        _holder.tvReturnCount.setText(String.valueOf(returnCount));
        // Both amounts go through bigDecimal2String_2 and the format_rmb_blank string resource.
        _holder.tvReturnAmount.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(returnAmount)));
        _holder.tvProductCount.setText(String.valueOf(orderCount));
        _holder.tvOrderAmount.setText(String.format(activity.getResources().getString(R.string.format_rmb_blank), FrameUtilBigDecimal.bigDecimal2String_2(orderAmount)));
        // The listener is attached again on each bind so a recycled row reports its current order.
        _holder.btnReturnDetail.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReturnDetailClick(_orderInfoData);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_order, parent, false));
    }

    class Holder extends FrameRecyclerHolder {
        TextView tvOrderId;
        TextView tvReturnCount;
        TextView tvReturnAmount;
        TextView tvProductCount;
        TextView tvOrderAmount;
        Button btnReturnDetail;
        LinearLayout llBackground;

        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the button's clicks into no-ops.
     */
    public void setReturnDetailListener(OnReturnDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row's return-detail button; it receives the order bound to that row.
     */
    public interface OnReturnDetailListener {
        void onReturnDetailClick(OrderInfoData orderInfoData);
    }
}

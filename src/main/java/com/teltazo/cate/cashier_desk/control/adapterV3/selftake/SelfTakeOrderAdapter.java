/*
 * Binds order rows for a RecyclerView. Each OrderInfoData shows its one-based position, booking
 * time, a slice of its id, nickname, telephone, delivery status, a payment or after-sale badge, a
 * source icon and its creation time. A null item shows a loading bar in place of the row. The
 * caller names one order through setSelectedOrder. Each bind compares every item with it by
 * reference and gives that row an orange background with white text; every other row gets a
 * transparent background with normal text.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.selftake;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class SelfTakeOrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {
    private MainActivity activity;
    /**
     * The row to draw highlighted. It is matched by object identity, not equals, so it must be the
     * same instance held in the adapter's list.
     */
    private OrderInfoData selectedOrder;

    public SelfTakeOrderAdapter(MainActivity selfTakeActivity, ArrayList<OrderInfoData> arrayList) {
        super(selfTakeActivity, arrayList);
        this.activity = selfTakeActivity;
    }

    /**
     * Only stores the reference. Rows change colour after the caller triggers a rebind, such as
     * notifyDataSetChanged.
     */
    public void setSelectedOrder(OrderInfoData orderInfoData) {
        this.selectedOrder = orderInfoData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        OrderInfoData orderInfoData = getItem(position);
        if (orderInfoData != null) {
            // The tag lets code that handles the row view get the bound order back.
            orderViewHolder.itemView.setTag(orderInfoData);
            // The displayed index is one-based: position 0 shows 1.
            orderViewHolder.indexText.setText(String.valueOf(position + 1));
            // A booking time equal to this fixed sentinel counts as no booking and gets the same
            // placeholder label as a missing time.
            if ("2010-01-01 08:00:00".equals(orderInfoData.getBookingTime())) {
                orderViewHolder.timeText.setText(this.activity.getResources().getString(R.string.label_line_line));
            } else if (orderInfoData.getBookingTime() == null || orderInfoData.getBookingTime().length() < 16) {
                orderViewHolder.timeText.setText(this.activity.getResources().getString(R.string.label_line_line));
            } else {
                // Takes characters 11 to 15. In a timestamp laid out like the sentinel (date,
                // space, then hour:minute:second), these are the hour and minute.
                orderViewHolder.timeText.setText(orderInfoData.getBookingTime().substring(11, 16));
            }
            // Shows six characters, positions 13 to 18, of the id's text. The id's string form
            // must be at least 19 characters long or substring throws.
            orderViewHolder.orderIdText.setText(String.valueOf(orderInfoData.get_id()).substring(13, 19));
            orderViewHolder.nicknameText.setText(orderInfoData.getNickname());
            orderViewHolder.telephoneText.setText(orderInfoData.getTelephone());
            // Statuses 1 to 5 each pick their own label_fast_type string. Any other value sets no
            // text.
            switch (orderInfoData.getDeliverStatus()) {
                case 1:
                    orderViewHolder.statusText.setText(R.string.label_fast_type1);
                    break;
                case 2:
                    orderViewHolder.statusText.setText(R.string.label_fast_type2);
                    break;
                case 3:
                    orderViewHolder.statusText.setText(R.string.label_fast_type3);
                    break;
                case 4:
                    orderViewHolder.statusText.setText(R.string.label_fast_type4);
                    break;
                case 5:
                    orderViewHolder.statusText.setText(R.string.label_fast_type5);
                    break;
            }
            // Trade data decides the badge. With no trade data, the row shows
            // label_take_food_arrive_pay. An after-sale status above zero shows that status's text
            // from ApplicationResources. Otherwise it shows label_take_food_had_paid, each with
            // its own background.
            OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
            if (orderTradeData != null) {
                if (orderTradeData.getAfterSaleStatus() > 0) {
                    // A format of "%s" only turns the looked-up status into text.
                    orderViewHolder.afterSaleText.setText(String.format("%s", new Object[]{ApplicationResources.getInstance().getAfterSaleStatus(orderTradeData.getAfterSaleStatus())}));
                    orderViewHolder.afterSaleText.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_activity_adapter));
                } else {
                    orderViewHolder.afterSaleText.setText(this.activity.getResources().getString(R.string.label_take_food_had_paid));
                    orderViewHolder.afterSaleText.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_status_text));
                }
            } else {
                orderViewHolder.afterSaleText.setText(this.activity.getResources().getString(R.string.label_take_food_arrive_pay));
                orderViewHolder.afterSaleText.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_status_text_5));
            }
            // orderFrom is one-based: value 1 picks entry 0 of TAKE_OUT_ORDER_FROM. It must lie
            // between 1 and the array length.
            orderViewHolder.sourceImage.setImageResource(ApplicationConfig.TAKE_OUT_ORDER_FROM[orderInfoData.getOrderFrom() - 1]);
            // Keeps the first 16 characters of the creation time, so the string needs at least
            // that many.
            orderViewHolder.createTimeText.setText(orderInfoData.getCreateTime().substring(0, 16));
            // Identity check against the stored selection, so an equal but separate object is not
            // highlighted.
            if (orderInfoData == this.selectedOrder) {
                orderViewHolder.rowLayout.setBackgroundResource(R.color.common_orange_bg_60_transparent);
                applyHighlightTextColor(orderViewHolder);
            } else {
                orderViewHolder.rowLayout.setBackgroundResource(R.color.common_transparent);
                applyNormalTextColor(orderViewHolder);
            }
            // Both visibilities are set on every bind because a recycled holder may previously
            // have shown a null placeholder.
            orderViewHolder.rowLayout.setVisibility(View.VISIBLE);
            orderViewHolder.loadingBar.setVisibility(View.GONE);
            return;
        }
        // A null item is a placeholder: the content row is hidden and the loading bar shown.
        orderViewHolder.rowLayout.setVisibility(View.GONE);
        orderViewHolder.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new OrderViewHolder(this.inflater.inflate(R.layout.item_self_take_order, viewGroup, false));
    }

    /**
     * Resets the seven text fields to common_text. The after-sale badge keeps the colours its
     * background gives it.
     */
    private void applyNormalTextColor(OrderViewHolder orderViewHolder) {
        orderViewHolder.indexText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.timeText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.orderIdText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.nicknameText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.telephoneText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.statusText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
        orderViewHolder.createTimeText.setTextColor(this.activity.getResources().getColor(R.color.common_text));
    }

    /**
     * Counterpart for the selected row: the same seven fields in white, against the orange row
     * background.
     */
    private void applyHighlightTextColor(OrderViewHolder orderViewHolder) {
        orderViewHolder.indexText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.timeText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.orderIdText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.nicknameText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.telephoneText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.statusText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
        orderViewHolder.createTimeText.setTextColor(this.activity.getResources().getColor(R.color.common_white));
    }

    /**
     * The views are looked up in field initializers, which Java runs after super(itemView)
     * returns, so the holder already has its view.
     */
    private class OrderViewHolder extends FrameRecyclerHolder {
        TextView afterSaleText = ((TextView)this.findViewById(R.id.tv_afterSale));
        TextView createTimeText = ((TextView)this.findViewById(R.id.tv_create_time));
        TextView indexText = ((TextView)this.findViewById(R.id.tv_index));
        ProgressBar loadingBar = ((ProgressBar)this.findViewById(R.id.pb_loading));
        TextView nicknameText = ((TextView)this.findViewById(R.id.tv_nickname));
        TextView orderIdText = ((TextView)this.findViewById(R.id.tv_orderId));
        LinearLayout rowLayout = ((LinearLayout)this.findViewById(R.id.ll_content));
        TextView statusText = ((TextView)this.findViewById(R.id.tv_status));
        ImageView sourceImage = ((ImageView)this.findViewById(R.id.iv_source));
        TextView telephoneText = ((TextView)this.findViewById(R.id.tv_telephone));
        TextView timeText = ((TextView)this.findViewById(R.id.tv_time));

        private OrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}

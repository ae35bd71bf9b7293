/*
 * Shows one order per row. Each bind reads an OrderInfoData item and writes its source icon,
 * amount, status badge, table name, shortened order number and staff name into a MyHolder.
 * onCreateNormalViewHolder inflates the row layout and lets MyHolder fill its fields through
 * ButterKnife. onBindNormalViewHolder then runs for each shown position on holders that are reused
 * across items.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class EatInMultiOrderAdapter extends MyAdapter<OrderInfoData, EatInMultiOrderAdapter.MyHolder> {
    @Override
    public void onBindNormalViewHolder(MyHolder holder, int position) {
        OrderInfoData orderInfoData = getItem(position);
        // The order itself is stored as the tag of the table-name view, so code holding that view
        // can read back the item bound at that moment.
        holder.tvOrderTable.setTag(orderInfoData);
        // Each source code from 1 to 4 picks its own drawable. Any other value leaves whatever
        // image the reused view showed last.
        switch (orderInfoData.getOrderFrom()) {
            case 1:
                holder.ivOrderFrom.setImageResource(R.drawable.shape_order_from_pc);
                break;
            case 2:
                holder.ivOrderFrom.setImageResource(R.drawable.shape_order_from_xcx);
                break;
            case 3:
                holder.ivOrderFrom.setImageResource(R.drawable.shape_order_from_j);
                break;
            case 4:
                holder.ivOrderFrom.setImageResource(R.drawable.shape_order_from_pc_l);
                break;
        }
        // The amount comes from the static helper, which works on the order's detail lines rather
        // than a stored total. It is shown after a ￥ sign.
        BigDecimal amount = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());
        holder.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount));
        // Each listed status code sets text, text colour and background together, so a reused row
        // keeps no styling from its last item. A code outside 1 to 5 leaves that old badge
        // unchanged.
        switch (orderInfoData.getDeliverStatus()) {
            case 1:
                holder.tvOrderStatus.setText(R.string.str_wait_pay);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_order_status_2);
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                break;
            case 2:
            case 4:
                // For codes 2 and 4, a non-zero trade id chooses between two badges: the
                // re-checkout badge when getIsReCheckout equals CateTableData.TRUE, and
                // label_fast_type7 otherwise. A zero trade id shows the wait-sign badge.
                if (orderInfoData.getTradeId() != 0) {
                    if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {//需要重新结账
                        holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        holder.tvOrderStatus.setText("待重新结账");
                        holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_wait_sign);
                    } else {
                        holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        holder.tvOrderStatus.setText(R.string.label_fast_type7);
                        holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_status_text_10);
                    }
                } else {
                    holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                    holder.tvOrderStatus.setText(R.string.str_wait_sign);
                    holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_wait_sign);
                }
                break;
            case 3:
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                holder.tvOrderStatus.setText(R.string.label_fast_type3);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_order_status);
                break;
            case 5:
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                holder.tvOrderStatus.setText(R.string.str_trade_success);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_order_status);
                break;
        }
        // An empty table name shows the placeholder string. A null name would throw
        // NullPointerException here, as would a null username below.
        if (orderInfoData.getTableName().isEmpty()) {//桌位名称
            holder.tvOrderTable.setText(R.string.str_notify_empty_msg);
        } else {
            holder.tvOrderTable.setText(orderInfoData.getTableName());
        }
        String orderId = String.valueOf(orderInfoData.get_id());
        // Only ids of at least 19 characters show a number, made of the 7 characters at indices 12
        // to 18. For example, 1234567890123456789 shows No.3456789, and characters past index 18
        // are dropped. Shorter ids show the placeholder.
        if (orderId.length() > 18) {
            holder.tvOrderId.setText("No." + orderId.substring(12, 19));
        } else {
            holder.tvOrderId.setText(R.string.str_notify_empty_msg);
        }

        if (orderInfoData.getUsername().isEmpty()) {//操作员姓名
            holder.tvStaffName.setText(R.string.str_notify_empty_msg);
        } else {
            holder.tvStaffName.setText(orderInfoData.getUsername());
        }
    }

    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the
        // RecyclerView attaches the row itself.
        return new MyHolder(mLayoutInflater.inflate(R.layout.adapter_v3_multi_eat_in_order, parent, false));
    }

    public class MyHolder extends MyAdapter.NormalViewHolder {
        ImageView ivOrderFrom;
        TextView tvOrderStatus;
        TextView tvOrderAmount;
        TextView tvOrderTable;
        TextView tvOrderId;
        TextView tvStaffName;
        ConstraintLayout clBackground;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the fields above from itemView through the matching ViewBinding class. A
            // missing view id fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}

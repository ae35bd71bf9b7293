/*
 * Fills each row of an OrderInfoData list with the order's source icon, daily serial number,
 * status badge, total amount, table name, shortened id and staff name. MyAdapter calls
 * onCreateNormalViewHolder to inflate a row and build a MyHolder, whose constructor binds its
 * fields through ButterKnife. onBindNormalViewHolder then reads the item at the position and
 * writes those fields. The order object itself is stored as the tag of the table text view, so
 * code holding the row view can get the order back.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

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

public class FastOrderAdapter extends MyAdapter<OrderInfoData, FastOrderAdapter.MyHolder> {
    @Override
    public void onBindNormalViewHolder(MyHolder holder, int position) {
        OrderInfoData orderInfoData = getItem(position);
        // The tag is reset on every bind, so a recycled row never carries the previous order.
        holder.tvOrderTable.setTag(orderInfoData);
        // icon for the channel the order came from
        switch (orderInfoData.getOrderFrom()) {
            // Values outside 1 to 4 leave the image untouched, so a recycled row keeps whatever
            // icon it last showed.
            case 1:
                holder.ivOrderFrom.setImageResource(R.drawable.fast_p_kuai);
                break;
            case 2:
                holder.ivOrderFrom.setImageResource(R.drawable.fast_p_wei);
                break;
            case 3:
                holder.ivOrderFrom.setImageResource(R.drawable.fast_p_hua);
                break;
            case 4:
                holder.ivOrderFrom.setImageResource(R.drawable.fast_p_dan);
                break;
        }
        // The total is computed over the order's detail lines by getAllAmountWithPrivilege,
        // formatted by bigDecimal2String_2 and prefixed with the ￥ sign.
        BigDecimal bigDecimal = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());
        holder.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(bigDecimal));
        holder.tvOrderDailyNumber.setText(orderInfoData.getDailySerialNumber());
        // Statuses 2 and 4 share one branch that splits on the trade id. A nonzero id shows
        // alreadyPayed on the random4 badge, or the literal red re-checkout text when
        // getIsReCheckout equals CateTableData.TRUE. A zero id shows unPay in red. Any status
        // value not listed leaves the text, colour and background as the recycled row had them.
        switch (orderInfoData.getDeliverStatus()) {
            case 2:
            case 4:
                if (orderInfoData.getTradeId() != 0l) {
                    if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                        holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.whiteChi));
                        holder.tvOrderStatus.setText("待重新结账");
                        holder.tvOrderStatus.setBackgroundResource(R.drawable.f_red_r_0);
                    } else {
                        holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.whiteChi));
                        holder.tvOrderStatus.setText(R.string.alreadyPayed);
                        holder.tvOrderStatus.setBackgroundResource(R.drawable.f_random4);
                    }
                } else {
                    holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.whiteChi));
                    holder.tvOrderStatus.setText(R.string.unPay);
                    holder.tvOrderStatus.setBackgroundResource(R.drawable.f_red_r_0);
                }
                break;
            // Status 1 gets white text on an orange badge, while 3 and 5 below get gray text on a
            // gray badge with their own strings.
            case 1:
                holder.tvOrderStatus.setBackgroundResource(R.drawable.f_orange_r_0);
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.whiteChi));
                holder.tvOrderStatus.setText(R.string.orderStatus2);
                break;
            case 3:
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.textGray));
                holder.tvOrderStatus.setText(R.string.cancelApplying);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.f_gray_r_0);
                break;
            case 5:
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.textGray));
                holder.tvOrderStatus.setText(R.string.requestCanceled);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.f_gray_r_0);
                break;
        }
        // An empty table name shows the null_info string rather than a blank cell.
        if (orderInfoData.getTableName().isEmpty()) {
            holder.tvOrderTable.setText(R.string.null_info);
        } else {
            holder.tvOrderTable.setText(orderInfoData.getTableName());
        }
        // show a short part of the long order id
        String orderCard = orderInfoData.get_id() + "";
        // Only ids of 19 or more characters are shortened. For a 20-character id, substring(12,
        // 19) takes the seven characters at indexes 12 to 18 and shows "No." plus those seven. An
        // id of 18 characters or fewer shows null_info instead.
        if (orderCard.length() > 18) {
            holder.tvOrderId.setText("No." + orderCard.substring(12, 19));
        } else {
            holder.tvOrderId.setText(R.string.null_info);
        }
        if (orderInfoData.getUsername().isEmpty()) {
            holder.tvStaffName.setText(R.string.null_info);
        } else {
            holder.tvStaffName.setText(orderInfoData.getUsername());
        }
    }

    @Override
    public MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params but is left for the
        // RecyclerView to attach.
        return new MyHolder(mLayoutInflater.inflate(R.layout.adapter_order_list_2, parent, false));
    }

    /**
     * Non-static inner holder. Its package-private fields are set from the row's view ids by the
     * binding class when ButterKnife.bind runs in the constructor.
     */
    public class MyHolder extends MyAdapter.NormalViewHolder {
        ImageView ivOrderFrom;

        TextView tvOrderId;

        TextView tvOrderDailyNumber;

        TextView tvOrderStatus;

        TextView tvOrderAmount;

        TextView tvOrderTable;

        TextView tvStaffName;

        ConstraintLayout clBackground;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists the orders of one table, one per row. Each row shows a running number from 1, the full
 * order id, the creation time, the amount from OrderInfoData.getAllAmountWithPrivilege and a
 * status badge. The MainActivity passed to the constructor supplies resources for some status
 * branches, while the others read them through getRecyclerView(). Rows are inflated in
 * onCreateNormalViewHolder and reused by onBindNormalViewHolder for each position.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class EatInMultiOrderInTableAdapter extends MyAdapter<OrderInfoData, EatInMultiOrderInTableAdapter.MyHolder> {

    /**
     * Used only for getResources() calls in the status switch.
     */
    private MainActivity activity;
    public EatInMultiOrderInTableAdapter(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBindNormalViewHolder(MyHolder holder, int position) {
        OrderInfoData orderInfoData = getItem(position);
        // Puts the bound order on the index view as its tag, where code holding that view can read
        // it back.
        holder.tvIndex.setTag(orderInfoData);
        // Positions start at zero, so the first row shows 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        // The whole id is shown, with no shortening.
        holder.tvOrderId.setText("No."+orderInfoData.get_id()); //流水
        holder.tvCreateTime.setText("下单时间："+orderInfoData.getCreateTime()); //创建时间
        BigDecimal amount = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());
        holder.tvOrderAmount.setText("￥"+ FrameUtilBigDecimal.bigDecimal2String_2(amount)); //总金额
        // Code 1 shows the wait-pay badge, and codes 3 and 5 each show their own badge with
        // common_text colour. Codes outside 1 to 5 leave the previous item's text and style.
        switch (orderInfoData.getDeliverStatus()){
            case 1:
                holder.tvOrderStatus.setText(R.string.str_wait_pay);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_order_status_2);
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                break;
            case 2:
                // With a non-zero trade id, code 2 shows the re-checkout badge if getIsReCheckout
                // equals CateTableData.TRUE, and otherwise the same label_fast_type10 badge as
                // code 4. With a zero trade id it shows the wait-sign badge.
                if (orderInfoData.getTradeId() != 0) {
                    if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                        holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_white));
                        holder.tvOrderStatus.setText("待重新结账");
                        holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_wait_sign);                    } else {
                        holder.tvOrderStatus.setText(R.string.label_fast_type10);
                        holder.tvOrderStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_order_status));
                        holder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.common_text));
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
            // Code 4 shows label_fast_type10 directly, without the trade-id checks that code 2
            // applies.
            case 4:
                holder.tvOrderStatus.setText(R.string.label_fast_type10);
                holder.tvOrderStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_order_status));
                holder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.common_text));
                break;
            case 5:
                holder.tvOrderStatus.setTextColor(getRecyclerView().getResources().getColor(R.color.common_text));
                holder.tvOrderStatus.setText(R.string.str_trade_success);
                holder.tvOrderStatus.setBackgroundResource(R.drawable.bg_order_status);
                break;
        }
    }

    @Override
    public EatInMultiOrderInTableAdapter.MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only provides layout parameters and the
        // RecyclerView adds the row.
        return new EatInMultiOrderInTableAdapter.MyHolder(mLayoutInflater.inflate(R.layout.adapter_v3_multi_eat_in_order_in_table, parent, false));
    }

    public class MyHolder extends MyAdapter.NormalViewHolder {
        TextView tvIndex;
        TextView tvOrderId;
        TextView tvCreateTime;
        TextView tvOrderAmount;
        TextView tvOrderStatus;
        ImageView ivDetail;
        ConstraintLayout clBackground;

        public MyHolder(View itemView) {
            super(itemView);
            // Assigns the seven fields through EatInMultiOrderInTableAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

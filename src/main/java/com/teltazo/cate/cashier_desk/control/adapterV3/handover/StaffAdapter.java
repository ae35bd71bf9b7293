/*
 * Lists staff accounts in a RecyclerView, each row giving an index, the real name, how many orders
 * the account has, the summed base-price amount of those orders and how many of them contain a
 * returned line. The totals are recomputed from the account's orders on every bind.
 * setSelectedStaff only records the account, and rows show the highlight when they are next bound.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StaffAdapter extends FrameRecyclerAdapter<StaffAccountData> {

    private MainActivity activity;

    /**
     * Compared by reference at bind time. When null, every row gets the unselected colour.
     */
    private StaffAccountData selectedStaff;

    public StaffAdapter(MainActivity activity, ArrayList<StaffAccountData> staffs) {
        super(activity, staffs);
        this.activity = activity;

    }

    public void setSelectedStaff(StaffAccountData selectedStaff) {
        this.selectedStaff = selectedStaff;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_handover_staff, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cHolder, int position) {
        Holder holder = (Holder) cHolder;
        StaffAccountData data = getItem(position);

        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvIndex.setTag(data);

        holder.tvStaffName.setText(data.getRealName());

        ArrayList<OrderInfoData> orderInfoDatas = data.getOrderInfoDataList();
        // getOrderInfoDataList must not return null. An empty list shows 0 orders and adds nothing
        // to the total.
        holder.tvOrderCount.setText(String.valueOf(orderInfoDatas.size()));

        BigDecimal totalAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        int returnOrderCount = 0;

        for (OrderInfoData order : orderInfoDatas) {

            boolean orderHasReturn = false;

            for (OrderDetailData detail : order.getOrderDetailDatas()) {

                // Once a line with a cancel or refund count above zero is seen, later lines skip
                // this test but still feed the amount.
                if (!orderHasReturn) {
                    int cancelCount = detail.getCancelCount();
                    int refundCount = detail.getRefundCount();
                    if (cancelCount > 0 || refundCount > 0) orderHasReturn = true;
                }

                int count = detail.getCount();
                BigDecimal price = FrameUtilBigDecimal.getBigDecimal(detail.getBasePrice());
                BigDecimal amount = price.multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(count)));
                totalAmount = totalAmount.add(amount);
            }

            // Counts orders, not lines, so an order with three returned lines adds one.
            if (orderHasReturn) returnOrderCount++;
        }

        holder.tvOrderAmount.setText(String.format(activity.getResources().getString(R.string.handover_order_amount), FrameUtilBigDecimal.bigDecimal2String_2(totalAmount)));
        holder.tvOrderReturnCount.setText(String.valueOf(returnOrderCount));

        // Both branches set a colour, so a recycled row drops an old highlight.
        if (data == selectedStaff)
            holder.llBackground.setBackgroundColor(activity.getResources().getColor(R.color.menuItemSelected));
        else
            holder.llBackground.setBackgroundColor(activity.getResources().getColor(R.color.menuItemUnselected));
    }

    class Holder extends FrameRecyclerAdapter<StaffAccountData>.FrameRecyclerHolder {
        TextView tvIndex;
        TextView tvStaffName;
        TextView tvOrderCount;
        TextView tvOrderAmount;
        TextView tvOrderReturnCount;
        LinearLayout llBackground;


        private Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

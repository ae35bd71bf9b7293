/*
 * Shows one row per order in a return record list. onCreateViewHolder inflates the row layout into
 * a Holder, whose views are filled through the ButterKnife binding. onBindViewHolder then writes
 * the row number, the order id, the number of returned items and their total price. For each order
 * detail the cancel count takes priority, so its refund count is only counted when nothing on it
 * was cancelled.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.finance;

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

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StaffReturnOrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {

    private MainActivity activity;

    public StaffReturnOrderAdapter(MainActivity activity, ArrayList<OrderInfoData> objectArrayList) {
        super(activity, objectArrayList);
        this.activity = activity;
    }


    class Holder extends FrameRecyclerAdapter<OrderInfoData>.FrameRecyclerHolder {

        TextView tvIndex;

        TextView tvOrderId;

        TextView tvReturnDetailCount;

        TextView tvReturnAmount;

        LinearLayout llBackground;

        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder always returns a Holder, which makes this cast hold.
        Holder holderObj = (Holder) holder;
        OrderInfoData item = getItem(position);

        // Stores the bound order on the index view so it can be read back from that view.
        holderObj.tvIndex.setTag(item);
        // Row numbers start at 1, so position 0 shows "1".
        holderObj.tvIndex.setText(String.valueOf(position + 1));
        holderObj.tvOrderId.setText(String.valueOf(item.get_id()));

        int returnCount = 0;
        BigDecimal returnAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        // Example: a detail with cancel count 2, refund count 1 and true price 12.50 adds 2 items
        // and 25.00, because the refund is skipped. A detail with cancel count 0, refund count 1
        // and price 8 adds 1 item and 8.00. Together they give 3 items and 33.00.
        for (OrderDetailData odd : item.getOrderDetailDatas()) {
            //退菜优先，以退菜为标准
            if (odd.getCancelCount() > 0){

                returnCount += odd.getCancelCount();
                returnAmount =
                        returnAmount.add(
                        FrameUtilBigDecimal.getBigDecimal(String.valueOf(odd.getCancelCount()))
                                .multiply(FrameUtilBigDecimal.getBigDecimal(odd.getTruePrice())));
                continue;
            }

            if (odd.getRefundCount() > 0) {

                returnCount += odd.getRefundCount();
                returnAmount =
                        returnAmount.add(
                                FrameUtilBigDecimal.getBigDecimal(String.valueOf(odd.getRefundCount()))
                                        .multiply(FrameUtilBigDecimal.getBigDecimal(odd.getTruePrice())));
            }
        }

        holderObj.tvReturnDetailCount.setText(String.valueOf(returnCount));
        holderObj.tvReturnAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(returnAmount));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_finance_staff_return_order_record, parent, false));
    }
}

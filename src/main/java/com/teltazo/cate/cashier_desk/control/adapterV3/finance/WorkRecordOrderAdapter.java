/*
 * Lists orders as rows of row number, order id, item count and amount, with the count and amount
 * chosen by a mode set through setMode. onCreateViewHolder inflates a Holder whose views come from
 * the ButterKnife binding, and onBindViewHolder fills it from the order at that position. Mode 0
 * sums every detail's count and shows the order's product real amount. Mode 1 does the same for
 * orders with deliver status 3 or 5; for other orders it counts cancelled or refunded items at
 * their true price.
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

public class WorkRecordOrderAdapter extends FrameRecyclerAdapter<OrderInfoData> {

    private MainActivity activity;
    /**
     * Defaults to 0. Values other than 0 and 1 make onBindViewHolder leave the count and amount
     * views unchanged, so they keep the layout's text or the text of the order last bound to that
     * holder.
     */
    private int mode = 0;

    public WorkRecordOrderAdapter(MainActivity activity, ArrayList<OrderInfoData> objectArrayList) {
        super(activity, objectArrayList);
        this.activity = activity;
    }

    /**
     * Only stores the value; rows already shown change only when they are bound again.
     */
    public void setMode(int mode) {
        this.mode =mode;
    }


    class Holder extends FrameRecyclerAdapter<OrderInfoData>.FrameRecyclerHolder {

        TextView tvIndex;

        TextView tvOrderId;

        TextView tvDetailCount;

        TextView tvOrderAmount;

        LinearLayout llBackground;

        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder always returns a Holder, so this cast holds.
        Holder holderObj = (Holder) holder;
        OrderInfoData item = getItem(position);

        holderObj.tvIndex.setTag(item);
        holderObj.tvIndex.setText(String.valueOf(position + 1));
        holderObj.tvOrderId.setText(String.valueOf(item.get_id()));

        // amount is only used in the cancel and refund branch of mode 1; the other branches show
        // the order's product real amount instead.
        int detailCount = 0;
        BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;


        switch (mode){
            case 0:
                for (OrderDetailData odd : item.getOrderDetailDatas()) {
                    detailCount += odd.getCount();
                }
                holderObj.tvDetailCount.setText(String.valueOf(detailCount));
                holderObj.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(item.getProductRealAmount()));
                break;
            case 1:

                if (item.getDeliverStatus() == 5 || item.getDeliverStatus() == 3){

                    for (OrderDetailData odd : item.getOrderDetailDatas()) {
                        detailCount += odd.getCount();
                    }

                    holderObj.tvDetailCount.setText(String.valueOf(detailCount));
                    holderObj.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(item.getProductRealAmount()));

                }else {

                    // Cancel count wins over refund count per detail. For example, cancel 2,
                    // refund 1 and true price 5.00 adds 2 items and 10.00, while cancel 0 and
                    // refund 1 adds 1 item and 5.00.
                    for (OrderDetailData odd : item.getOrderDetailDatas()) {
                        //退菜优先，以退菜为标准
                        if (odd.getCancelCount() > 0){

                            detailCount += odd.getCancelCount();
                            amount =
                                    amount.add(
                                            FrameUtilBigDecimal.getBigDecimal(String.valueOf(odd.getCancelCount()))
                                                    .multiply(FrameUtilBigDecimal.getBigDecimal(odd.getTruePrice())));
                            continue;
                        }

                        if (odd.getRefundCount() > 0) {

                            detailCount += odd.getRefundCount();
                            amount =
                                    amount.add(
                                            FrameUtilBigDecimal.getBigDecimal(String.valueOf(odd.getRefundCount()))
                                                    .multiply(FrameUtilBigDecimal.getBigDecimal(odd.getTruePrice())));
                        }
                    }

                    holderObj.tvDetailCount.setText(String.valueOf(detailCount));
                    holderObj.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount));
                }

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_work_record_order, parent, false));
    }
}

/*
 * Shows the lines of an order in a RecyclerView, one row per OrderDetailData, with a one-based
 * index, the product name and a returned amount, count and status badge. The constructor hands the
 * list to FrameRecyclerAdapter, which supplies getItem and the inflater. onCreateViewHolder
 * inflates a row, and Holder binds its views through ButterKnife before onBindViewHolder fills
 * them.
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

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class ReturnDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {

    /**
     * Used only to load the badge drawables from resources.
     */
    private MainActivity activity;

    public ReturnDetailAdapter(MainActivity activity, ArrayList<OrderDetailData> menuSales) {
        super(activity, menuSales);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_handover_return_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cHolder, int position) {
        Holder holder = (Holder) cHolder;
        OrderDetailData data = getItem(position);

        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvName.setText(data.getProductName());

        // A positive cancel count wins even if the refund count is also positive. The amount is
        // the privileged unit amount times that count, e.g. 12.50 × 2 = 25.00, passed to
        // bigDecimal2String_2 and shown behind a yuan sign.
        if (data.getCancelCount() > 0) {
            holder.tvReturnAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(data.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(data.getCancelCount())))));
            holder.tvReturnCount.setText(String.valueOf(data.getCancelCount()));
            holder.tvReturnStatus.setText("仅退货");
            holder.tvReturnStatus.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle_solid_rounded_blue));
        } else if (data.getRefundCount() > 0) {
            holder.tvReturnAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(data.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(data.getRefundCount())))));
            holder.tvReturnCount.setText(String.valueOf(data.getRefundCount()));
            holder.tvReturnStatus.setText("退货退款");
            holder.tvReturnStatus.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle_solid_rounded_orange));
        } else {
            // Every field is set in this branch too, so a recycled holder never keeps the badge or
            // numbers of the row it showed before.
            holder.tvReturnAmount.setText("￥0.00");
            holder.tvReturnCount.setText("0");
            holder.tvReturnStatus.setText("");
            holder.tvReturnStatus.setBackground(null);
        }
    }

    /**
     * The fields stay package-private so the generated binding in this package can assign and
     * clear them.
     */
    class Holder extends FrameRecyclerAdapter<OrderDetailData>.FrameRecyclerHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvReturnAmount;
        TextView tvReturnCount;
        TextView tvReturnStatus;
        LinearLayout llBackground;


        private Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

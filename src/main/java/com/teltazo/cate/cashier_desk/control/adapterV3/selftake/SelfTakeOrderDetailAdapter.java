/*
 * Binds the line items of one order. Each OrderDetailData row shows the product name, the count
 * followed by the unit, and a line amount. The amount is the privileged amount times the count,
 * computed in BigDecimal and formatted with the format_rmb_blank string.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.selftake;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class SelfTakeOrderDetailAdapter extends FrameRecyclerAdapter<OrderDetailData> {
    private MainActivity activity;

    public SelfTakeOrderDetailAdapter(MainActivity selfTakeActivity, ArrayList<OrderDetailData> arrayList) {
        super(selfTakeActivity, arrayList);
        this.activity = selfTakeActivity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
        // There is no null check here, so every item in the list must be non-null.
        OrderDetailData orderDetailData = getItem(position);
        detailViewHolder.nameText.setText(orderDetailData.getProductName());
        // The count is joined to the unit as text: count 2 with unit "box" shows "2box".
        detailViewHolder.countText.setText(orderDetailData.getCount() + orderDetailData.getUnit());
        // The count passes through its string form into getBigDecimal so the product stays in
        // BigDecimal. For example, 12.50 times 3 gives 37.50 before bigDecimal2String_2 turns it
        // into text.
        detailViewHolder.amountText.setText(String.format(this.activity.getResources().getString(R.string.format_rmb_blank), new Object[]{FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount()))))}));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DetailViewHolder(this.inflater.inflate(R.layout.item_self_take_order_detail, viewGroup, false));
    }

    /**
     * The views are found in field initializers, which run after super(itemView) has stored the
     * row view.
     */
    private class DetailViewHolder extends FrameRecyclerHolder {
        TextView amountText = ((TextView)this.findViewById(R.id.tv_amount));
        TextView countText = ((TextView)this.findViewById(R.id.tv_count));
        TextView nameText = ((TextView)this.findViewById(R.id.tv_name));

        private DetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}

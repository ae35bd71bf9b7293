/*
 * Summarises each staff account in one row: index, real name, number of orders, orders with
 * cancelled or refunded items, and revenue summed from the orders' income amounts. The data and
 * the inflater come from FrameRecyclerAdapter, and onCreateViewHolder inflates item_finance_staff.
 * onBindViewHolder recomputes every total from the staff's order list each time the row is bound.
 * The MainActivity reference supplies the rmb_string resource.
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
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FinanceStaffAdapter extends FrameRecyclerAdapter<StaffAccountData> {

    private MainActivity activity;

    public FinanceStaffAdapter(MainActivity activity, ArrayList<StaffAccountData> datas) {
        super(activity, datas);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Holder.
        Holder myHolder = (Holder) holder;
        StaffAccountData data = getItem(position);
        myHolder.tvIndex.setText(String.valueOf(position + 1));
        myHolder.tvIndex.setTag(data);
        myHolder.tvStaffName.setText(data.getRealName());
        // The order list must be non-null. An empty list gives zero orders, zero returns and zero
        // revenue.
        ArrayList<OrderInfoData> orderInfoDatas = data.getOrderInfoDataList();
        myHolder.tvOrderCount.setText(String.valueOf(orderInfoDatas.size()));
        BigDecimal totalRevenue = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        int returnOrderCount = 0;
        // Example: order A has no cancelled or refunded item and income 50. Order B has a detail
        // with cancel count 1 and income 30. Order C has a refund count of 2 and no trade data.
        // The row shows 3 orders, 2 returns and revenue 80.
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            boolean isReturn = false;
            OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
            for(OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                int cancelCount = orderDetailData.getCancelCount();
                int returnCount = orderDetailData.getRefundCount();
                // One cancelled or refunded detail marks the whole order, and the loop stops
                // there, so an order counts at most once.
                if(cancelCount > 0 || returnCount >0) {
                    isReturn = true;
                    break;
                }
            }
            if(isReturn) {
                returnOrderCount ++;
            }
            // An order without trade data adds nothing to revenue but still counts in the order
            // total.
            if(orderTradeData!=null){
                BigDecimal totalAmount = FrameUtilBigDecimal.getBigDecimal(orderTradeData.getIncomeAmount());
                totalRevenue = totalRevenue.add(totalAmount);
            }
        }
        myHolder.tvRevenueAmount.setText(String.format(activity.getResources().getString(R.string.rmb_string), FrameUtilBigDecimal.bigDecimal2String_2(totalRevenue)));
        myHolder.tvOrderReturnCount.setText(String.valueOf(returnOrderCount));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_finance_staff, parent, false));
    }


    class Holder extends FrameRecyclerHolder {

        TextView tvIndex;
        TextView tvStaffName;
        TextView tvRevenueAmount;
        TextView tvOrderCount;
        TextView tvOrderReturnCount;
        LinearLayout llBackground;

        private Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

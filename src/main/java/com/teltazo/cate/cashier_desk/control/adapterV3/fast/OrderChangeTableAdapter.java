/*
 * Lists orders for choosing a single one, with a check box, shortened id, table name, amount and
 * payment status per row. Clicking a row stores its order as selectedOrder and redraws the whole
 * list. On that redraw, onBindViewHolder checks only the row whose order is that same object.
 * onCreateViewHolder inflates adapter_table_order into a TableHolder bound by ButterKnife. Callers
 * read or preset the choice with getSelectedOrder and setSelectedOrder.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderChangeTableAdapter extends FrameRecyclerAdapter<OrderInfoData> {
    /**
     * Null until a row is clicked or setSelectedOrder is called. While it is null, no row is
     * checked.
     */
    private OrderInfoData selectedOrder = null;
    private MainActivity activity;

    public OrderChangeTableAdapter(MainActivity activity, ArrayList<OrderInfoData> tableDataArrayList) {
        super(activity, tableDataArrayList);
        this.activity = activity;
        // the clicked row's order is stored as the tag of its order id view
        setOnItemClickListener((View view) -> {
            selectedOrder = (OrderInfoData) view.findViewById(R.id.tv_orderListAdapter_orderId).getTag();
            notifyDataSetChanged();

        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableHolder tableHolder = (TableHolder) holder;
        OrderInfoData orderInfoData = getItem(position);
        tableHolder.tvOrderId.setTag(orderInfoData);
        // show a short part of the long order id
        String orderCard = orderInfoData.get_id() + "";
        if (orderCard.length() > 18) {
            tableHolder.tvOrderId.setText("No." + orderCard.substring(12, 19));
        } else {
            tableHolder.tvOrderId.setText(R.string.null_info);
        }
        if (orderInfoData.getTableName().isEmpty()) {
            tableHolder.tvTableName.setText(R.string.null_info);
        } else {
            tableHolder.tvTableName.setText(orderInfoData.getTableName());
        }
        BigDecimal bigDecimal = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());
        tableHolder.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(bigDecimal));
        // The match is by reference, not equals. If the list is reloaded with new OrderInfoData
        // objects, nothing is checked until selectedOrder is set to one of them.
        if (selectedOrder == orderInfoData) {
            tableHolder.cbSelected.setChecked(true);
        } else {
            tableHolder.cbSelected.setChecked(false);
        }
        // A nonzero trade id shows alreadyPayed on random4, or the literal red re-checkout text
        // when getIsReCheckout equals CateTableData.TRUE. A zero id shows unPay on red. Only the
        // text and background are set here, not the text colour.
        if (orderInfoData.getTradeId() != 0l) {
            if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                tableHolder.tvOrderStatus.setText("待重新结账");
                tableHolder.tvOrderStatus.setBackgroundResource(R.drawable.f_red_r_0);
            } else {
                tableHolder.tvOrderStatus.setText(R.string.alreadyPayed);
                tableHolder.tvOrderStatus.setBackgroundResource(R.drawable.f_random4);
            }
        } else {
            tableHolder.tvOrderStatus.setText(R.string.unPay);
            tableHolder.tvOrderStatus.setBackgroundResource(R.drawable.f_red_r_0);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableHolder(inflater.inflate(R.layout.adapter_table_order, parent, false));
    }

    public OrderInfoData getSelectedOrder() {
        return selectedOrder;
    }

    /**
     * Unlike a click, this does not call notifyDataSetChanged, so the check boxes update only at
     * the next bind.
     */
    public void setSelectedOrder(OrderInfoData selectedOrder) {
        this.selectedOrder = selectedOrder;
    }


    /**
     * The inner holder's five fields are assigned by the binding class when ButterKnife.bind runs
     * in its constructor.
     */
    public class TableHolder extends FrameRecyclerAdapter<OrderInfoData>.FrameRecyclerHolder {
        CheckBox cbSelected;
        TextView tvOrderId;
        TextView tvTableName;
        TextView tvOrderStatus;
        TextView tvOrderAmount;

        public TableHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

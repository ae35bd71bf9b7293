/*
 * Lists tables with a selection CheckBox, a count of unfinished orders and a free or pending
 * badge. The selected table is held as a single reference set through setSelectedTable and checked
 * on each bind. Whether a table is free is worked out here from its getNotCompleteOrder list.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import java.util.ArrayList;

public class EatInMultiTableAdapter extends MyAdapter<SubbranchTableData, EatInMultiTableAdapter.MyHolder> {
    /**
     * Compared by reference, so only the very same instance as a list item shows as checked. Null
     * checks no row.
     */
    private SubbranchTableData selectedTable;
    private MainActivity activity;

    public EatInMultiTableAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the table. Rows show the new selection when they are next bound.
     */
    public void setSelectedTable(SubbranchTableData table) {
        this.selectedTable = table;
    }

    @Override
    public void onBindNormalViewHolder(MyHolder holder, int position) {
        SubbranchTableData subbranchTableData = getItem(position);
        holder.tvTableName.setTag(subbranchTableData);
        holder.tvTableName.setText(subbranchTableData.getTableName());
        // Both branches set the CheckBox explicitly, because a reused row may still carry the
        // previous item's check state.
        if (selectedTable == subbranchTableData) {
            holder.cbSelected.setChecked(true);
        } else {
            holder.cbSelected.setChecked(false);
        }
        ArrayList<OrderInfoData> orderInfoDataArrayList = subbranchTableData.getNotCompleteOrder();
        //自己判断是否闲桌，没有待处理订单即为闲桌
        boolean isFreeTable = true;
        // A table is pending as soon as one of its orders has status 1 or 2. A null or empty list,
        // or a list with only other statuses, leaves it free. For example, statuses 3 and 5 give a
        // free table showing 2条.
        if (orderInfoDataArrayList != null && orderInfoDataArrayList.size() > 0) {
            for (OrderInfoData item : orderInfoDataArrayList) {
                if (item.getDeliverStatus() == 2 || item.getDeliverStatus() == 1) {
                    isFreeTable = false;
                    break;
                }
            }
        }

        if (isFreeTable) {
            if (orderInfoDataArrayList != null) {
                holder.tvCount.setText(orderInfoDataArrayList.size() + "条");
            } else {
                holder.tvCount.setText(0 + "条");
            }
            holder.tvTableStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_order_status_2));
            holder.tvTableStatus.setText("闲桌");
        } else {
            // This branch is reached only after a status 1 or 2 order was found, so the list is
            // non-null here.
            holder.tvCount.setText((orderInfoDataArrayList.size()) + "条");
            holder.tvTableStatus.setBackground(activity.getResources().getDrawable(R.drawable.shape_wait_sign1));
            holder.tvTableStatus.setText("待完成");
        }
    }

    @Override
    public EatInMultiTableAdapter.MyHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new EatInMultiTableAdapter.MyHolder(mLayoutInflater.inflate(R.layout.adapter_v3_multi_eat_in_table, parent, false));
    }

    public class MyHolder extends MyAdapter.NormalViewHolder {
        TextView tvTableName;
        TextView tvCount;
        TextView tvTableStatus;
        ConstraintLayout clBackground;
        CheckBox cbSelected;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of OrderInfoData as selectable rows with daily serial number, amount, shortened id,
 * staff name, creation time and a radio button. MyAdapter calls onCreateNormalViewHolder to
 * inflate adapter_quickhand_order into a HandHolder bound by ButterKnife. onBindNormalViewHolder
 * then copies the item at the position into those views. The radio state is read from the order's
 * isSelected flag on each bind, so selection lives in the data objects and not in the views.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class HandOrderAdapter extends MyAdapter<OrderInfoData, HandOrderAdapter.HandHolder> {
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindNormalViewHolder(HandHolder holder, int position) {
        OrderInfoData orderInfoData = getItem(position);
        // The order is kept as the tag of the id view, so code that has the row view can get back
        // its order.
        holder.tvOrderId.setTag(orderInfoData);
        BigDecimal bigDecimal = OrderInfoData.getAllAmountWithPrivilege(orderInfoData.getOrderDetailDatas());
        holder.tvOrderAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(bigDecimal));
        holder.tvOrderDailyNumber.setText(orderInfoData.getDailySerialNumber());
        // show a short part of the long order id
        String orderCard = orderInfoData.get_id() + "";
        // Only an id string of at least 19 characters is shortened. Characters at indexes 12 to 18
        // are shown after "No.", so an 18-character id shows null_info.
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
        holder.tvCreateTime.setText(orderInfoData.getCreateTime());
        // Setting the check on every bind keeps recycled rows from showing another order's
        // selection; a change to isSelected appears only after the row is bound again.
        holder.rbSelected.setChecked(orderInfoData.isSelected());
    }

    @Override
    public HandHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new HandHolder(mLayoutInflater.inflate(R.layout.adapter_quickhand_order, parent, false));
    }

    public class HandHolder extends MyAdapter.NormalViewHolder {
        TextView tvOrderDailyNumber;
        TextView tvOrderAmount;
        TextView tvOrderId;
        TextView tvStaffName;
        TextView tvCreateTime;
        RadioButton rbSelected;

        HandHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one order per row, with a one-based row number, the order id, the daily serial number, the
 * amount, the operator and the creation time. The check state comes from the order's own selected
 * flag, so selection lives on the data objects rather than in the adapter. When an order has a
 * trade record, the amount, operator and time are taken from it. Otherwise they come from the
 * order itself, and the amount is worked out from its details.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.fast;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

public class CancelOrderAdapter extends MyAdapter<OrderInfoData, CancelOrderAdapter.CancelHolder>
{
    private MainActivity activity;

    public CancelOrderAdapter(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindNormalViewHolder(CancelHolder holder, int position)
    {
        OrderInfoData data = getItem(position);
        // The order is stored on the number label's tag, so code that holds the view can get the
        // order back.
        holder.tvOrderNumber.setTag(data);
        holder.rbSelected.setChecked(data.isSelected());
        // Positions start at 0, so the first row shows 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvOrderNumber.setText(String.valueOf(data.get_id()));
        holder.tvTakeNumber.setText(data.getDailySerialNumber());

        OrderTradeData tradeData = data.getOrderTradeData();
        // Without a trade record, the total is computed by getAllAmountWithPrivilege over the
        // order details and formatted by bigDecimal2String_2. With a record, its income amount is
        // shown as it is.
        if (tradeData == null)
        {
            BigDecimal amount = OrderInfoData.getAllAmountWithPrivilege(data.getOrderDetailDatas());
            holder.tvAmount.setText("￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount));
            holder.tvMan.setText(data.getUsername());
            holder.tvCreateTime.setText(data.getCreateTime());
        }
        else
        {
            holder.tvAmount.setText("￥" + tradeData.getIncomeAmount());
            holder.tvMan.setText(tradeData.getUserName());
            holder.tvCreateTime.setText(tradeData.getCreateTime());
        }
    }

    @Override
    public CancelHolder onCreateNormalViewHolder(ViewGroup parent, int viewType)
    {
        return new CancelHolder(mLayoutInflater.inflate(R.layout.item_cancel_order, parent, false));
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * CancelOrderAdapter$CancelHolder_ViewBinding.
     */
    class CancelHolder extends NormalViewHolder
    {
        RadioButton rbSelected;
        TextView tvIndex;
        TextView tvOrderNumber;
        TextView tvTakeNumber;
        TextView tvAmount;
        TextView tvMan;
        TextView tvCreateTime;

        CancelHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

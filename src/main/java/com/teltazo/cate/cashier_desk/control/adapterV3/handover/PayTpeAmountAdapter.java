/*
 * Shows one row per payment type with its name and amount for the shift summary. The name comes
 * from the application's pay-model map first, then from the pay-model DAO including deleted
 * entries, and falls back to the raw type value. Amounts are formatted as they are stored, without
 * conversion.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.handover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

/**
 * @describe 交接班支付统计适配器
 */

public class PayTpeAmountAdapter extends FrameRecyclerAdapter<PayTypeAmount> {

    /**
     * Used to reach the application's pay-model map, its DAO and string resources.
     */
    private MainActivity activity;

    public PayTpeAmountAdapter(MainActivity activity, ArrayList<PayTypeAmount> payTypeAmounts){
        super(activity, payTypeAmounts);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeHolder(inflater.inflate(R.layout.item_pay_tpe_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayTypeHolder _holder = (PayTypeHolder) holder;
        PayTypeAmount _shiftPayType = getItem(position);
        // The in-memory map is tried first; the DAO lookup that also matches deleted pay models
        // runs only when the map has no entry.
        PayModelData _payModelData = activity.getMainApplication().getPayModelMap().get(_shiftPayType.getType());
        if (_payModelData == null) {
            _payModelData = activity.getMainApplication().getPayModelDao().findPayModeByPayTypeIncludeDelete(_shiftPayType.getType());
        }
        if (_payModelData != null) {
            _holder.payNameView.setText(String.format(activity.getResources().getString(R.string.format__), _payModelData.getPayName()));
        } else {
            // With no pay model found either way, the raw type value is shown in the same format.
            _holder.payNameView.setText(String.format(activity.getResources().getString(R.string.format__), _shiftPayType.getType()));
        }

        // The amount is passed straight into format_yuan_blank without BigDecimal handling.
        _holder.amountView.setText(String.format(activity.getResources().getString(R.string.format_yuan_blank), _shiftPayType.getAmount()));

    }

    private class PayTypeHolder extends FrameRecyclerHolder{
        private TextView payNameView;
        private TextView amountView;

        /**
         * Views are found by id directly here rather than through ButterKnife.
         */
        private PayTypeHolder(View itemView) {
            super(itemView);
            payNameView = (TextView) findViewById(R.id.tv_pay_name);
            amountView = (TextView) findViewById(R.id.tv_pay_amount);
        }
    }
}

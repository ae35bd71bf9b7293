/*
 * Shows a member's wallet recharge records in a recycler list, one row per record, with index,
 * base amount, type and time. Binding draws the selected record, set through setSelectedRecord,
 * with highlight colours and a checked radio button. The adapter registers no row click handling
 * of its own, so the selection changes only when callers set it.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

public class RechargeRecordAdapter extends FrameRecyclerAdapter<MemberWalletRecordData> {

    private MainActivity activity;

    /**
     * Compared by reference when binding. A null value leaves every row unselected.
     */
    private MemberWalletRecordData selectRecord;

    public RechargeRecordAdapter(MainActivity activity, ArrayList<MemberWalletRecordData> datas){
        super(activity, datas);

        this.activity=activity;
        this.dataList=datas;
    }

    private class RechargeRecordHolder extends FrameRecyclerAdapter<MemberWalletRecordData>.FrameRecyclerHolder{

        public TextView indexText = (TextView) findViewById(R.id.item_record_member_recharge_index_textview);
        public TextView amountText = (TextView) findViewById(R.id.item_record_member_recharge_amount_textview);
        public TextView typeText = (TextView) findViewById(R.id.item_record_member_recharge_type_textview);
        public TextView timeText = (TextView) findViewById(R.id.item_record_member_recharge_time_textview);
        public LinearLayout rowLayout = (LinearLayout) findViewById(R.id.item_record_member_recharge_layout);

        /**
         * Checked only for the row whose record is the selection.
         */
        private RadioButton selectRadio = (RadioButton)findViewById(R.id.item_record_select_radio);

        public RechargeRecordHolder(View root) {
            super(root);
        }

    }

    /**
     * Colours the four text columns only. The radio button shows selection through its checked
     * state instead.
     */
    private void setRowTextColor(RechargeRecordHolder holder, int color) {
        holder.indexText.setTextColor(color);
        holder.amountText.setTextColor(color);
        holder.typeText.setTextColor(color);
        holder.timeText.setTextColor(color);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeRecordHolder rechargeRecordHolder = (RechargeRecordHolder) holder;
        MemberWalletRecordData memberWalletRecordData = getItem(position);

        rechargeRecordHolder.indexText.setText("" + (position + 1));

        // The record is tagged on the index text view, not on the row view, so code that needs a
        // row's record must read it from indexText.
        rechargeRecordHolder.indexText.setTag(memberWalletRecordData);

        // Shows the record's base cash, formatted to two places through the amount string. The
        // consumption list shows pay cash instead.
        rechargeRecordHolder.amountText.setText(String.format(activity.getResources().getString(R.string.amount),
                FrameUtilBigDecimal.bigDecimal2String_2(
                        FrameUtilBigDecimal.getBigDecimal(memberWalletRecordData.getBaseCash())
                )));

        // This is the same one-based lookup as the consumption list, so fromType 2 picks the
        // second label. A fromType of 0 throws an index exception.
        rechargeRecordHolder.typeText.setText(ApplicationConfig.MEMBER_RECHARGE_RECORD_TYPE[memberWalletRecordData.getFromType() - 1]);

        rechargeRecordHolder.timeText.setText(memberWalletRecordData.getCreateTime());

        // Text colours, background and radio all follow this same reference test, so only the
        // object passed to setSelectedRecord is highlighted.
        if (memberWalletRecordData == selectRecord) {

            setRowTextColor(rechargeRecordHolder, activity.getResources().getColor(R.color.selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.selected_cell_background_color));
        } else {
            setRowTextColor(rechargeRecordHolder, activity.getResources().getColor(R.color.not_selected_text));

            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.not_selected_cell_background_color));
        }

        rechargeRecordHolder.selectRadio.setChecked(memberWalletRecordData==selectRecord);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordHolder(inflater.inflate(R.layout.item_member_recharge_record_v3, parent, false));
    }

    /**
     * Nothing is redrawn here, so the caller must notify the adapter before the highlight moves.
     */
    public void setSelectedRecord(MemberWalletRecordData record){
        this.selectRecord=record;
    }
}

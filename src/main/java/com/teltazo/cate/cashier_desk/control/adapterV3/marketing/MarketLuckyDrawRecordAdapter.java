/*
 * Binds MarketLuckyDrawRecordData rows showing index, product name, a seven-digit code from the
 * record id, status and win badges, creation time and a verify button. The status and win labels
 * come from string arrays indexed directly by the record's values. Verify opens a DialogConfirm
 * whose MarketLuckyDrawConfirmCallback saves status 1 through the DAO and refreshes the row. That
 * callback reaches the application through this adapter's package-private activity field. Null
 * items show the empty layout instead of content.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarketLuckyDrawRecordAdapter extends FrameRecyclerAdapter<MarketLuckyDrawRecordData> {
    /**
     * Package-private so that MarketLuckyDrawConfirmCallback can reach the application and its
     * DAO.
     */
    MainActivity activity;
    private MarketLuckyDrawRecordData lastRecord;

    public MarketLuckyDrawRecordAdapter(MainActivity activity, ArrayList<MarketLuckyDrawRecordData> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketLuckyDrawRecordHolder(inflater.inflate(R.layout.item_market_lucky_draw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketLuckyDrawRecordHolder recordHolder = (MarketLuckyDrawRecordHolder) holder;
        MarketLuckyDrawRecordData recordData = getItem(position);
        if (recordData != null) {
            recordHolder.indexText.setText(String.valueOf(position + 1));
            recordHolder.productNameText.setText(recordData.getProductName());
            // Zero-pads the id to seven digits, so id 42 gives "0000042". Ids longer than seven
            // digits print in full.
            recordHolder.codeText.setText(String.format("%07d", recordData.get_id()));
            String[] statusName = activity.getResources().getStringArray(R.array.lucky_draw_status_names);
            // The status must be a valid index into lucky_draw_status_names, or this throws
            // ArrayIndexOutOfBoundsException. Status 1 also selects the verified background.
            recordHolder.statusText.setText(statusName[recordData.getStatus()]);
            recordHolder.statusText.setBackgroundResource(recordData.getStatus() == 1 ? R.drawable.bg_status_text_2 : R.drawable.bg_status_text_5);
            String[] isWinName = activity.getResources().getStringArray(R.array.lucky_draw_is_win_names);
            // The same indexing rule applies to the win state. A value of 1 gets the win
            // background and red text.
            recordHolder.winText.setText(isWinName[recordData.getIsWin()]);
            recordHolder.winText.setBackgroundResource(recordData.getIsWin() == 1 ? R.drawable.bg_win_text : R.drawable.bg_status_text_4);
            recordHolder.winText.setTextColor(recordData.getIsWin() == 1? activity.getResources().getColor(R.color.common_red)
                    : activity.getResources().getColor(R.color.common_text));
            // Needs at least 16 characters in the creation time, and keeps only the first 16.
            recordHolder.createTimeText.setText(recordData.getCreateTime().substring(0, 16));
            // Already verified records and records with win state 2 can't be verified
            if (recordData.getStatus() == 1 || recordData.getIsWin() == 2) {
                // Both branches set enabled explicitly, because holders are recycled from rows in
                // the other state.
                recordHolder.verifyButton.setEnabled(false);
            } else {
                recordHolder.verifyButton.setEnabled(true);
            }
            recordHolder.verifyButton.setOnClickListener(
                    v -> {
                        DialogConfirm confirm = new DialogConfirm();
                        // A new callback is created on each click with the record and position
                        // captured at bind time, so each dialog updates its own row.
                        confirm.setConfirmListener(new MarketLuckyDrawConfirmCallback(this, recordData, position));
                        confirm.showMessage(activity.getSupportFragmentManager(), "温馨提示", "是否确认核销此中奖纪录？", 0);
                    }
            );
            recordHolder.contentLayout.setVisibility(View.VISIBLE);
            recordHolder.emptyLayout.setVisibility(View.GONE);
        } else {
            recordHolder.contentLayout.setVisibility(View.GONE);
            recordHolder.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataList(List<MarketLuckyDrawRecordData> dataList) {
        // A null list throws NullPointerException here, and an empty list keeps lastRecord
        // unchanged.
        if (dataList.size() > 0) {
            lastRecord = dataList.get(0);
        }
        super.setDataList(dataList);
    }

    /**
     * Views are resolved once per holder in field initializers, after super has stored itemView.
     */
    private class MarketLuckyDrawRecordHolder extends FrameRecyclerHolder {
        TextView indexText = (TextView) findViewById(R.id.item_marketing_activity_product_index_tv);
        TextView codeText = (TextView) findViewById(R.id.item_marketing_luckydraw_record_serial_code_tv);
        TextView productNameText = (TextView) findViewById(R.id.item_marketing_activity_product_product_name_tv);
        TextView statusText = (TextView) findViewById(R.id.item_marketing_luckydraw_record_status_tv);
        TextView winText = (TextView) findViewById(R.id.item_marketing_luckydraw_record_win_status_tv);
        TextView createTimeText = (TextView) findViewById(R.id.item_marketing_luckydraw_record_create_time_tv);
        Button verifyButton = (Button) findViewById(R.id.item_marketing_luckydraw_record_button_verify);
        LinearLayout emptyLayout = (LinearLayout) findViewById(R.id.item_marketing_activity_product_empty_view);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.item_marketing_activity_product_content_view);

        private MarketLuckyDrawRecordHolder(View itemView) {
            super(itemView);
        }
    }
}

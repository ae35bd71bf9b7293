/*
 * Binds SecondKillRecordData rows showing index, product name, a slice of the order id, a
 * verification badge, creation and verification times, and verify and refund buttons. Status 3
 * overrides the verification badge with a refunded label. It is the only case that shows a price
 * and disables both buttons. Both buttons open RecordVerifyDialog for the row's record. The verify
 * button first checks whether the record is already verified, and if so shows a toast instead.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;
import com.teltazo.cate.cashier_desk.dialog.bookstatus.RecordVerifyDialog;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityProductRecordAdapter extends FrameRecyclerAdapter<SecondKillRecordData> {
    private MainActivity activity;
    public ActivityProductRecordAdapter(MainActivity activity, ArrayList<SecondKillRecordData> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityProductRecordHolder(inflater.inflate(R.layout.item_activity_product_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityProductRecordHolder recordHolder = (ActivityProductRecordHolder) holder;
        SecondKillRecordData recordData = getItem(position);
        // One-based row number taken from the adapter position.
        recordHolder.indexText.setText(String.valueOf(position + 1));
        recordHolder.productNameText.setText(recordData.getProductName());
        // Shows the seven characters at indices 12 to 18 of the order id's decimal string. An id
        // with fewer than 19 digits throws StringIndexOutOfBoundsException.
        recordHolder.orderIdText.setText(String.valueOf(recordData.getOrderId()).substring(12, 19));
        // The badge text and background come from comparing getIsVerify with CateTableData.TRUE.
        // The status-3 branch below can overwrite both, so this has to come first.
        recordHolder.statusText.setText(recordData.getIsVerify() == CateTableData.TRUE ? "已核销" : "未核销");
        recordHolder.statusText.setBackgroundResource(recordData.getIsVerify() == CateTableData.TRUE ? R.drawable.bg_status_text_2 : R.drawable.bg_status_text_5);
        recordHolder.createTimeText.setText(recordData.getCreateTime());
        // A verification time containing the zero date "0000-00-00" shows the label_line_line
        // placeholder instead.
        recordHolder.verifyTimeText.setText(recordData.getVerifyTime().contains("0000-00-00") ? activity.getResources().getString(R.string.label_line_line) : recordData.getVerifyTime());
        if (recordData.getStatus() == 3) {
            recordHolder.statusText.setText("已退款");
            recordHolder.statusText.setBackgroundResource(R.drawable.bg_status_text);
            recordHolder.priceText.setText(String.format("￥%s", recordData.getKillPrice()));
            recordHolder.refundButton.setEnabled(false);
            recordHolder.verifyButton.setEnabled(false);
        } else {
            recordHolder.priceText.setText(activity.getResources().getString(R.string.label_line_line));
            recordHolder.refundButton.setEnabled(true);
            recordHolder.verifyButton.setEnabled(true);
        }
        // Listeners are set on each bind so they capture this row's record.
        recordHolder.verifyButton.setOnClickListener(v -> {
                    if (recordData.getIsVerify() != CateTableData.TRUE) {
                        new RecordVerifyDialog(activity, R.style.AppTheme_Dialog, recordData, null, 1).show();
                    } else {
                        // The shared toast data is reset and given the verified tip before
                        // showToast displays it.
                        activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.tips_product_is_verified));
                        activity.showToast();
                    }
                }
        );
        // Opens the same dialog with the same arguments as the verify button, but skips the
        // already-verified check.
        recordHolder.refundButton.setOnClickListener(v -> {
                    new RecordVerifyDialog(activity, R.style.AppTheme_Dialog, recordData, null, 1).show();
                }
        );

    }

    /**
     * Only delegates; this adapter keeps no selection state to update.
     */
    @Override
    public void setDataList(List<SecondKillRecordData> dataList) {
        super.setDataList(dataList);
    }

    /**
     * Views are resolved once per holder in field initializers, after super has stored itemView.
     */
    private class ActivityProductRecordHolder extends FrameRecyclerHolder {
        TextView indexText = (TextView) findViewById(R.id.item_marketing_activity_product_record_index_tv);
        TextView orderIdText = (TextView) findViewById(R.id.item_marketing_activity_product_record_order_id_tv);
        TextView productNameText = (TextView) findViewById(R.id.item_marketing_activity_product_record_product_name_tv);
        TextView statusText = (TextView) findViewById(R.id.item_marketing_activity_product_record_status_tv);
        TextView createTimeText = (TextView) findViewById(R.id.item_marketing_activity_product_record_create_time_tv);
        TextView verifyTimeText = (TextView) findViewById(R.id.item_marketing_activity_product_record_verify_time_tv);
        ListenableButton verifyButton = (ListenableButton) findViewById(R.id.item_marketing_activity_product_record_button_verify);
        ListenableButton refundButton = (ListenableButton) findViewById(R.id.item_marketing_activity_product_record_button_refund);
        TextView priceText = (TextView) findViewById(R.id.item_marketing_activity_product_record_price_tv);

        private ActivityProductRecordHolder(View itemView) {
            super(itemView);
        }
    }
}

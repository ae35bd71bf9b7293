/*
 * Lists payment records with trade id, amount, colored status and time. Clicks on each row's
 * detail and print buttons are forwarded to an optional PayRecordListener that may be set at any
 * time.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.checkout;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

/**
 * 支付记录列表适配器
 */
public class PayRecordAdapter extends FrameRecyclerAdapter<PayRecordData> {
    /**
     * Checked at click time, so a listener set after binding still receives clicks, and while it
     * is null clicks are dropped.
     */
    private PayRecordListener listener;

    public PayRecordAdapter(FrameActivity activity, ArrayList<PayRecordData> list) {
        super(activity, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayRecordHolder h = (PayRecordHolder) holder;
        PayRecordData data = getItem(position);
        h.tradeIdText.setText(String.format(activity.getString(R.string.pay_record_trade_id), String.valueOf(data.getTradeId())));
        // Only 'wx' is labeled as WeChat; every other pay type is labeled as Alipay.
        if (data.getPayType().equals("wx")){
            h.payAmountText.setText(String.format("微信支付：%s元", data.getPayAmount()));
        }else {
            h.payAmountText.setText(String.format("支付宝支付：%s元", data.getPayAmount()));
        }

        String tipsStr = data.getTipsStr(); // 支付状态
        SpannableString s = new SpannableString("支付状态：" + data.getTipsStr());
        // The span starts at index 5, just past the five-character status prefix, so only the
        // status text is colored: green for exactly '支付成功' and red for anything else.
        if (tipsStr.equals("支付成功")) {// 支付成功
            s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.COLOR_green_ok)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new ForegroundColorSpan(Color.RED), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        h.statusText.setText(s);
        h.timeText.setText(String.format("支付时间：%s", data.getCreateTime()));

        // Listeners are set on every bind so that a recycled row always reports the record it
        // currently shows.
        h.detailButton.setOnClickListener(view -> {
            if (listener != null)
                listener.onDetailClick(data);
        });

        h.printButton.setOnClickListener(view -> {
            if (listener != null)
                listener.onPrintClick(data);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayRecordHolder(inflater.inflate(R.layout.item_pay_record, parent, false));
    }

    private class PayRecordHolder extends FrameRecyclerHolder {
        TextView tradeIdText;
        TextView payAmountText;
        TextView statusText;
        TextView timeText;
        TextView detailButton;
        TextView printButton;

        private PayRecordHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused across binds.
            tradeIdText = (TextView) findViewById(R.id.tvTradeId);
            payAmountText = (TextView) findViewById(R.id.tvPayAmount);
            statusText = (TextView) findViewById(R.id.tvStatus);
            timeText = (TextView) findViewById(R.id.tvTime);
            detailButton = (TextView) findViewById(R.id.tvDetail);
            printButton = (TextView) findViewById(R.id.tvPrint);
        }
    }

    /**
     * Each callback receives the record bound to the row whose button was tapped.
     */
    public interface PayRecordListener {
        void onDetailClick(PayRecordData data);

        void onPrintClick(PayRecordData data);
    }

    public void setListener(PayRecordListener listener) {
        this.listener = listener;
    }
}

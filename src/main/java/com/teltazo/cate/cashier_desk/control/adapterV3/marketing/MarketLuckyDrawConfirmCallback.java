/*
 * Callback for the confirm dialog that MarketLuckyDrawRecordAdapter opens from a row's verify
 * button. It holds the adapter, the record and the row position captured when the row was bound.
 * On the dialog's cancel event it sets status 1 on the record, updates it through the
 * application's MarketLuckyDrawRecordDao, and refreshes only that row.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.marketing;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;

class MarketLuckyDrawConfirmCallback implements DialogConfirm.ConfirmListener {

    final MarketLuckyDrawRecordAdapter adapter;
    final MarketLuckyDrawRecordData record;
    /**
     * Adapter position at bind time. The list must not change before the dialog answers, or
     * notifyItemChanged refreshes a different row.
     */
    final int position;

    MarketLuckyDrawConfirmCallback(MarketLuckyDrawRecordAdapter adapter_, MarketLuckyDrawRecordData record_, int position_) {
        adapter = adapter_;
        record = record_;
        position = position_;
    }

    // Marks the record as verified, saves it and refreshes its row
    @Override
    public void onCancel() {
        record.setStatus(1);
        adapter.activity.getMainApplication().getMarketLuckyDrawRecordDao().update(record);
        // Rebinding this row with status 1 shows the verified badge and disables its verify
        // button.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onConfirm() {

    }
}

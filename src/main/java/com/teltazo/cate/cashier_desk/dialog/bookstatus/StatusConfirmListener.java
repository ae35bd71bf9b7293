/*
 * Acts on the answer to a confirm prompt for a record dialog: cancelling sets the owner's
 * lucky-draw record status to 1, saves it, redraws the owner and notifies its listener, while
 * confirming does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.bookstatus;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class StatusConfirmListener implements DialogConfirm.ConfirmListener {

    final RecordVerifyDialog owner;

    StatusConfirmListener(RecordVerifyDialog dialog) {

        this.owner = dialog;
    }

    @Override
    public void onCancel() {
        // The status change is saved through the DAO before the refresh, so the redrawn view and
        // the listener both see the stored value.
        owner.luckyDrawRecord.setStatus(1);
        owner.activity.getMainApplication().getMarketLuckyDrawRecordDao().update(owner.luckyDrawRecord);
        owner.refreshView();
        if (owner.listener != null) owner.listener.onVerified();
    }

    @Override
    public void onConfirm() {

    }
}

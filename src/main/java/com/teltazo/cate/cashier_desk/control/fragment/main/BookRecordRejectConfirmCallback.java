/*
 * onCancel sets the fragment's booking to status 5, writes it through the booking DAO, then resets
 * the fragment; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookRecordRejectConfirmCallback implements DialogConfirm.ConfirmListener {
    final BookRecordDetailFragmentV3 bookRecordFragment;

    BookRecordRejectConfirmCallback(BookRecordDetailFragmentV3 bookRecordFragment) {
        this.bookRecordFragment = bookRecordFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.bookRecordFragment.bookRecord.setBookStatus(5);
        // Saving needs the status already set on bookRecord, which the line before does.
        this.bookRecordFragment.getMainApplication().getBookRecordDao().update(this.bookRecordFragment.bookRecord);
        this.bookRecordFragment.reset();
    }
}

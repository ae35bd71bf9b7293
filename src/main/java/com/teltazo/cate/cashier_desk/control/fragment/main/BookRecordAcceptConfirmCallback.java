/*
 * On a DialogConfirm onCancel, sets the fragment's booking to status 2, saves it through the
 * booking DAO and resets the fragment; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookRecordAcceptConfirmCallback implements DialogConfirm.ConfirmListener {
    final BookRecordDetailFragmentV3 bookRecordFragment;

    BookRecordAcceptConfirmCallback(BookRecordDetailFragmentV3 bookRecordFragment) {
        this.bookRecordFragment = bookRecordFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.bookRecordFragment.bookRecord.setBookStatus(2);
        // The status is set before update so the saved row carries it; reset follows the save.
        this.bookRecordFragment.getMainApplication().getBookRecordDao().update(this.bookRecordFragment.bookRecord);
        this.bookRecordFragment.reset();
    }
}

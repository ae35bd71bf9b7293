/*
 * onCancel moves the fragment's booking to status 6, saves it with the booking DAO and resets the
 * fragment; onConfirm is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookRecordReachConfirmCallback implements DialogConfirm.ConfirmListener {
    final BookRecordDetailFragmentV3 bookRecordFragment;

    BookRecordReachConfirmCallback(BookRecordDetailFragmentV3 bookRecordFragment) {
        this.bookRecordFragment = bookRecordFragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.bookRecordFragment.bookRecord.setBookStatus(6);
        this.bookRecordFragment.getMainApplication().getBookRecordDao().update(this.bookRecordFragment.bookRecord);
        // reset runs only after the save, so the new status is stored before the fragment resets.
        this.bookRecordFragment.reset();
    }
}

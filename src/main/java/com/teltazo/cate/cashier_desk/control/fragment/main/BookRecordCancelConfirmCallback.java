/*
 * Same flow as the accept callback but with status 4: onCancel sets it, persists the booking, then
 * resets the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookRecordCancelConfirmCallback implements DialogConfirm.ConfirmListener {

    final BookRecordDetailFragmentV3 bookRecordFragment;

    BookRecordCancelConfirmCallback(BookRecordDetailFragmentV3 fragment) {
        this.bookRecordFragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        bookRecordFragment.bookRecord.setBookStatus(4);
        // update writes the already-changed bookRecord, so the order of these two lines matters.
        bookRecordFragment.getMainApplication().getBookRecordDao().update(bookRecordFragment.bookRecord);
        bookRecordFragment.reset();
    }

}

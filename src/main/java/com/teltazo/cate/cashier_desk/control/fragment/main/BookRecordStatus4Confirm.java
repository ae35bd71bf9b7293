package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * When the dialog is cancelled, the shown booking record is saved with status 4 through the book
 * DAO, then the fragment resets.
 */
class BookRecordStatus4Confirm implements DialogConfirm.ConfirmListener {

    final BookRecordDetailFragmentV3 bookRecordFragment;

    BookRecordStatus4Confirm(BookRecordDetailFragmentV3 fragment) {
        this.bookRecordFragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        bookRecordFragment.bookRecord.setBookStatus(4);
        bookRecordFragment.getMainApplication().getBookDAO().update(bookRecordFragment.bookRecord);
        bookRecordFragment.reset();
    }

}

/*
 * Dialog listener that does its work in onCancel, while onConfirm does nothing. It sets the
 * selected booking's status to 4, writes it with the book record DAO, then resets the fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookCancelConfirm implements DialogConfirm.ConfirmListener {

    final BookFragmentV3 bookFragment;
    BookCancelConfirm(BookFragmentV3 fragment) {
        bookFragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        bookFragment.selectedRecord.setBookStatus(4);
        bookFragment.getMainApplication().getBookRecordDao().update(bookFragment.selectedRecord);
        bookFragment.reset();
    }
}

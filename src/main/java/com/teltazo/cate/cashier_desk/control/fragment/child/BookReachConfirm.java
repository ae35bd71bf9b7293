/*
 * On the dialog's onCancel, the selected booking gets status 6 and the change is written with
 * getBookRecordDao().update before the fragment resets; onConfirm is left empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookReachConfirm implements DialogConfirm.ConfirmListener {

    final BookFragmentV3 bookFragment;

    BookReachConfirm(BookFragmentV3 fragment) {
        bookFragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        bookFragment.selectedRecord.setBookStatus(6);
        bookFragment.getMainApplication().getBookRecordDao().update(bookFragment.selectedRecord);
        bookFragment.reset();
    }

}

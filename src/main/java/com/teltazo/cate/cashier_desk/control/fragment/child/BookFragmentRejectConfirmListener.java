/*
 * Same flow as the accept listener, but with book status 5. onCancel stores the status on
 * selectedRecord, updates the record through the application's DAO and resets the fragment;
 * onConfirm is empty.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class BookFragmentRejectConfirmListener implements DialogConfirm.ConfirmListener {
    final BookFragmentV3 fragment;

    BookFragmentRejectConfirmListener(BookFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        fragment.selectedRecord.setBookStatus(5);
        fragment.getMainApplication().getBookRecordDao().update(fragment.selectedRecord);

        fragment.reset();
    }
}

/*
 * Restarts the book record list at page 1 when a status is picked in the popup, filtering by its
 * id.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;

class BookFragmentChoiceListener implements ChoicePopupWindow.OnItemCheckedListener {
    final BookFragmentV3 fragment;

    BookFragmentChoiceListener(BookFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(int id) {
        // Reset first so loadRecords fetches page 1.
        fragment.pageIndex = 1;
        fragment.queryParams.setStatus(id);

        fragment.loadRecords(fragment.pageIndex);
    }
}

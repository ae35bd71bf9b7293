package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Runs when the user confirms in the dialog that removes every item currently shown by
 * productAdapter.
 */
class ManageConfirmListener implements DialogConfirm.ConfirmListener{
    final ManageFragmentV3 fragment;

    ManageConfirmListener(ManageFragmentV3 fragment){this.fragment = fragment;}
    @Override
    public void onConfirm() {
        // Must run before the clear below, because deleteItems receives the same list object.
        // Clearing first would hand it an empty list.
        fragment.getMainApplication().getDataManager().deleteItems(fragment.productAdapter.getData());
        (fragment.productAdapter.getData()).clear();
        // Refreshes the view after the backing list has been emptied.
        fragment.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

    }
}

package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Runs when the user confirms in the dialog that resets the coupon and discount settings of the
 * products selected in productAdapter.
 */
class ManageConfirmListener implements DialogConfirm.ConfirmListener{
    final ManageFragmentV3 fragment;

    ManageConfirmListener(ManageFragmentV3 fragment){this.fragment = fragment;}
    @Override
    public void onCancel() {
        // Must run before the clear below, because enableProducts receives the same list object.
        // Clearing first would hand it an empty list.
        fragment.getMainApplication().getOrderController().enableProducts(fragment.productAdapter.getSelectedProducts());
        (fragment.productAdapter.getSelectedProducts()).clear();
        // Refreshes the view after the selection has been emptied.
        fragment.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm() {

    }
}

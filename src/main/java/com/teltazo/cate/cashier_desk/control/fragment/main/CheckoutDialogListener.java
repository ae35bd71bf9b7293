/*
 * Handles the two answers of a confirm dialog during checkout. Confirming drops the member and
 * reruns the discount, save, price and coupon refresh in that order. Cancelling closes the member
 * query dialog if it is showing, then checks out with "member_wallet" and a null first argument.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class CheckoutDialogListener implements DialogConfirm.ConfirmListener {
    final CheckoutFragmentV3 checkoutFragment;

    CheckoutDialogListener(CheckoutFragmentV3 fragment) {
        this.checkoutFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Cleared before the four calls below so they run with no member attached to the fragment.
        checkoutFragment.memberInfo = null;

        checkoutFragment.clearMemberDiscount();
        checkoutFragment.saveMemberToOrder();
        checkoutFragment.applyOrderPriceSettings();
        checkoutFragment.refreshOrderSummaryWithCoupons();
    }

    @Override
    public void onCancel() {
        if (checkoutFragment.queryMemberDialog != null && checkoutFragment.queryMemberDialog.isShowing()) {
            checkoutFragment.queryMemberDialog.dismiss();
        }
        checkoutFragment.printAndCheckout(null, "member_wallet");
    }
}

/*
 * Links the package dialog to the coupon checkout dialog: confirming triggers the owner's coupon
 * use, and cancelling clears the owner's selected detail.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.order.DialogPackage;

class PackageDialogCallback implements DialogPackage.OnDismissListener {
    final CouponCheckoutDialog owner;
    PackageDialogCallback(CouponCheckoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.confirmUse();
    }

    @Override
    public void cancel() {
        owner.selectedDetail = null;
    }
}

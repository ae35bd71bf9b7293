/*
 * Retries coupon use on the coupon checkout dialog when the confirm dialog reports its cancel
 * callback; its confirm callback does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class RefreshConfirmCallback implements DialogConfirm.ConfirmListener {
    final CouponCheckoutDialog owner;
    RefreshConfirmCallback(CouponCheckoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        owner.useCoupon();
    }
}

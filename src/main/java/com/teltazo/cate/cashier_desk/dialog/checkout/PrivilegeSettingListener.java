/*
 * Applies discount, privilege and rounding amounts from the privilege settings dialog, but only
 * inside PermissionDialog's callback; cancelling changes nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;

import java.math.BigDecimal;

class PrivilegeSettingListener implements DialogSettingOrderPrivilege.PrivilegeListener {
    final DialogNewFastCheckout checkout;

    PrivilegeSettingListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onConfirm(BigDecimal discount, BigDecimal privilege, BigDecimal maLing) {
        new PermissionDialog(this.checkout.mainActivity).showWithLimits("", "优惠/折扣", discount.toString(), privilege.toString(), privilegeParams -> {
            this.checkout.couponPrivilege = privilege;
            this.checkout.manualDiscount = discount;
            // calculateDiscount runs after manualDiscount is set and before the sum below reads
            // discountPrivilege.
            this.checkout.calculateDiscount();
            this.checkout.zeroAmount = maLing;
            // Unlike the free checkout, this sum includes cardCouponPrivilege: privilege 5,
            // discountPrivilege 8, maLing 0.5 and card coupon 2 give 15.5.
            this.checkout.totalPrivilege = this.checkout.couponPrivilege.add(this.checkout.discountPrivilege).add(this.checkout.zeroAmount).add(this.checkout.cardCouponPrivilege);
            this.checkout.refreshAmounts();
        });
    }

    @Override
    public void onCancel() {
    }
}

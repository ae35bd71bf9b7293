/*
 * Applies an order-level discount, coupon and rounding amount chosen in the privilege dialog to
 * CheckoutFragmentV3, but only after PermissionDialog passes, using the discount and coupon values
 * as its limits. In that callback it writes the values into the fragment, recomputes the privilege
 * parts and the total, and refreshes the amount views. Cancel changes nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogSettingOrderPrivilege;

import java.math.BigDecimal;

class CheckoutDiscountListener implements DialogSettingOrderPrivilege.PrivilegeListener {

    final CheckoutFragmentV3 fragment;

    CheckoutDiscountListener(CheckoutFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(BigDecimal discountVal, BigDecimal couponVal, BigDecimal zeroVal) {
        new PermissionDialog(fragment.getMainActivity()).showWithLimits("", "优惠/折扣", discountVal.toString(), couponVal.toString(), staffAccount -> {
            fragment.couponPrivilege = couponVal;
            fragment.computePrivilegeTotal();
            // discountRate is set before updateDiscountAndPrivilege runs, and the sum below runs
            // after it, so discountPrivilege is read only once the new rate is in place.
            fragment.discountRate = discountVal;
            fragment.updateDiscountAndPrivilege();
            fragment.zeroAmount = zeroVal;
            // The total adds four parts, e.g. coupon 5 + discount 3 + zero 0.5 + card coupon 0 =
            // 8.5.
            fragment.privilegeTotal = fragment.couponPrivilege
                    .add(fragment.discountPrivilege)
                    .add(fragment.zeroAmount).add(fragment.cardCouponPrivilege);
            fragment.refreshAmountViews();
        });
    }

    @Override
    public void onCancel() {

    }
}

package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Exposes the dialog's live payment fields to PaymentTotals. Every getter reads the current field
 * at call time, not a snapshot. The *PayAmount getters return the amounts typed in hybrid mode and
 * not yet submitted.
 */
class CheckoutAmountProvider implements PaymentTotals {
    final DialogNewFastCheckout checkout;

    CheckoutAmountProvider(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public BigDecimal getCreditAmount() {
        return this.checkout.creditAmount;
    }

    @Override
    public BigDecimal getAlipayAmount() {
        return this.checkout.aliAmount;
    }

    @Override
    public BigDecimal getWalletPayAmount() {
        return this.checkout.walletInput;
    }

    @Override
    public HashMap getDetails() {
        // Returns the dialog's own map. Changes made through it show up in the checkout's
        // otherPayAmounts.
        return this.checkout.otherPayAmounts;
    }

    @Override
    public BigDecimal getWalletAmount() {
        return this.checkout.walletAmount;
    }

    @Override
    public BigDecimal getWxPayAmount() {
        return this.checkout.wxInput;
    }

    @Override
    public BigDecimal getCashAmount() {
        return this.checkout.cashAmount;
    }

    @Override
    public BigDecimal getUnionAmount() {
        return this.checkout.unionAmount;
    }

    @Override
    public BigDecimal getWxAmount() {
        return this.checkout.wxAmount;
    }

    @Override
    public BigDecimal getCreditPayAmount() {
        return this.checkout.creditInput;
    }

    @Override
    public BigDecimal getAlipayPayAmount() {
        return this.checkout.aliInput;
    }
}

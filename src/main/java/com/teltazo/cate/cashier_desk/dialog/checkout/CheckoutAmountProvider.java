package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Exposes the dialog's live payment fields to PaymentTotals. Every getter reads the current field
 * at call time, not a snapshot.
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
    public BigDecimal getAliAmount() {
        return this.checkout.aliAmount;
    }

    @Override
    public BigDecimal getPaidAmount() {
        return this.checkout.paidAmount;
    }

    @Override
    public HashMap getDetails() {
        // Returns the dialog's own map. Changes made through it show up in the checkout's
        // paymentDetails.
        return this.checkout.paymentDetails;
    }

    @Override
    public BigDecimal getMemberPayAmount() {
        return this.checkout.memberPayAmount;
    }

    @Override
    public BigDecimal getRemainAmount() {
        return this.checkout.remainAmount;
    }

    @Override
    public BigDecimal getCashAmount() {
        return this.checkout.cashAmount;
    }

    @Override
    public BigDecimal getMemberWalletAmount() {
        return this.checkout.memberWalletAmount;
    }

    @Override
    public BigDecimal getWxAmount() {
        return this.checkout.wxAmount;
    }

    @Override
    public BigDecimal getRefundAmount() {
        return this.checkout.refundAmount;
    }

    @Override
    public BigDecimal getDiscountedAmount() {
        return this.checkout.discountedAmount;
    }
}

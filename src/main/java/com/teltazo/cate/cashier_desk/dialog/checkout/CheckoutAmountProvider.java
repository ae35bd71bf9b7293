package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Exposes the dialog's live payment fields to PaymentTotals. Every getter reads the current field
 * at call time, not a snapshot: 1 credit, 2 alipay, 3 wallet input, 4 member pay, 5 wx input,
 * 6 cash, 7 union, 8 wx, 9 credit input, 10 alipay input, and the other pay types' map.
 */
class CheckoutAmountProvider implements PaymentTotals {
    final DialogNewFastCheckout checkout;

    CheckoutAmountProvider(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public BigDecimal getAmount1() {
        return this.checkout.creditAmount;
    }

    @Override
    public BigDecimal getAmount2() {
        return this.checkout.aliAmount;
    }

    @Override
    public BigDecimal getAmount3() {
        return this.checkout.walletInput;
    }

    @Override
    public HashMap getDetails() {
        // Returns the dialog's own map. Changes made through it show up in the checkout's
        // otherPayAmounts.
        return this.checkout.otherPayAmounts;
    }

    @Override
    public BigDecimal getAmount4() {
        return this.checkout.memberPayAmount;
    }

    @Override
    public BigDecimal getAmount5() {
        return this.checkout.wxInput;
    }

    @Override
    public BigDecimal getAmount6() {
        return this.checkout.cashAmount;
    }

    @Override
    public BigDecimal getAmount7() {
        return this.checkout.unionAmount;
    }

    @Override
    public BigDecimal getAmount8() {
        return this.checkout.wxAmount;
    }

    @Override
    public BigDecimal getAmount9() {
        return this.checkout.creditInput;
    }

    @Override
    public BigDecimal getAmount10() {
        return this.checkout.aliInput;
    }
}

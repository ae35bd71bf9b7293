/*
 * Getters for a set of BigDecimal amounts, each named after a way of paying, plus an untyped
 * HashMap of details; nothing here changes them.
 */
package com.teltazo.cate.cashier_desk.interfaces;

import java.math.BigDecimal;
import java.util.HashMap;

public interface PaymentTotals {
    BigDecimal getCreditAmount();
    BigDecimal getAlipayAmount();
    BigDecimal getWalletPayAmount();
    HashMap getDetails();
    BigDecimal getWalletAmount();
    BigDecimal getWxPayAmount();
    BigDecimal getCashAmount();
    BigDecimal getUnionAmount();
    BigDecimal getWxAmount();
    BigDecimal getCreditPayAmount();
    BigDecimal getAlipayPayAmount();

}

/*
 * Exposes the checkout fragment's payment amounts through the PaymentTotals interface, reading a
 * CheckoutFragmentV3 field on each call, so callers see the values at the time of the call rather
 * than a snapshot. The adapter keeps no state except the fragment reference.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.interfaces.PaymentTotals;

import java.math.BigDecimal;
import java.util.HashMap;

//收款金额适配器
class CheckoutAmountsAdapter implements PaymentTotals {

  /**
   * Set once in the constructor and read by every getter, so every getter answers from this one
   * fragment.
   */
  private final CheckoutFragmentV3 fragment;

  CheckoutAmountsAdapter(CheckoutFragmentV3 fragmentv2) {
    this.fragment = fragmentv2;
  }

  @Override
  public BigDecimal getCreditAmount() {
    return fragment.creditAmount;
  }

  @Override
  public BigDecimal getAlipayAmount() {
    return fragment.alipayAmount;
  }

  @Override
  public BigDecimal getWalletPayAmount() {
    return fragment.walletPayAmount;
  }

  @Override
  public HashMap getDetails() {
    // Returns the fragment's payAmountMap itself rather than a copy, so changes made through it
    // show up in the fragment.
    return fragment.payAmountMap;
  }

  @Override
  public BigDecimal getWalletAmount() {
    return fragment.walletAmount;
  }

  @Override
  public BigDecimal getWxPayAmount() {
    return fragment.wxPayAmount;
  }

  @Override
  public BigDecimal getCashAmount() {
    return fragment.cashAmount;
  }

  @Override
  public BigDecimal getUnionAmount() {
    return fragment.unionAmount;
  }

  @Override
  public BigDecimal getWxAmount() {
    return fragment.wxAmount;
  }

  @Override
  public BigDecimal getCreditPayAmount() {
    return fragment.creditPayAmount;
  }

  @Override
  public BigDecimal getAlipayPayAmount() {
    return fragment.alipayPayAmount;
  }
}

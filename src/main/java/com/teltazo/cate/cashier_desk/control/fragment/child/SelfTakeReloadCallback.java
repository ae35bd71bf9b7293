/*
 * When the booking time dialog finishes, reloads the self-take fragment's orders from page 1 using
 * its current query type.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.selftake.BookingTimeDialog;

class SelfTakeReloadCallback implements BookingTimeDialog.BookingChangeListener {
  final SelfTakeFragmentV3 fragment;
  
  SelfTakeReloadCallback(SelfTakeFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onFinished() {
    this.fragment.loadOrders(1, this.fragment.queryType);
  }
}

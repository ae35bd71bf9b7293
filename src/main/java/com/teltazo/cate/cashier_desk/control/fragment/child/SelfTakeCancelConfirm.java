/*
 * On onCancel of a DialogConfirm prompt, cancels and refunds the fragment's selected order with
 * code 0 as the current staff, then refreshes the list and detail.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class SelfTakeCancelConfirm implements DialogConfirm.ConfirmListener {
  final SelfTakeFragmentV3 fragment;
  
  SelfTakeCancelConfirm(SelfTakeFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    this.fragment.getMainApplication().getOrderController().cancelOrderAndRefund(this.fragment.selectedOrder, this.fragment.getMainApplication().getCurrentStaff(), 0);
    // List and detail are refreshed after the refund so both show the order's updated state.
    this.fragment.selfTakeOrderAdapter.notifyDataSetChanged();
    this.fragment.showOrderDetail(this.fragment.selectedOrder);
  }
  
  @Override
  public void onConfirm() {}
}

/*
 * Dialog listener whose cancel callback prints the daily statement from the fragment's summary
 * record and order details, passing the record id as a string; confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class MultiHandOverPrintConfirm implements DialogConfirm.ConfirmListener {
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverPrintConfirm(MultiHandOverFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    this.fragment.getMainApplication().getPrintController().printMSDailyStatement(this.fragment.summaryRecord, this.fragment.orderDetailList, String.valueOf(this.fragment.summaryRecord.get_id()), "");
  }
  
  @Override
  public void onConfirm() {}
}

/*
 * Answers a DialogConfirm prompt by calling startHandOver from onCancel; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class MultiHandOverStartConfirm implements DialogConfirm.ConfirmListener {
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverStartConfirm(MultiHandOverFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    // Hand-over starts only from this callback, so a call to onConfirm leaves the fragment
    // untouched.
    this.fragment.startHandOver();
  }
  
  @Override
  public void onConfirm() {}
}

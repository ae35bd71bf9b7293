/*
 * Ties a DialogConfirm to the hand-over fragment it was built with, and only the cancel path
 * touches that fragment.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Cancelling this dialog proceeds to confirmHandOverIfNeeded. Confirming it does nothing.
 */
class MultiHandOverHandOverConfirm implements DialogConfirm.ConfirmListener {
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverHandOverConfirm(MultiHandOverFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    // The fragment is used without a null check, so a live fragment must be passed in.
    this.fragment.confirmHandOverIfNeeded();
  }
  
  @Override
  public void onConfirm() {}
}

package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

/**
 * Cancelling this dialog proceeds to confirmHandOverIfNeeded. Confirming it does nothing.
 */
class MultiHandOverReloadConfirm implements DialogConfirm.ConfirmListener {
  final MultiHandOverFragmentV3 fragment;
  
  MultiHandOverReloadConfirm(MultiHandOverFragmentV3 fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancel() {
    this.fragment.confirmHandOverIfNeeded();
  }
  
  @Override
  public void onConfirm() {}
}

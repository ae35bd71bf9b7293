/*
 * Watches the discount dialog's input field, toggles its reset button, and normalises or
 * range-checks the text according to the dialog's mode.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DiscountTextWatcher implements TextWatcher {
  /**
   * Reads the dialog's reset button, input field, mode and activity directly, so those members
   * must be visible within the package.
   */
  final DialogDetailDiscountOrCoupon dialog;

  DiscountTextWatcher(DialogDetailDiscountOrCoupon dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (editable.toString().isEmpty()) {
      dialog.resetButton.setVisibility(View.GONE);
    } else {
      dialog.resetButton.setVisibility(View.VISIBLE);
    }
    String input = editable.toString();
    if (input.isEmpty()) {
      return;
    }
    // Mode 0 accepts decimal text; any other mode treats the entry as an integer discount from 1
    // to 100.
    if (dialog.mode == 0) {
      if (input.startsWith(".")) {
        // ".5" becomes "0.5", keeping the digits and the caret. The new text re-enters this
        // watcher without a leading dot.
        editable.insert(0, "0");
      }
    } else {
      // Text that does not parse leaves 0, which fails the range check, so both "150" and "abc"
      // are cleared with a toast.
      int disCount = 0;
      try {
        disCount = Integer.valueOf(input);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (disCount > 100 || disCount < 1) {
        // Clearing re-enters this watcher with empty text, which hides the reset button and
        // returns early.
        dialog.etInput.setText("");
        dialog.activity.getFrameToastData().reset().setMessage("输入折扣有误，已经重置！");
        dialog.activity.showToast();
      }
    }

  }
}

/*
 * Keeps the order list in DialogOrderChangeTable in step with its amount field: after every edit
 * it refilters orders by the current text, and it shows the reset button only while that text is
 * non-empty.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
  final DialogOrderChangeTable dialog;

  AmountTextWatcher(DialogOrderChangeTable dialog) {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String input = dialog.etAmount.getText().toString();
    dialog.filterOrders(input);
    if (input.isEmpty()) {
      dialog.ibReset.setVisibility(View.GONE);
    } else {
      dialog.ibReset.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
  }
}

package com.teltazo.cate.cashier_desk.dialog.fast;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
  final DialogOrderChangeTable table;

  AmountTextWatcher(DialogOrderChangeTable table) {
    this.table = table;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String input = table.etAmount.getText().toString();
    table.filterOrders(input);
    if (input.isEmpty()) {
      table.ibReset.setVisibility(View.GONE);
    } else {
      table.ibReset.setVisibility(View.VISIBLE);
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

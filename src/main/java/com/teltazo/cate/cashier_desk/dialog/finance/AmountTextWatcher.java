package com.teltazo.cate.cashier_desk.dialog.finance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the reset button only while the DialogCreditBack amount field has text.
 */
class AmountTextWatcher implements TextWatcher {
    final DialogCreditBack creditBack;

    AmountTextWatcher(DialogCreditBack creditBack1) {
        this.creditBack=creditBack1;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = creditBack.etAmount.getText().toString();
        if (s.isEmpty()) {
            creditBack.ibReset.setVisibility(View.GONE);
        } else {
            creditBack.ibReset.setVisibility(View.VISIBLE);
        }
        //自动补零
        if (s.startsWith(".")) {
            // This setText runs afterTextChanged again with "0" prepended, which no longer starts with ".",
            // so it stops after one pass. Typing ".5" leaves "0.5".
            creditBack.etAmount.setText("0" + s);
        }
    }
}

/*
 * Receives the credit user and amount chosen in the credit dialog. A partial amount is stored on
 * the checkout dialog, the totals are refreshed and the default pay type is selected again. An
 * amount equal to shouldAmount opens a confirmation instead, and that confirmation's listener
 * finishes the credit checkout.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

class CreditPayListener implements DialogCreditPayOrAddCreditUser.Callback {
    final DialogNewFastCheckout checkout;

    CreditPayListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onCreditUserSelected(BigDecimal amount, CreditUserData creditUserData) {
        // Crediting the whole amount needs a confirmation
        if (amount.compareTo(this.checkout.shouldAmount) == 0) {
            // The full-amount path returns before creditUser and creditAmount are set; only a
            // partial credit is stored below.
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm.setConfirmListener(new CreditUserConfirmListener(this, creditUserData));
            dialogConfirm.showMessage(this.checkout.getFragmentManager(), "温馨提示", "挂账人：" + creditUserData.getUsername() + "\n挂账金额：￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(amount) + "\n是否确定进行挂账?", 0);
            return;
        }
        // Both fields are set before refreshAmounts, so the refresh already sees the new credit.
        this.checkout.creditUser = creditUserData;
        this.checkout.creditAmount = amount;
        this.checkout.refreshAmounts();
        this.checkout.selectDefaultPayModel();
    }

    @Override
    public void cancel() {
        // Closing the picker falls back to the default pay type.
        this.checkout.selectDefaultPayModel();
    }
}

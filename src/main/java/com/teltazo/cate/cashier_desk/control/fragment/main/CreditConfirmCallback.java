/*
 * onCancel settles the whole order on credit by calling payByCredit on the parent's fragment with
 * the stored credit user. onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

/**
 * 全额挂账确认：确认后以选中的挂账人结清整单
 */
class CreditConfirmCallback implements DialogConfirm.ConfirmListener {
    final CreditCheckoutCallback parent;
    /**
     * Set when the dialog is built, so changing the selection later does not change who this
     * payment is charged to.
     */
    final CreditUserData creditUser;

    CreditConfirmCallback(CreditCheckoutCallback parent, CreditUserData creditUser) {
        this.parent = parent;
        this.creditUser = creditUser;
    }

    @Override
    public void onCancel() {
        parent.fragment.payByCredit(creditUser);
    }

    @Override
    public void onConfirm() {
    }
}

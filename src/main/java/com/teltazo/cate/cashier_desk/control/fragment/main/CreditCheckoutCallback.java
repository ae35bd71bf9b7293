/*
 * Handles the outcome of the credit-payment dialog at checkout. When the chosen credit amount
 * equals the whole amount due, it asks for confirmation before charging everything to the credit
 * user. Otherwise it stores the credit user and amount on the fragment and selects the first
 * payment method for the rest. Canceling reapplies discounts with an empty argument.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogCreditPayOrAddCreditUser;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

import java.math.BigDecimal;

class CreditCheckoutCallback implements DialogCreditPayOrAddCreditUser.Callback {
    final CheckoutFragmentV3 fragment;

    CreditCheckoutCallback(CheckoutFragmentV3 checkoutFragment) {
        fragment = checkoutFragment;
    }

    @Override
    public void onCreditUserSelected(BigDecimal creditAmount, CreditUserData creditUserData) {
        // compareTo ignores scale, so 10.0 and 10.00 count as equal here, where equals() would
        // treat them as different.
        if (creditAmount.compareTo(fragment.shouldAmount) == 0) {
            //直接确认
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm
                    .setConfirmListener(new CreditConfirmCallback(this, creditUserData))
                    .showMessage(
                            fragment.getFragmentManager(),
                            "温馨提示",
                            "挂账人：" + creditUserData.getUsername() + "\n挂账金额：￥" + BrilezoUtilsBigDecimal.bigDecimal2String_2(creditAmount) + "\n是否确定进行挂账?",
                            0
                    );
        } else {
            // A partial credit is only recorded here. The remainder is still paid through a normal
            // payment method.
            fragment.creditUser = creditUserData;
            fragment.creditAmount = creditAmount;
            fragment.refreshAmountViews();

            fragment.selectFirstPayModel();
        }
    }

    @Override
    public void cancel() {
        fragment.applyDiscountAndRefresh("");
    }
}

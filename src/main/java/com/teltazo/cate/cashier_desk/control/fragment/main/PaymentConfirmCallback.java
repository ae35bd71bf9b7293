/*
 * Holds the amount, pay type, credit user and member from the credit-back dialog, and in onCancel
 * routes them by pay type. Cash and union repay directly. wx and alipay go through the activity's
 * credit checkout before paying online. member_wallet opens the member payment dialog.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;

class PaymentConfirmCallback implements DialogConfirm.ConfirmListener {
    final String amount;
    final String payType;
    final CreditUserData creditUser;
    final MemberInfoData member;
    final CreditBackCallback owner;
    PaymentConfirmCallback(CreditBackCallback owner, String amount, String payType, CreditUserData creditUser, MemberInfoData member) {
        this.owner = owner;
        this.amount = amount;
        this.payType = payType;
        this.creditUser = creditUser;
        this.member = member;
    }
    @Override
    public void onConfirm() {

    }
    @Override
    public void onCancel() {
        // The amount is normalized once through BrilezoUtilsBigDecimal, so every branch gets the
        // same formatted string.
        final String formattedAmount = BrilezoUtilsBigDecimal.bigDecimal2String_2(BrilezoUtilsBigDecimal.getBigDecimal(amount));
        // A local index that differs from CreditBackCallback's: "union" is 1 here but 3 there.
        byte payIndex = -1;
        switch (payType) {
            case "cash": {
                payIndex = 0;
                break;
            }
            case "union": {
                payIndex = 1;
                break;
            }
            case "wx": {
                payIndex = 2;
                break;
            }
            case "alipay": {
                payIndex = 3;
                break;
            }
            case "member_wallet": {
                payIndex = 4;
                break;
            }
        }
        // An unmatched pay type keeps -1 and matches no case, so nothing happens.
        switch (payIndex) {
            case 0:
            case 1: {
                owner.fragment.repayCredit(payType, formattedAmount, creditUser);
                break;
            }
            case 2:
            case 3: {
                MainActivity activity = owner.fragment.getMainActivity();
                String type = payType;
                CreditUserData user = creditUser;
                // The checkout result is passed to payOnline with a null member; type and user are
                // captured in locals for the lambda.
                activity.showCreditCheckout((CreditRecordData) null, formattedAmount, type, 0, (result) -> {
                  owner.fragment.payOnline(type, formattedAmount, user, result, null);
                });
                break;
            }
            case 4: {
                owner.fragment.showMemberPayDialog(formattedAmount, payType, creditUser, member);
            }
        }
    }
}

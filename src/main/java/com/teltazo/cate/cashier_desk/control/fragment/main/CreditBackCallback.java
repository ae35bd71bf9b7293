/*
 * Turns the repayment chosen in the credit-back dialog into a confirmation prompt. onConfirm
 * builds a message from the credit user's name, the amount and a display name for the pay type. It
 * then shows a DialogConfirm whose PaymentConfirmCallback carries the same amount, type, user and
 * member on to the fragment's repayment flow. onCancel does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.finance.DialogCreditBack;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

class CreditBackCallback implements DialogCreditBack.OnCreditBackListener {
    final CreditBackFragmentV3 fragment;
    CreditBackCallback(CreditBackFragmentV3 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onConfirm(String payType, String amount, CreditUserData creditUser, MemberInfoData member){
        String paymentMethod = getPaymentMethodName(payType);
        String msg = "还款人：" + creditUser.getUsername() + "\n还款金额：￥" + amount + "\n还款方式：" + paymentMethod + "\n是否确定还款？";
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new PaymentConfirmCallback(this, amount, payType, creditUser, member));
        dialogConfirm.showMessage(fragment.getFragmentManager(), fragment.getMainActivity().getResources().getString(R.string.tips), msg, 0);
    }
    /**
     * Maps the pay type to a display name through a local index. For example "wx" sets methodIndex
     * 1, which returns "微信支付", while "card" keeps -1 and falls to default. A null payType throws
     * NullPointerException from the string switch.
     */
    private String getPaymentMethodName(String payType) {
        byte methodIndex = -1;
        switch (payType) {
            case "cash": {
                methodIndex = 0;
                break;
            }
            case "union": {
                methodIndex = 3;
                break;
            }
            case "wx": {
                methodIndex = 1;
                break;
            }
            case "alipay": {
                methodIndex = 2;
                break;
            }
            case "member_wallet": {
                methodIndex = 4;
                break;
            }
        }
        switch (methodIndex) {
            case 0: {
                return "现金支付";
            }
            case 1: {
                return "微信支付";
            }
            case 2: {
                return "支付宝";
            }
            case 3: {
                return "银联支付";
            }
            case 4: {
                return "会员钱包";
            }
            default: {
                return "其他";
            }
        }
    }
}

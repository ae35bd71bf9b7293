/*
 * Payment callback from DialogNewMemberPay working on a CreditBackFragmentV3. It either sends the
 * order number, formatted price, credit user and member to payOnline, or caches the credit user
 * and price on the fragment. For a bare barcode it also starts a member search.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.checkout.DialogNewMemberPay;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

class NewMemberPayCallback implements DialogNewMemberPay.PayCallback {
    final String orderNo;
    final CreditBackFragmentV3 creditBackFragment;
    final CreditUserData creditUser;

    NewMemberPayCallback(CreditBackFragmentV3 creditBackFragment, String orderNo, CreditUserData creditUser) {
        this.creditBackFragment = creditBackFragment;
        this.orderNo = orderNo;
        this.creditUser = creditUser;
    }

    @Override
    public void onPaid(final MemberInfoData memberInfo, String barcode, long integralNum, final BigDecimal price, final boolean isRecharge) {
        // payOnline is reached only with a non-null member, zero points and an empty barcode.
        // barcode must never be null, because isEmpty is called on it in every path that gets past
        // a null member.
        if (memberInfo == null || integralNum != 0 || !barcode.isEmpty()) {
            creditBackFragment.cachedCreditUser = creditUser;
            creditBackFragment.cachedKey = FrameUtilBigDecimal.bigDecimal2String_2(price);
            // A barcode with zero points triggers a search. A non-zero point count only caches the
            // values and returns.
            if (!barcode.isEmpty() && integralNum == 0) {
                creditBackFragment.searchMemberByBarcode(barcode);
            }
            return;
        }
        creditBackFragment.payOnline(orderNo, FrameUtilBigDecimal.bigDecimal2String_2(price), creditUser, "", memberInfo);
    }

    @Override
    public void onCancel() {

    }
}

/*
 * Receives the result of the member pay dialog. When it returns a lookup key or no member, the
 * amount is stored and the member is fetched by id or by barcode. Otherwise the wallet payment
 * goes through a confirmation, a part payment or a full checkout. Cancel falls back to the default
 * pay type.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;

class MemberPayListener implements DialogNewMemberPay.PayCallback {
    final DialogNewFastCheckout checkout;

    MemberPayListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onPaid(MemberInfoData memberInfoData, String code, long id, BigDecimal amount, boolean needConfirm) {
        // Any of these means the member must be loaded first. For example, id 42 with an empty
        // code queries by "42", and code "AB" with id 0 searches by barcode. A null member with id
        // 0 and an empty code queries by "0".
        if (memberInfoData == null || id != 0 || !code.isEmpty()) {
            this.checkout.memberCheckPending = false;
            this.checkout.memberPayAmount = amount;
            if (code.isEmpty() || id != 0) {
                this.checkout.queryMember("", "", "", String.valueOf(id), "");
            } else {
                this.checkout.searchMemberByBarcode(code);
            }
        } else if (needConfirm) {
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm.setConfirmListener(new HybridWalletConfirmListener(this, amount));
            dialogConfirm.showWithSize(this.checkout.getFragmentManager(), "会员钱包支付", "是否确认支付？", 0, (int) this.checkout.mainActivity.getResources().getDimension(R.dimen.d_360), (int) this.checkout.mainActivity.getResources().getDimension(R.dimen.d_300), "应付金额：￥" + FrameUtilBigDecimal.bigDecimal2String_2(amount), true);
        } else if (this.checkout.cbHybridPay.isChecked()) {
            this.checkout.submitPartPayment("", "member_wallet", FrameUtilBigDecimal.bigDecimal2String_2(amount), "");
        } else {
            this.checkout.confirmCheckout(null, "member_wallet");
        }
    }

    @Override
    public void onCancel() {
        this.checkout.selectDefaultPayModel();
        this.checkout.refreshAmounts();
    }
}

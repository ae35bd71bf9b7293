/*
 * Handles a member wallet prompt. onConfirm detaches the member, updates the order and its
 * privileges, then resets the pay type and totals. onCancel closes the member pay dialog if it
 * exists and is showing, then checks out by member wallet.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class MemberWalletConfirmListener implements DialogConfirm.ConfirmListener {
    final DialogNewFastCheckout checkout;

    MemberWalletConfirmListener(DialogNewFastCheckout dialogNewFastCheckout) {
        this.checkout = dialogNewFastCheckout;
    }

    @Override
    public void onConfirm() {
        this.checkout.memberInfo = null;
        this.checkout.updateOrderMember();
        this.checkout.refreshOrderPrivilege();
        this.checkout.selectDefaultPayModel();
        this.checkout.refreshAmounts();
    }

    @Override
    public void onCancel() {
        if (!(this.checkout.newMemberPayDialog == null || !this.checkout.newMemberPayDialog.isShowing())) {
            this.checkout.newMemberPayDialog.dismiss();
        }
        this.checkout.confirmCheckout(null, "member_wallet");
    }
}

/*
 * Applies the edited remark, username and cellphone to the edit dialog's credit user and hands it
 * to the dialog's save callback when the confirm dialog reports cancel; confirm does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class EditCreditUserConfirmCallback implements DialogConfirm.ConfirmListener {
    final DialogEditCreditUser dialog;
    final String remark;
    final String username;
    final String cellphone;
    EditCreditUserConfirmCallback(DialogEditCreditUser dialog, String remark, String username, String cellphone) {
        this.dialog = dialog;
        this.remark = remark;
        this.username = username;
        this.cellphone = cellphone;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // Without a save callback the edits are not applied at all, but the dialog is still
        // dismissed.
        if (dialog.callback != null) {
            dialog.creditUser.setRemark(remark);
            dialog.creditUser.setUsername(username);
            dialog.creditUser.setCellphone(cellphone);
            dialog.callback.onSaved(dialog.creditUser);
        }
        dialog.dismiss();
    }
}

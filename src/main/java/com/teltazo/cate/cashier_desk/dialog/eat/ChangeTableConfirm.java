/*
 * Listener for the confirmation that DialogChangeTable opens when the target table needs a second
 * check: onCancel hands the chosen from-table and to-table to the dialog's listener and dismisses
 * it, while onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.eat;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class ChangeTableConfirm implements DialogConfirm.ConfirmListener{
    final DialogChangeTable changeTable;

    ChangeTableConfirm(DialogChangeTable changeTable){
        this.changeTable = changeTable;
    }

    @Override
    public void onCancel() {
        if (changeTable.listener != null) {
            changeTable.listener.onChangeTable(changeTable.chiefTable, changeTable.secondaryTable);
        }
        changeTable.dismiss();
    }

    @Override
    public void onConfirm() {
    }
}

/*
 * Callback for a DialogConfirm opened from DialogLabelPrint. Its cancel action prints the given
 * number of copies of labels for the owner's products with the given name and code, notifies the
 * owner's listener if one is set, then dismisses the owner. Its confirm action does nothing.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class LabelPrintConfirmListener implements DialogConfirm.ConfirmListener {
    final DialogLabelPrint owner;
    final String productName;
    final String productCode;
    final int copies;

    LabelPrintConfirmListener(DialogLabelPrint owner, String productName, String productCode, int copies) {
        this.owner = owner;
        this.productName = productName;
        this.productCode = productCode;
        this.copies = copies;
    }

    @Override
    public void onCancel() {
        this.owner.activity.getMainApplication().getPrintController().printProductLabel(this.owner.products, this.productName, this.productCode, this.copies);
        if(this.owner.listener != null) {
            this.owner.listener.onLabelPrint();
        }

        this.owner.dismiss();
    }

    @Override
    public void onConfirm() {
    }
}

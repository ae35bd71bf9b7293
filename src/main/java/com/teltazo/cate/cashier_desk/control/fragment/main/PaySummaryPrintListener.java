/*
 * When the confirm dialog reports cancel, prints the owner fragment's payment summary list through
 * the application's print controller, passing two empty strings; onConfirm does nothing.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;

class PaySummaryPrintListener implements DialogConfirm.ConfirmListener {

    final PayTypeStatisticsFragment owner;

    PaySummaryPrintListener(PayTypeStatisticsFragment fragment) {
        owner=fragment;
    }


    @Override
    public void onCancel() {
        owner.getMainApplication().getPrintController().printMSPaySumarry(owner.paySummaryList, "", "");
    }

    @Override
    public void onConfirm() {

    }
}

/*
 * Handles the return-detail dialog of the fast cancel screen. When every dish of the selected
 * order has a count of zero or less, the stored details are reloaded, the cancel reasons chosen in
 * the dialog are copied onto them by id, and the full-return dialog opens. Otherwise a confirm
 * dialog asks whether to return the dishes, and RefundConfirmCallback receives the answer.
 * Cancelling reloads the orders.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.checkout.DialogReturnDetail;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;

import java.util.ArrayList;
import java.util.Iterator;

class NewFastCancelReturnDetailListener implements DialogReturnDetail.ReturnDetailCallback {
    final NewFastCancelOrderFragmentV3 cancelFragment;

    NewFastCancelReturnDetailListener(NewFastCancelOrderFragmentV3 cancelFragment) {
        this.cancelFragment = cancelFragment;
    }

    @Override
    public void onConfirm(VoidCheckoutData voidCheckout) {
        // true when no dish of the order is left, i.e. the whole order is returned
        boolean allReturned = true;
        Iterator iterator;
        OrderDetailData detail;
        // The update clause folds each count in after it is read, and an empty detail list leaves
        // allReturned true. For example, counts 0 and 2 give false.
        for(iterator = this.cancelFragment.selectedOrder.getOrderDetailDatas().iterator(); iterator.hasNext(); allReturned = allReturned && detail.getCount() <= 0) {
            detail = (OrderDetailData)iterator.next();
        }

        if (allReturned) {
            // The stored copy replaces the edited list, so only the reasons are carried over from
            // the dialog's details.
            ArrayList realDetails = this.cancelFragment.getMainApplication().getOrderDetailDao().getRealOrderDetailByOrderId(this.cancelFragment.selectedOrder.get_id());
            iterator = realDetails.iterator();

            nextRealDetail:
            while(iterator.hasNext()) {
                OrderDetailData realDetail = (OrderDetailData)iterator.next();
                Iterator selectedIterator = this.cancelFragment.selectedOrder.getOrderDetailDatas().iterator();

                while(true) {
                    OrderDetailData selectedDetail;
                    do {
                        // No selected detail has this id, so the stored detail keeps its own
                        // reason.
                        if (!selectedIterator.hasNext()) {
                            continue nextRealDetail;
                        }

                        selectedDetail = (OrderDetailData)selectedIterator.next();
                    } while(selectedDetail.get_id() != realDetail.get_id());

                    realDetail.setCancelReasonId(selectedDetail.getCancelReasonId());
                    realDetail.setCancelReasonText(selectedDetail.getCancelReasonText());
                    continue nextRealDetail;
                }
            }

            this.cancelFragment.selectedOrder.setOrderDetailDatas(realDetails);
            this.cancelFragment.showAllReturnDialog();
        } else {
            // A fresh dialog is stored on the fragment each time, and its callback gets this
            // listener so it can reach the fragment.
            this.cancelFragment.confirmDialog = new DialogConfirm();
            this.cancelFragment.confirmDialog.setConfirmListener(new RefundConfirmCallback(this));
            this.cancelFragment.confirmDialog.showMessage(this.cancelFragment.getFragmentManager(), this.cancelFragment.getMainActivity().getResources().getString(R.string.tips), "是否确认进行退菜？", 0);
        }
    }

    @Override
    public void cancel() {
        this.cancelFragment.reloadOrders();
    }
}

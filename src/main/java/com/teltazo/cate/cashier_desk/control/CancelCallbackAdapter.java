package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

/**
 * Passes the cancellation on to changeMeituanOrderStatus only when the preceding step succeeds. On
 * failure, its message goes straight to the caller.
 */
class CancelCallbackAdapter implements StringCallback{

    CancelCallbackAdapter(OrderController orderController , int orderType1 , OrderInfoData orderInfo1 , CancelReasonData cancelReason1 , StringCallback callback1) {
        host = orderController;
        orderType = orderType1;
        orderInfo = orderInfo1;
        cancelReason = cancelReason1;
        callback = callback1;
    }

    @Override
    public void failure(String msg) {
        if (callback != null) {
            callback.failure(msg);
        }
    }

    @Override
    public void success(String msg) {
        // The same callback receives the outcome of the status change.
        host.changeMeituanOrderStatus(orderType, orderInfo, cancelReason, callback);
    }

    final OrderController host;

    final int orderType;

    final OrderInfoData orderInfo;

    final CancelReasonData cancelReason;

    final StringCallback callback;
}

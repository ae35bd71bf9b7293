/*
 * Links an earlier step to a Meituan cancel. When that step succeeds, it passes the order type,
 * order, cancel reason and callback captured at construction to the controller's
 * changeMeituanOrderStatus. When it fails, it forwards the message to the caller's callback if
 * there is one.
 */
package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;

class CancelCallbackAdapter implements StringCallback{

    CancelCallbackAdapter(OrderController orderController , int orderType , OrderInfoData orderInfo , CancelReasonData cancelReason , StringCallback callback) {
        host = orderController;
        this.orderType = orderType;
        this.orderInfo = orderInfo;
        this.cancelReason = cancelReason;
        this.callback = callback;
    }

    @Override
    public void failure(String msg) {
        if (callback != null) {
            callback.failure(msg);
        }
    }

    @Override
    public void success(String msg) {
        // The success message is not used here; the caller's callback is passed on rather than
        // called.
        host.changeMeituanOrderStatus(orderType, orderInfo, cancelReason, callback);
    }

    final OrderController host;

    final int orderType;

    final OrderInfoData orderInfo;

    final CancelReasonData cancelReason;

    final StringCallback callback;
}

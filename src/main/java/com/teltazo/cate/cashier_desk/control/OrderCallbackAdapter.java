/*
 * Chains an Eleme confirm-or-cancel behind an earlier string-callback step. On success, it calls
 * the controller's confirmOrCancelElemeOrder with the order type, order, cancel name and type,
 * work record and result callback captured at construction. On failure, the message is dropped and
 * the ResultCallback, if present, gets its no-argument failure, so the caller learns only that the
 * step failed.
 */
package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

class OrderCallbackAdapter implements StringCallback{

    @Override
    public void failure(String msg) {
        if (callback != null) {
            callback.failure();
        }
    }

    @Override
    public void success(String msg) {
        host.confirmOrCancelElemeOrder(orderType, orderInfo, cancelName, cancelType,
                workRecord, callback);
    }

    OrderCallbackAdapter(OrderController orderController , int orderType , OrderInfoData orderInfo , String cancelName , String cancelType , WorkRecordData workRecord , ResultCallback resultCallback) {
        host = orderController;
        this.orderType = orderType;
        this.orderInfo = orderInfo;
        this.cancelName = cancelName;
        this.cancelType = cancelType;
        this.workRecord = workRecord;
        callback = resultCallback;
    }

    final OrderController host;

    final int orderType;

    final OrderInfoData orderInfo;

    final String cancelName;

    final String cancelType;

    final WorkRecordData workRecord;

    final ResultCallback callback;
}

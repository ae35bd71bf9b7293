package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

/**
 * Chains one step to the next. Only on success is confirmOrCancelElemeOrder called with the stored
 * arguments and callback.
 */
class OrderCallbackAdapter implements StringCallback{

    @Override
    public void failure(String msg) {
        // The failure message is dropped; the callback only learns that the step failed.
        if (callback != null) {
            callback.failure();
        }
    }

    @Override
    public void success(String msg) {
        host.confirmOrCancelElemeOrder(orderType, orderInfo, tradeNo, remark,
                workRecord, callback);
    }

    OrderCallbackAdapter(OrderController orderController , int orderType1 , OrderInfoData orderInfo1 , String tradeNo1 , String remark1 , WorkRecordData workRecord1 , ResultCallback resultCallback) {
        host = orderController;
        orderType = orderType1;
        orderInfo = orderInfo1;
        tradeNo = tradeNo1;
        remark = remark1;
        workRecord = workRecord1;
        callback = resultCallback;
    }

    final OrderController host;

    final int orderType;

    final OrderInfoData orderInfo;

    final String tradeNo;

    final String remark;

    final WorkRecordData workRecord;

    final ResultCallback callback;
}

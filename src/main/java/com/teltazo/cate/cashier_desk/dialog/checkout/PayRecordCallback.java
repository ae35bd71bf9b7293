/*
 * Handles the two actions on a pay record row of the online checkout dialog. A detail click sends
 * a query-order-result request over the "client" socket when its worker is running and sets the
 * checkout's pay state to 4; otherwise it sets pay state 3 with a network error message. A print
 * click asks for the eat_anti_checkout permission before showing the checkout's confirm dialog for
 * that record.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PayRecordAdapter;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.table.PayRecordData;

import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.HashMap;

class PayRecordCallback implements PayRecordAdapter.PayRecordListener {
    final DialogOnLineCheckout checkout;
    PayRecordCallback(DialogOnLineCheckout dialog) {
        this.checkout = dialog;
    }

    @Override
    public void onDetailClick(PayRecordData payRecordData) {
        // The request is only built when client, worker and running flag all pass, so nothing is
        // written to a stopped worker.
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        //当前拥有正在运行的客户端
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tradeId", String.valueOf(payRecordData.getTradeId()));
            map.put("payType", String.valueOf(payRecordData.getPayType()));
            map.put("username", checkout.activity.getMainApplication().getStaffAccount().getAccount());
            BrilezoSocketData socketData = new BrilezoSocketData()
                    .setAction(SocketAction4Internet.ACTION_QUERY_ORDER_RESULT)
                    .setData(map);
            client.getWorker().writeJsonDataSafe(socketData);
            checkout.setPayState(4, "", null, null);
        } else {
            checkout.setPayState(3, "网络异常，请重试！", null, checkout.wxPayResult);
        }
    }

    @Override
    public void onPrintClick(PayRecordData payRecordData) {
        // The confirm dialog is shown only from the permission callback, after the permission
        // dialog has passed.
        new PermissionDialog(checkout.activity).showWithPermission("eat_anti_checkout", "确认支付成功", data -> {
            checkout.showConfirmDialog(payRecordData);
        });
    }
}

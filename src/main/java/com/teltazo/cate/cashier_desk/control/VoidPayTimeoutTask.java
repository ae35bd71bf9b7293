package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import android.os.Bundle;

import com.teltazo.cate.cashier_desk.control.fragment.main.CreditBackFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPayTimeOut;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;

import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;

import java.util.TimerTask;

/**
 * 线程内容
 */
class VoidPayTimeoutTask extends TimerTask {

    /**
     * 超时结算的单子
     */
    final VoidCheckoutData voidCheckoutData;
    /**
     * Only the value "member_wallet" triggers the screen refresh below; the value is also passed
     * unchanged to onPayResult.
     */
    final String moduleKey;

    /**
     * Runs when a void payment times out. If the logged-in staff account is the one controlling
     * the payment, the result is handled locally; otherwise the controlling worker is notified
     * over the socket and the trade is soft-deleted.
     */
    @Override
    public void run() {
        WxPayResultData wxPayResultData = new WxPayResultData();
        wxPayResultData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
        wxPayResultData.setUsername(voidCheckoutData.getWxControlUserName());

        //平台登陆的用户和系统控制移动支付的用户是一致的
        if(host.app.getCurrentStaff().getAccount().equals(voidCheckoutData.getWxControlUserName())){

            // Any credit record is reverted before the timeout result is reported; with no credit
            // record this step is skipped.
            if(voidCheckoutData.getCreditRecordData() != null){
                host.app.getMainActivity().updateCreditRecord(voidCheckoutData.getCreditRecordData());
            }

            // The same message text is sent to remote workers in the other branch.
            host.app.getMainActivity().onPayResult(3 , "\u7f51\u7edc\u5f02\u5e38\uff0c\u652f\u4ed8\u8d85\u65f6\uff01" ,
                    null , wxPayResultData , moduleKey);

            if(moduleKey.equals("member_wallet")) {
                Bundle bundle = new Bundle();
                bundle.putLong("tradeId", voidCheckoutData.getOrderTradeData().get_id());
                bundle.putString("username", voidCheckoutData.getWxControlUserName());
                // The refreshed screen receives moduleKey "credit", not this task's own moduleKey.
                bundle.putString("moduleKey", "credit");

                host.app.getCurrentActivity().refresh(CreditBackFragmentV3.class.getName(), 257, bundle);
            }
        } else {
            //需要把webSocket 获取到的MixunSocketWorker拿到
            BrilezoSocketWorker worker = BrilezoSocketMain.getInstance().getServer("server").findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName());
            // With no connected worker for that user, nothing is sent, flagged deleted or evicted
            // from the caches.
            if (worker != null) {

                ActionWxPayTimeOut wxPayTimeOut = new ActionWxPayTimeOut();
                wxPayTimeOut.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
                wxPayTimeOut.setUsername(voidCheckoutData.getWxControlUserName());
                wxPayTimeOut.setMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u652f\u4ed8\u8d85\u65f6\uff01");

                BrilezoSocketData brilezoSocketData = new BrilezoSocketData<>().
                        setAction(SocketAction4Android.ACTION_WX_PAY_TIME_OUT).
                        setData(wxPayTimeOut);
                worker.writeJsonDataSafe(brilezoSocketData);

                //及时对账单进行删除
                for (OrderTradeDetailData td : voidCheckoutData.getTradeDetailDatas()) {
                    // Soft delete: each detail row is flagged and updated, never removed.
                    td.setIsDelete(CateTableData.TRUE);
                    host.app.getOrderTradeDetailDao().update(td);
                }
                //删除对应的订单
                OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
                orderTradeData.setIsDelete(CateTableData.TRUE);

                host.app.getOrderTradeDao().update(orderTradeData);

                // In this task the caches are evicted only in the remote branch.
                if (host.app.getQueueNumber().containsKey(voidCheckoutData.getOrderTradeData().get_id())) {
                    host.app.getQueueNumber().remove(voidCheckoutData.getOrderTradeData().get_id());
                }

                // The order info cache is keyed by the first order's id; the credit record cache
                // is evicted only when there is no first order.
                if (voidCheckoutData.getOrderInfoDatas() != null && voidCheckoutData.getOrderInfoDatas().get(0) != null) {
                    if (host.app.getPayingOrderMap().containsKey(voidCheckoutData.getOrderInfoDatas().get(0).get_id())) {
                        host.app.getPayingOrderMap().remove(voidCheckoutData.getOrderInfoDatas().get(0).get_id());
                    }
                } else if (voidCheckoutData.getCreditRecordData() != null) {
                    if (host.app.getPayingCreditRecordMap().containsKey(voidCheckoutData.getCreditRecordData().get_id())) {
                        host.app.getPayingCreditRecordMap().remove(voidCheckoutData.getCreditRecordData().get_id());
                    }
                }
            }
        }
    }

    VoidPayTimeoutTask(OrderController orderController , VoidCheckoutData voidCheckoutData , String moduleKey) {
        host = orderController;
        this.voidCheckoutData = voidCheckoutData;
        this.moduleKey = moduleKey;
    }

    final OrderController host;
}

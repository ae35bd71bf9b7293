/*
 * Runs when a pending mobile payment times out. It first reports the first order through
 * CommonUtils.reportException, then notifies whoever controls the payment. If the logged-in staff
 * account matches the payment's controlling user, the main activity gets onPayResult with code 3,
 * and for "member_wallet" the checkout fragment is refreshed with the trade id. Otherwise, the
 * worker on the "server" socket server keyed by that user gets a pay-timeout action, and the trade
 * and its detail rows are soft-deleted. Outside "member_wallet", the trade is then removed from
 * the queue-number map, and the first order or the credit record is removed from the paying maps,
 * on either branch.
 */
package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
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
 * 超时后，需要进行相关处理
 */
class PayTimeoutTask extends TimerTask {

    /**
     * 超时结算的单子
     */
    final VoidCheckoutData voidCheckoutData;
    /**
     * "member_wallet" adds the fragment refresh on the local branch and skips the map cleanup at
     * the end of run.
     */
    final String moduleKey;

    @Override
    public void run() {
        // Used only by the local onPayResult call; the socket branch builds its own
        // ActionWxPayTimeOut.
        WxPayResultData wxPayResultData = new WxPayResultData();
        wxPayResultData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
        wxPayResultData.setUsername(voidCheckoutData.getWxControlUserName());

        // Element 0 of getOrderInfoDatas is read here with no check, so the list must hold at
        // least one entry when this task runs.
        CommonUtils.reportException(host.app, "\u652f\u4ed8\u8d85\u65f6\uff0c\u5177\u4f53\u8ba2\u5355\u5982\u4e0b\uff1a" + JSON.toJSONString(voidCheckoutData.getOrderInfoDatas().get(0)) , null);

        //平台登陆的用户和系统控制移动支付的用户是一致的
        if(host.app.getCurrentStaff().getAccount().equals(voidCheckoutData.getWxControlUserName())){

            host.app.getMainActivity().onPayResult(3 , "\u7f51\u7edc\u5f02\u5e38\uff0c\u652f\u4ed8\u8d85\u65f6\uff01" ,
                    null , wxPayResultData , moduleKey);

            if(moduleKey.equals("member_wallet")) {
                Bundle bundle = new Bundle();
                bundle.putLong("tradeId", voidCheckoutData.getOrderTradeData().get_id());
                bundle.putString("username", voidCheckoutData.getWxControlUserName());
                bundle.putString("moduleKey", "eatIn");

                // The refresh uses request code 258 and a bundle whose moduleKey is "eatIn", not
                // the task's own moduleKey.
                host.app.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 258, bundle);
            }
        } else {
            //需要把webSocket 获取到的MixunSocketWorker拿到
            BrilezoSocketWorker worker = BrilezoSocketMain.getInstance().getServer("server").findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName());
            // If no worker is registered under the controlling user's name, nothing is sent and no
            // trade row is marked deleted.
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
                    // Rows are soft-deleted: the flag is set to CateTableData.TRUE and each row is
                    // updated in place rather than removed.
                    td.setIsDelete(CateTableData.TRUE);
                    host.app.getOrderTradeDetailDao().update(td);
                }
                //删除对应的订单
                OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
                orderTradeData.setIsDelete(CateTableData.TRUE);

                host.app.getOrderTradeDao().update(orderTradeData);
            }
        }

        // Runs after either branch, including when no worker was found.
        if (!moduleKey.equals("member_wallet")) {
            if (host.app.getQueueNumber().containsKey(voidCheckoutData.getOrderTradeData().get_id())) {
                host.app.getQueueNumber().remove(voidCheckoutData.getOrderTradeData().get_id());
            }

            // The order entry takes priority; the credit-record map is cleaned only when there is
            // no order list or its first entry is null.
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

    PayTimeoutTask(OrderController orderController , VoidCheckoutData voidCheckoutData , String moduleKey) {
        host = orderController;
        this.voidCheckoutData = voidCheckoutData;
        this.moduleKey = moduleKey;
    }

    final OrderController host;
}

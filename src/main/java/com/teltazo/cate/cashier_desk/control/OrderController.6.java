package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPay;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberPayData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.Timer;

public class OrderController {
    MainApplication app;
    private String[] labels;

    // 授信结账（单独结账）
    public synchronized void startCreditPayment(final VoidCheckoutData data, final String authCode, final String payType) {
        // A repeat request is answered only to whoever started it. The local staff member gets a
        // local notice. Any other user gets a message only if a client with that username as its
        // unique key is connected; otherwise nothing is sent.
        if (app.getPendingCreditRecords().containsKey(data.getCreditRecordData().get_id())) {
            if (data.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getPaymentNotifier().setCreditRecordData(data.getCreditRecordData());
                app.getPaymentNotifier().notifyPayStatus(3, "\u6b64\u8ba2\u5355\u6b63\u5728\u8fdb\u884c\u7ed3\u8d26\uff01", null, null, payType);
            } else {
                BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
                if (serverController != null && serverController.findWorkerByUniqueKey(data.getWxControlUserName()) != null) {
                    ActionWxPay wxPayResult = new ActionWxPay();
                    wxPayResult.setSuccess(false);
                    wxPayResult.setPayType("credit");
                    wxPayResult.setMessage("\u6b64\u8ba2\u5355\u6b63\u5728\u8fdb\u884c\u7ed3\u8d26");
                    serverController.findWorkerByUniqueKey(data.getWxControlUserName()).writeJsonDataSafe(new BrilezoSocketData().setAction(2150).setData(wxPayResult));
                }
            }
            return;
        }
        // The record is registered before the connection check so that a repeat call for the same
        // record stops at the in-progress check above. Because the method is synchronized, two
        // calls cannot both pass that check. Every exit path that ends the attempt removes this
        // entry again.
        app.getPendingCreditRecords().put(data.getCreditRecordData().get_id(), data.getCreditRecordData());
        // Entries are keyed by trade id because the server reply carries only the trade id. A
        // trade already pending is neither re-registered nor queued a second time.
        if (!app.getPendingVoidCheckouts().containsKey(data.getOrderTradeData().get_id())) {
            app.getPendingVoidCheckouts().put(data.getOrderTradeData().get_id(), data);
            data.setOrderTradeId(data.getOrderTradeData().get_id());
            app.getCreditTradeQueue().addData(data);
        }
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {  // 连接服务器
            if (data.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getPaymentNotifier().notifyPayStatus(1, "", null, null, payType);
            }
            if (payType.equals("member_wallet")) {
                MemberPayData memberPayData = new MemberPayData();
                memberPayData.setTradeId(data.getOrderTradeData().get_id());
                memberPayData.setUsername(data.getWxControlUserName());
                memberPayData.setPayAmount(FrameUtilBigDecimal.bigDecimal2String_2(data.getShouldAmount()));
                memberPayData.setMemberId(data.getMemberId());
                memberPayData.setModuleKey("credit");
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData().setAction(6006).setData(memberPayData));
            } else {
                WxPayData wxPayData = new WxPayData();
                wxPayData.setAuthCode(authCode);
                wxPayData.setPayType(payType);
                wxPayData.setModuleKey("credit");
                wxPayData.setTradeId(data.getOrderTradeData().get_id());
                wxPayData.setOrderId(data.getCreditRecordData().get_id());
                wxPayData.setUsername(data.getWxControlUserName());
                wxPayData.setWxPayTotal(FrameUtilBigDecimal.bigDecimal2String_2(data.getShouldAmount()));
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData().setAction(12).setData(wxPayData));
            }
            Timer timer = new Timer();
            app.getPayTimers().put(data.getOrderTradeData().get_id(), timer);
            // The timer is stored under the trade id so that handlePayResult can cancel it when a
            // reply arrives. If no reply comes first, the timeout task runs after 58000 ms (58 s).
            timer.schedule(new VoidPayTimeoutTask(this, data, payType), 58000L);
        } else {
            // Without a connection, both pending entries are cleared so the same record can be
            // submitted again. The failure is reported with no server result.
            if (app.getPendingVoidCheckouts().containsKey(data.getOrderTradeData().get_id())) {
                app.getPendingVoidCheckouts().remove(data.getOrderTradeData().get_id());
            }
            if (app.getPendingCreditRecords().containsKey(data.getCreditRecordData().get_id())) {
                app.getPendingCreditRecords().remove(data.getCreditRecordData().get_id());
            }
            handlePayFailure(data, null);
        }
    }

    /**
     * 接收socket传来的支付返回消息并处理
     */
    public void handlePayResult(final WxPayResultData wxPayResultData) {
        final VoidCheckoutData data = app.getPendingVoidCheckouts().get(wxPayResultData.getTradeId());
        Timer timer = app.getPayTimers().get(wxPayResultData.getTradeId());
        if (timer != null) {
            // Whichever thread removes the timer is the one that cancels it, so cancel runs at
            // most once per trade.
            timer = app.getPayTimers().remove(wxPayResultData.getTradeId());
            if (timer != null) {
                timer.cancel();
            }
        }
        if (data != null) {
            if (wxPayResultData.getErrCode() == 0) {  // 支付成功
                if (wxPayResultData.getModuleKey().equals("credit")) { // 授信结账
                    completeCreditPayment(data, wxPayResultData);
                } else {
                    // compareTo ignores scale, so 10.0 and 10.00 count as equal here and the
                    // checkout is settled. Any other amount takes the completePayment path.
                    if (data.getAllPayAmount().compareTo(data.getShouldAmount()) == 0) {
                        settleCheckout(data, wxPayResultData);
                    } else {
                        completePayment(data, wxPayResultData);
                    }
                }
            } else { // 支付失败
                handlePayFailure(data, wxPayResultData);
            }
        } else {
            // When no pending checkout matches, the reply is reported and then routed. An empty
            // username goes to the local screen and is broadcast to every client. The local
            // staff's own username is notified locally only. Any other username goes only to that
            // user's connected client.
            CommonUtils.reportException(app, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01\u627e\u4e0d\u5230\u672c\u5730\u7f13\u5b58\u7684\u7ed3\u8d26\u6570\u636e\uff0c\u65e0\u6cd5\u7ed3\u8d26\uff01\u670d\u52a1\u5668\u8fd4\u56de\u7684\u6570\u636e\u5982\u4e0b\uff1a" + JSON.toJSONString(wxPayResultData), (AppExceptionData) null);
            if (wxPayResultData.getUsername().isEmpty()) { // 错误，这个字段未填写
                app.getPaymentNotifier().notifyPayStatus(3, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01", null, wxPayResultData, "");
                ActionWxPay wxPayError = new ActionWxPay();
                wxPayError.setSuccess(false);
                wxPayError.setMessage(wxPayResultData.getErrMsg());
                wxPayError.setPayType("");
                broadcastAction(wxPayError, 2150);
            } else if (wxPayResultData.getUsername().equals(app.getCurrentStaff().getAccount())) {  // 是当前用户自己的订单
                app.getPaymentNotifier().notifyPayStatus(3, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01", null, wxPayResultData, "");
            } else {
                BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
                if (serverController != null && serverController.findWorkerByUniqueKey(wxPayResultData.getUsername()) != null) {  // 订单属于已连接的客户端
                    ActionWxPay wxPayError = new ActionWxPay();
                    wxPayError.setSuccess(false);
                    wxPayError.setPayType("");
                    wxPayError.setMessage(wxPayResultData.getErrMsg());
                    serverController.findWorkerByUniqueKey(wxPayResultData.getUsername()).writeJsonDataSafe(new BrilezoSocketData().setAction(2150).setData(wxPayError));
                }
            }
        }
    }

    /**
     * 广播发消息的方式
     */
    public void broadcastAction(Object data, int action) {
        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        if (serverController != null) {
            BrilezoServerWorker[] workers = serverController.getAllClients();
            if (workers != null && workers.length > 0) {
                BrilezoSocketWorker worker;
                for (int i = 0, length = workers.length; i < length; i++) {
                    worker = workers[i];
                    // Null slots in the client array are skipped.
                    if (worker != null) {
                        worker.writeJsonData(new BrilezoSocketData().setAction(action).setData(data));
                    }
                }
            }
        }
    }


    /**
     * 支付授信消费订单
     */
    public void completeCreditPayment(VoidCheckoutData data, WxPayResultData wxPayResultData) {
        CreditRecordData creditRecordData = data.getCreditRecordData();
        CreditUserData creditUserData = app.getCreditUserDao().findDataById(data.getCreditUserId());
        OrderTradeData orderTradeData = data.getOrderTradeData();
        // 先把账目复原
        for (OrderTradeDetailData orderTradeDetailData : data.getTradeDetailDatas()) {
            orderTradeDetailData.setIsDelete(CateTableData.FALSE);
            app.getOrderTradeDetailDao().update(orderTradeDetailData);
        }
        orderTradeData.setIsDelete(CateTableData.FALSE);
        app.getOrderTradeDao().update(orderTradeData);
        // 再标记此消费订单支付状态
        creditRecordData.setIsPay(CateTableData.TRUE);
        app.getCreditRecordDao().update(creditRecordData);

        // 标记客户的货款金额
        creditUserData.plusCreditBackAmount(creditRecordData.getAmount());
        app.getCreditUserDao().update(creditUserData);
        //  打印授信售货单
        app.getPrinter().printCreditBack(creditUserData, app.getCurrentStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(creditRecordData.getAmount()), orderTradeData.getPayTypeList());
        // 通知支付成功
        if (data.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
            // The pay type is read from the first trade detail, so at least one detail is
            // required.
            app.getPaymentNotifier().notifyPayStatus(2, "\u652f\u4ed8\u6210\u529f\uff01", null, null, data.getTradeDetailDatas().get(0).getPayType());
            if (OrderListenerHub.getInstance().hasListeners()) {
                // Listeners are notified on the UI thread of the current activity.
                app.getCurrentActivity().runOnUiThread(() -> OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null));
            }
        }
        // Clearing both pending entries after success lets later requests and replies for these
        // ids be treated as new.
        if (app.getPendingVoidCheckouts().containsKey(data.getOrderTradeData().get_id())) {
            app.getPendingVoidCheckouts().remove(data.getOrderTradeData().get_id());
        }
        if (app.getPendingCreditRecords().containsKey(data.getCreditRecordData().get_id())) {
            app.getPendingCreditRecords().remove(data.getCreditRecordData().get_id());
        }
        app.refreshCurrentFragmentMode1();
    }


}

package com.teltazo.cate.cashier_desk.control;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastModel;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPay;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberPayData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Handles settings broadcast, online payment submission and its results, releasing and clearing
 * tables, and enabling products. It keeps the in-memory maps and the saved data in step.
 */
public class OrderController {
    MainApplication app;
    private String[] textArray;

    /**
     * 向所有客户端广播设置
     * @param message
     */
    public void broadcastSettings(String message) {
        ActionGetFastModel actionGetFastModel = new ActionGetFastModel();
        // Hybrid pay defaults to true when unset; every other switch defaults to false.
        actionGetFastModel.setFastModel(app.getFrameUtilSharePreferences().getDataInt("fast_model"))
                .setPhoneContinueOrder(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_phone_continue_order"))
                .setInputPersonCount(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_need_input_count"))
                .setPhoneCheckout(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_checkout_authority"))
                .setDelivery(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_delivery"))
                .setSubmitOrderPrint(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"))
                .setCheckoutSelectPrinter(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_select_printer_for_checkout"))
                .setTotalPrintNewProduct(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_total_print_new_product"))
                .setPreChooseTable(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_pre_choose_table"))
                .setNeedChooseTable(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_must_select_table"))
                .setOpenUnionPay(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay"))
                .setOpenHybridPay(app.getFrameUtilSharePreferences().getDataBooleanTrue("switch_hybrid_pay"))
                .setOpenOpenTableSelectTea(app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_open_table_need_tea_seat"))
                .setMessage(message);

        BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
        if (server != null) {
            BrilezoServerWorker[] clients = server.getAllClients();
            if (clients != null) {
                for (BrilezoServerWorker item : clients) {
                    if (item.isRunning()) {
                        // Settings go out as action 2220 only to workers that are running; stopped
                        // workers do not receive this broadcast.
                        item.writeJsonDataSafe(new BrilezoSocketData<ActionGetFastModel>().setAction(2220).setData(actionGetFastModel));
                    }
                }
            }
        }
    }

    /**
     * 提交线上支付
     * @param voidCheckoutData
     */
    public synchronized void submitOnlinePayment(VoidCheckoutData voidCheckoutData, String authCode, String payType) {
        // 判断一下当前这个账单是否正在进行支付，如果正在支付的话做一下提醒
        if (app.getPayingOrderMap().containsKey(voidCheckoutData.getOrderInfoDatas().get(0).get_id())) {
            // 发起异常，
            CommonUtils.reportException(app, "发生异常，该订单正在结账！！该条订单如下：" + JSON.toJSONString(voidCheckoutData.getOrderInfoDatas().get(0)), (AppExceptionData) null);

            // 打印一条信息
            if (voidCheckoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getMainActivity().showPayResult(3, "此订单正在进行结账！", null, null, payType);
            } else {
                BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                // A reply goes out only while the controlling username still has a connected
                // worker; otherwise nothing is sent.
                if (server != null && server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName()) != null) {
                    // 如果不是当前pad进行的，发送返回数据
                    ActionWxPay actionWxPay = new ActionWxPay();
                    actionWxPay.setSuccess(false);
                    actionWxPay.setMessage("此订单正在进行结账！");
                    actionWxPay.setPayType(payType);

                    server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName())
                            .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(2150).setData(actionWxPay));
                }
            }

            return;
        } else {
            // The order is marked as paying before anything is cached or sent. Because the method
            // is synchronized, this check-and-put is atomic for every caller of this instance, so
            // a second submission for the same first-order id returns early at the duplicate
            // branch. The entry is released only by handlePayFailure or completePayment.
            app.getPayingOrderMap().put(voidCheckoutData.getOrderInfoDatas().get(0).get_id(), voidCheckoutData.getOrderInfoDatas().get(0));
        }

        //添加交易信息到hashmap里
        app.getPayingTradeMap().put(voidCheckoutData.getOrderTradeData().get_id(), voidCheckoutData);
        // orderTradeId is set before caching so the cached record carries the trade id.
        voidCheckoutData.setOrderTradeId(voidCheckoutData.getOrderTradeData().get_id());

        // 缓存支付信息
        app.getVoidCheckoutDAO().addData(voidCheckoutData);

        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            // Level 0 means the login after reconnecting has not been confirmed by the server. The
            // payment is still sent; the situation is only reported.
            if (client.getWorker().getLevel() == 0) {
                CommonUtils.reportException(app, "断线重新连接服务器，连接成功后通过接口 3 登录，但服务器还没有反馈登录成功，" +
                        "导致当前 socket 的 level 仍为 0，此时就提交在线支付", (AppExceptionData) null);
            }

            // Wallet payments go out as action 6006 without an auth code. Every other pay type
            // goes out as action 12 with the auth code and the first order id.
            if (payType.equals("member_wallet")) {
                MemberPayData memberPayData = new MemberPayData();
                memberPayData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
                memberPayData.setUsername(voidCheckoutData.getWxControlUserName());
                // The amount is sent as a string with two decimals.
                memberPayData.setPayAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllPayAmount()));
                memberPayData.setMemberId(voidCheckoutData.getMemberId());
                memberPayData.setModuleKey("eatIn");

                client.getWorker().writeJsonDataSafe(new BrilezoSocketData<MemberPayData>()
                        .setAction(6006).setData(memberPayData));
            } else {
                //准备线上支付发送参数
                WxPayData wxPayData = new WxPayData();
                wxPayData.setAuthCode(authCode);
                wxPayData.setPayType(payType);
                wxPayData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
                wxPayData.setOrderId(voidCheckoutData.getOrderInfoDatas().get(0).get_id());
                wxPayData.setUsername(voidCheckoutData.getWxControlUserName());
                wxPayData.setWxPayTotal(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllPayAmount()));

                // 设置模块
                wxPayData.setModuleKey("eatIn");

                //线上支付发送服务器
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData<WxPayData>().setAction(12).setData(wxPayData));
            }

            //判断线上支付是否超时
            Timer timer = new Timer();
            app.getPayTimerMap().put(voidCheckoutData.getOrderTradeData().get_id(), timer);
            // The timeout is 58000 ms (58 s). The timer is stored under the trade id, so code
            // handling the result can look it up by that id.
            timer.schedule(new PayTimeoutTask(this, voidCheckoutData, payType), 58000);
        } else {
            // 修改交易状态为删除，
            for (OrderTradeDetailData item : voidCheckoutData.getTradeDetailDatas()) {
                item.setIsDelete(CateTableData.TRUE);
                app.getOrderTradeDetailDAO().update(item);
            }

            OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
            orderTradeData.setIsDelete(CateTableData.TRUE);
            app.getOrderTradeDAO().update(orderTradeData);

            // 交给处理失败方法
            handlePayFailure(voidCheckoutData, null);
        }
    }

    /**
     * 处理支付异常
     * @param voidCheckoutData
     * @param response
     */
    private void handlePayFailure(VoidCheckoutData voidCheckoutData, WxPayResultData response) {
        if (app.getPayingTradeMap().containsKey(voidCheckoutData.getOrderTradeData().get_id())) {
            app.getPayingTradeMap().remove(voidCheckoutData.getOrderTradeData().get_id());
        }

        // When there is no first order, the payment is treated as a credit-record payment, and its
        // entry in the paying credit map is released instead.
        if (voidCheckoutData.getOrderInfoDatas() != null && voidCheckoutData.getOrderInfoDatas().get(0) != null) {
            if (app.getPayingOrderMap().containsKey(voidCheckoutData.getOrderInfoDatas().get(0).get_id())) {
                app.getPayingOrderMap().remove(voidCheckoutData.getOrderInfoDatas().get(0).get_id());
            }
        } else {
            if (voidCheckoutData.getCreditRecordData() != null && app.getPayingCreditRecordMap().containsKey(voidCheckoutData.getCreditRecordData().get_id())) {
                app.getPayingCreditRecordMap().remove(voidCheckoutData.getCreditRecordData().get_id());
            }
        }

        // When the current staff account controls the payment, the result is shown on this pad.
        // Otherwise it is sent to the controlling pad's worker.
        if (voidCheckoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
            if (voidCheckoutData.getCreditRecordData() != null) {
                app.getMainActivity().onCreditPayFailed(voidCheckoutData.getCreditRecordData());
            }

            // 当前 pad 控制的支付
            if (response != null) {
                // Result code 3 is used for failures in this class and 2 for success.
                app.getMainActivity().showPayResult(3, response.getErrMsg(), null, response, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            } else {
                WxPayResultData wxPayResultData = new WxPayResultData();
                wxPayResultData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
                wxPayResultData.setUsername(voidCheckoutData.getWxControlUserName());

                app.getMainActivity().showPayResult(3, "网络异常！", null, wxPayResultData, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            }
        } else {
            // 非当前 pad 控制的支付
            // 修改交易状态为删除，
            for (OrderTradeDetailData item : voidCheckoutData.getTradeDetailDatas()) {
                item.setIsDelete(CateTableData.TRUE);
                app.getOrderTradeDetailDAO().update(item);
            }

            OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
            orderTradeData.setIsDelete(CateTableData.TRUE);
            app.getOrderTradeDAO().update(orderTradeData);

            // 发出异常数据
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null && server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName()) != null) {
                ActionWxPay actionWxPay = new ActionWxPay();
                actionWxPay.setPayType(voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
                actionWxPay.setSuccess(false);
                if (response != null) {
                    actionWxPay.setMessage(response.getErrMsg());
                } else {
                    actionWxPay.setMessage("网络异常！");
                }

                server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName())
                        .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(2150).setData(actionWxPay));
            }
        }
    }

    /**
     * 释放分部桌位
     * @param subbranchTableData
     */
    public void releaseTable(SubbranchTableData subbranchTableData) {
        // 非合并桌
        if (subbranchTableData.getCombineId() == 0 && subbranchTableData.getCombineTableDataList().size() <= 1) {
            // 是分部子桌，需要从父桌中删除子桌数据
            if (subbranchTableData.getShareId() != 0) {
                // This assumes the parent share table is in the map. The child is removed from the
                // parent's share list and from the map, then saved as deleted rather than cleared.
                app.getSubbranchTableMap().get(subbranchTableData.getShareId()).getShareTableDataList().remove(subbranchTableData);

                subbranchTableData.setIsDelete(CateTableData.TRUE);
                HashMap<Long, SubbranchTableData> hashMap = app.getSubbranchTableMap();
                if (hashMap.containsKey(subbranchTableData.get_id())) {
                    hashMap.remove(subbranchTableData.get_id());
                }

                app.getSubbranchTableDAO().update(subbranchTableData);
            } else {
                subbranchTableData.clear(app);
                app.getSubbranchTableDAO().update(subbranchTableData);
            }
        } else { // 是合并桌分桌
            ArrayList<SubbranchTableData> subbranchTableDataList = new ArrayList<>();
            // With no parent, this table is the main table. Otherwise the parent's list is used,
            // so every table in the combination is cleared and saved in one batch.
            if (subbranchTableData.getParentData() == null) { // 当前桌是被操作的主桌，优先将当前桌取消合并
                subbranchTableDataList.addAll(subbranchTableData.getCombineTableDataList());
            } else { // 当前桌其实是合并桌的子桌，到父桌遍历设置
                subbranchTableDataList.addAll(subbranchTableData.getParentData().getCombineTableDataList());
            }

            // 取消主桌合并
            for (SubbranchTableData item : subbranchTableDataList) {
                item.clear(app);
            }

            app.getSubbranchTableDAO().update(subbranchTableDataList);
        }
    }

    /**
     * 启用商品
     * @param productDataList
     */
    public void enableProducts(ArrayList<ProductData> productDataList) {
        // 启用商品
        for (ProductData item : productDataList) {
            // Enabling sets status 1 and resets the discount to "1.0" and the coupon to "0.00".
            // The product map is updated along with the saved rows so the in-memory copy matches
            // them.
            item.setStatus(1);
            item.setBaseDiscount("1.0");
            item.setBaseCoupon("0.00");
            app.getProductMap().put(item.get_id(), item);
        }

        app.getProductDAO().update(productDataList);

        app.refreshProducts();
    }

    /**
     * 清桌，并生成清桌记录
     * @param subbranchTableData
     * @param reason
     * @param staffAccountData
     */
    public void clearTableAndRecord(SubbranchTableData subbranchTableData, String reason, StaffAccountData staffAccountData) {
        // Tables on the temporary floor are deleted outright instead of cleared. The clear record
        // is built first, while the table still holds its data.
        if (subbranchTableData.getFloorId() == app.getTempFloorId()) { // 临时桌，直接删除掉
            SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);

            OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();

            // 移除当前的临时桌
            SubbranchTableData target = app.getSubbranchTableMap().get(subbranchTableData.get_id());
            // This assumes the table id is present in both the table map and the temporary floor's
            // list.
            app.getSubbranchTableMap().remove(target.get_id());
            app.getFloorTableMap().get(app.getTempFloorId()).remove(target);

            // 临时桌在取消后就直接删除了
            target.setIsDelete(CateTableData.TRUE);

            if (orderInfoData != null) {
                orderInfoData.setIsDelete(CateTableData.TRUE);

                OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                if (orderTradeData != null) {
                    // The trade is cancelled only when the order has one.
                    cancelTrade(orderInfoData, target, orderTradeData);
                }

                app.getOrderInfoDAO().update(orderInfoData);
            }
            app.getSubbranchTableDAO().update(target);

            app.getTableClearRecordDAO().addData(subbranchTableClearRecordData);
        } else { // 非临时桌
            // 非合并桌
            if (subbranchTableData.getCombineId() == 0 && subbranchTableData.getCombineTableDataList().size() <= 1) {
                // 是分部子桌，需要从父桌中删除子桌数据
                if (subbranchTableData.getShareId() != 0) {
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoData.setIsDelete(CateTableData.TRUE);
                        app.getOrderInfoDAO().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getTableClearRecordDAO().addData(subbranchTableClearRecordData);

                    app.getSubbranchTableMap().get(subbranchTableData.getShareId()).getShareTableDataList().remove(subbranchTableData);

                    subbranchTableData.setIsDelete(CateTableData.TRUE);
                    HashMap<Long, SubbranchTableData> hashMap = app.getSubbranchTableMap();
                    if (hashMap.containsKey(subbranchTableData.get_id())) {
                        hashMap.remove(subbranchTableData.get_id());
                    }

                    app.getSubbranchTableDAO().update(subbranchTableData);
                }else { // 普通桌

                    // 删除订单
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoData.setIsDelete(CateTableData.TRUE);
                        app.getOrderInfoDAO().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getTableClearRecordDAO().addData(subbranchTableClearRecordData);

                    subbranchTableData.clear(app);
                    app.getSubbranchTableDAO().update(subbranchTableData);
                }
            } else { // 是合并桌分桌
                ArrayList<SubbranchTableData> subbranchTableDataList = new ArrayList<>();
                if (subbranchTableData.getParentData() == null) { // 当前桌是被操作的主桌，优先将当前桌取消合并
                    subbranchTableDataList.addAll(subbranchTableData.getCombineTableDataList());
                }else { // 当前桌其实是合并桌的子桌，到父桌遍历设置
                    subbranchTableDataList.addAll(subbranchTableData.getParentData().getCombineTableDataList());
                }

                // 取消主桌合并
                for (SubbranchTableData item : subbranchTableDataList) {
                    // 清除桌位信息
                    item.clear(app);
                    // 删除订单
                    OrderInfoData orderInfoData = item.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoData.setIsDelete(CateTableData.TRUE);
                        app.getOrderInfoDAO().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getTableClearRecordDAO().addData(subbranchTableClearRecordData);
                }

                app.getSubbranchTableDAO().update(subbranchTableDataList);
            }
        }
    }

    /**
     * Finalises a successful payment: it restores and saves the trade and its details, records the
     * paid amount on the order, notifies the controlling pad, and releases the paying entries.
     */
    public void completePayment(final VoidCheckoutData voidCheckoutData, WxPayResultData response) {
        // 支付成功
        OrderInfoData orderInfoData = voidCheckoutData.getOrderInfoDatas().get(0);
        // The service amount is stored as a string with two decimals.
        orderInfoData.setServerAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getServiceAmount()));

        // 开桌的账单
        OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
        // The trade is restored to not deleted, because failure paths may have marked it deleted.
        orderTradeData.setIsDelete(CateTableData.FALSE);
        orderTradeData.setWorkRecordId(voidCheckoutData.getWorkRecordId());

        // A member id of 0 means no member, so the ids already on the trade and order are kept.
        if (voidCheckoutData.getMemberId() != 0) {
            orderTradeData.setMemberId(voidCheckoutData.getMemberId());
            orderInfoData.setMemberId(voidCheckoutData.getMemberId());
        }

        // 其他付款方式
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderTradeDetailData item : voidCheckoutData.getTradeDetailDatas()) {
            item.setIsDelete(CateTableData.FALSE);
            item.setTradeId(orderTradeData.get_id());
            // Each detail is attributed to the staff account that made the checkout.
            item.setUserId(voidCheckoutData.getStaffAccountData().get_id());
            item.setMemberId(orderInfoData.getMemberId());
            item.setModuleKey(orderInfoData.getModuleKey());
            item.setStatus(1);

            app.getOrderTradeDetailDAO().update(item);

            // The list puts the new pay types first and appends the earlier ones, comma-separated.
            // For example, new details "wx" and "alipay" with an earlier list "cash" give
            // "wx,alipay,cash".
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(item.getPayType());
            } else {
                stringBuilder.append(",");
                stringBuilder.append(item.getPayType());
            }
        }

        // 添加之前支付过的支付方式
        String beforPayTypeList = orderTradeData.getPayTypeList();
        if (!beforPayTypeList.isEmpty()) {
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(beforPayTypeList);
            } else {
                stringBuilder.append(",");
                stringBuilder.append(beforPayTypeList);
            }
        }

        orderTradeData.setPayTypeList(stringBuilder.toString());

        app.getOrderTradeDAO().update(orderTradeData);

        PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
        if (paidInfoData == null) {
            paidInfoData = new PaidInfoData();
            orderInfoData.setPaidInfo(paidInfoData);
        }
        // Paid info is created when missing, so the trade id can always be recorded.
        paidInfoData.setPaidTradeId(orderTradeData.get_id());

        // 添加了支付信息
        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = voidCheckoutData.getTradeDetailDatas();
        // The whole allPayAmount is credited to the first detail's pay type only. In a hybrid
        // payment, the other details get no separate amount here. Pay types other than wx, alipay
        // and member_wallet record no amount.
        if (orderTradeDetailDatas.size() > 0) {   // 按第一个支付方式记录总金额
            switch (orderTradeDetailDatas.get(0).getPayType()) {
                case "wx":
                    paidInfoData.setWxPaidAmount(voidCheckoutData.getAllPayAmount());
                    break;

                case "alipay":
                    paidInfoData.setAliPaidAmount(voidCheckoutData.getAllPayAmount());
                    break;

                case "member_wallet":
                    paidInfoData.setWalletPaidAmount(voidCheckoutData.getAllPayAmount());
                    break;
            }
        }

        app.getOrderInfoDAO().update(orderInfoData);

        if (voidCheckoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
            // 当前 pad 控制的微信支付
            app.getMainActivity().showPayResult(2, "", null, null, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            // Which screen is refreshed depends on whether the new pay-eat model is on.
            if (MainApplication.getSettingData().getIsNewPayEatModel() == CateTableData.TRUE) {
                app.getMainActivity().refresh(NewFastFragmentV3.class.getName(), 4097);
            } else {
                app.getMainActivity().refresh(CheckoutFragmentV3.class.getName(), 262);
            }
        } else {
            // 非 当前 pad 控制的微信支付
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null && server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName()) != null) {
                ActionWxPay actionWxPay = new ActionWxPay();
                actionWxPay.setPayType(voidCheckoutData.getTradeDetailDatas().get(0).getPayType());

                actionWxPay.setOrderTradeData(orderTradeData);
                actionWxPay.setRefundAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getRefundAmount()));
                actionWxPay.setOrderInfoData(orderInfoData);
                actionWxPay.setOrderDetailDataArrayList(orderInfoData.getOrderDetailDatas());
                actionWxPay.setTradeDetailList(voidCheckoutData.getTradeDetailDatas());
                actionWxPay.setMemberRemainAmount(response.getRemainAmount());
                actionWxPay.setSuccess(true);
                actionWxPay.setMessage("支付成功！");
                actionWxPay.setPayType(voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
                // The success reply always marks the payment as hybrid.
                actionWxPay.setHybridPay(true);

                server.findWorkerByUniqueKey(voidCheckoutData.getWxControlUserName())
                        .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(2150).setData(actionWxPay));
            }

            // Online method 2 refreshes the fast screen; any other value refreshes the eat screen.
            if (MainApplication.getSettingData().getOnlineMethod() == 2) {
                app.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
            } else {
                app.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
            }
        }

        // Both paying entries are released only after success is handled, so a new submission for
        // the same order is accepted afterwards.
        if (app.getPayingTradeMap().containsKey(voidCheckoutData.getOrderTradeData().get_id())) {
            app.getPayingTradeMap().remove(voidCheckoutData.getOrderTradeData().get_id());
        }

        if (app.getPayingOrderMap().containsKey(voidCheckoutData.getOrderInfoDatas().get(0).get_id())) {
            app.getPayingOrderMap().remove(voidCheckoutData.getOrderInfoDatas().get(0).get_id());
        }
    }

}

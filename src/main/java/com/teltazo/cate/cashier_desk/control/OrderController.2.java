package com.teltazo.cate.cashier_desk.control;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatInMultiFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.presentation.OrderListenerHub;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPay;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.server.BrilezoServerController;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Settles checkouts and opens, reports on and clears tables, keeping trades, orders, tables and
 * refund records in step.
 */
public class OrderController {

    MainApplication app;
    private String[] labels;

    /**
     * Settles a checkout and closes all its orders under one trade. The first order supplies the
     * table, module and member fields. The order list and the trade detail list must be non-empty,
     * and wxPayResultData must be non-null, because their first elements and remain amount are
     * read without checks. When tradeId is non-zero, the earlier trade is reversed after the new
     * one is saved.
     */
    public void settleCheckout(VoidCheckoutData checkoutData, WxPayResultData wxPayResultData) {
        OrderInfoData orderInfoData = checkoutData.getOrderInfoDatas().get(0);
        orderInfoData.setServerAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getServiceAmount()));
        applyCouponsToOrder(orderInfoData);
        OrderTradeData orderTradeData = checkoutData.getOrderTradeData();
        orderTradeData.setIsDelete(CateTableData.FALSE);
        orderTradeData.setWorkRecordId(checkoutData.getWorkRecordId());
        orderTradeData.setUserId(checkoutData.getStaffAccountData().get_id());
        orderTradeData.setUserName(checkoutData.getStaffAccountData().getRealName());
        orderTradeData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeData.setIsBooking(orderInfoData.getIsBooking());
        orderTradeData.setTableName(orderInfoData.getTableName());
        orderTradeData.setOrderCouponType(checkoutData.getCouponType());
        // curDiscount is divided by 100 and kept to two places, rounding half up: 85 becomes 0.85
        // and 87.5 becomes 0.88.
        orderTradeData.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));
        // This condition matches the order-ticket print below, with one extra check that the trade
        // has no old trade. Only then are products cancelled with false.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderTradeData.getOldTradeId() == 0 && !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
            cancelOrderProducts(checkoutData.getOrderInfoDatas(), false, checkoutData.getStaffAccountData().getRealName());
        } else {
            cancelOrderProducts(checkoutData.getOrderInfoDatas(), true, checkoutData.getStaffAccountData().getRealName());
        }
        // Counts are added to whatever the trade already holds, so running this twice on the same
        // trade doubles them.
        for (OrderInfoData od : checkoutData.getOrderInfoDatas()) {
            orderTradeData.plusPeopleCount(od.getPeopleCount());
            orderTradeData.plusProductCount(od.getProductCount());
        }
        orderTradeData.setFreight(orderInfoData.getFreight());
        orderTradeData.setTips(orderInfoData.getTips());
        orderTradeData.setBookingAmount(orderInfoData.getBookingAmount());
        orderTradeData.setPackageAmount(orderInfoData.getPackageAmount());
        orderTradeData.setServerAmount(orderInfoData.getServerAmount());
        orderTradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getAllAmount()));//商品原价
        orderTradeData.setUserId(checkoutData.getStaffAccountData().get_id());
        orderTradeData.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));
        orderTradeData.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getDiscountPrivilege()));
        orderTradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getCouponPrivilege()));
        orderTradeData.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getMaLingPrivilege()));
        orderTradeData.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getShouldAmount()));
        orderTradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getShouldAmount()));//营收金额
        orderTradeData.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getAllPayAmount()));//实付金额
        orderTradeData.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getChangeAmount()));
        orderTradeData.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getPaidAmount()));
        orderTradeData.setTradeStatus(1);
        orderTradeData.setPayStatus(3);
        if (checkoutData.getMemberId() != 0) {
            orderTradeData.setMemberId(checkoutData.getMemberId());
            orderInfoData.setMemberId(checkoutData.getMemberId());
        }
        // Each detail is bound to this trade and saved before the trade itself is updated.
        for (OrderTradeDetailData othd : checkoutData.getTradeDetailDatas()) {
            othd.setIsDelete(CateTableData.FALSE);
            othd.setTradeId(orderTradeData.get_id());
            othd.setUserId(checkoutData.getStaffAccountData().get_id());
            othd.setMemberId(orderInfoData.getMemberId());
            othd.setModuleKey(orderInfoData.getModuleKey());
            othd.setStatus(1);
            orderTradeData.setPayTypeList(othd.getPayType());
            app.getOrderTradeDetailDao().update(othd);
        }
        app.getOrderTradeDao().update(orderTradeData);

        //打印
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
            app.getPrinter().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");
        }
        // Runs for every checkout, whatever the order-ticket setting above.
        app.getPrinter().printCheckout(orderTradeData, checkoutData.getOrderInfoDatas(), checkoutData.getRefundAmount(), checkoutData.getIp(), wxPayResultData.getRemainAmount(), checkoutData.getMemberInfoData(), null);

        // 二次结账时需处理原订单
        if (checkoutData.getTradeId() != 0) {

            if(MainApplication.getSubbranchSetting().getOnlineMethod() == 1){
                for (OrderInfoData od : checkoutData.getOrderInfoDatas()) {
                    od.setTradeId(orderTradeData.get_id());
                    od.setOrderCouponType(checkoutData.getCouponType());
                    od.setDeliverStatus(4);
                    od.setOrderStatus(1);
                    od.setPayStatus(3);
                    od.setIsReCheckout(CateTableData.FALSE);
                    // 释放桌台
                    if (od.getTableId() != 0) {
                        SubbranchTableData subbranchTableData = app.getSubbranchTableMap().get(od.getTableId());
                        if (subbranchTableData != null && app.getSubbranchTableMap().containsKey(subbranchTableData.get_id())) {
                            app.getSubbranchTableMap().remove(subbranchTableData.get_id());
                            app.getTablesByFloorMap().get(app.getCurrentFloorId()).remove(subbranchTableData);
                            subbranchTableData.setStatus(1);
                            subbranchTableData.setIsDelete(CateTableData.TRUE);
                            app.getSubbranchTableDao().update(subbranchTableData);
                        }
                    }
                    distributeOrderDiscount(orderTradeData, od);
                    app.getOrderInfoDao().update(od);
                }
            }else {
                for (OrderInfoData od : checkoutData.getOrderInfoDatas()) {
                    od.setEndTime();
                    od.setTradeId(orderTradeData.get_id());
                    od.setOrderCouponType(checkoutData.getCouponType());
                    od.setDeliverStatus(4);
                    od.setOrderStatus(1);
                    od.setPayStatus(3);
                    orderInfoData.setIsReCheckout(CateTableData.FALSE);
                    distributeOrderDiscount(orderTradeData, od);
                    app.getOrderInfoDao().update(od);
                }
            }

        } else {
            for (OrderInfoData od : checkoutData.getOrderInfoDatas()) {
                od.setEndTime();
                od.setTradeId(orderTradeData.get_id());
                od.setDeliverStatus(4);
                od.setOrderStatus(1);
                od.setPayStatus(3);
                distributeOrderDiscount(orderTradeData, od);
                app.getOrderInfoDao().update(od);
            }
            // On a first checkout, only the first order's table is released.
            releaseTableOfOrder(orderInfoData);
        }

        if (checkoutData.getTradeId() != 0) {

            // The old trade's details are soft-deleted, and their amounts are collected per pay
            // type for the refund rows below.
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(checkoutData.getTradeId());
            OrderTradeData orderTradeData1 = app.getOrderTradeDao().findDataById(checkoutData.getTradeId());
            HashMap<String, BigDecimal> refundDatas = new HashMap<>();
            if (orderTradeDetailDatas != null)
                for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                    if (orderTradeDetailData != null) {
                        orderTradeDetailData.setIsDelete(CateTableData.TRUE);
                        app.getOrderTradeDetailDao().update(orderTradeDetailData);
                        // Zero-amount details are skipped, and amounts of the same pay type are
                        // summed, so each pay type yields at most one refund row. For example, two
                        // "wx" details of 10.00 and 5.50 give one "wx" entry of 15.50.
                        if (BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) != 0)
                            refundDatas.put(orderTradeDetailData.getPayType(), refundDatas.get(orderTradeDetailData.getPayType()) != null ? refundDatas.get(orderTradeDetailData.getPayType()).add(BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount())) : BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                        // Credit on the old trade is reversed: the credit user's amount is
                        // reduced, a credit-back slip is printed, and the credit record is
                        // soft-deleted.
                        if (orderTradeDetailData.getPayType().equals("credit")) {
                            CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTradeData1.get_id());
                            if (creditRecordData != null) {
                                CreditUserData creditUserData = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                                if (creditUserData != null) {
                                    creditUserData.minusCreditPayAmount(creditRecordData.getAmount());
                                    app.getCreditUserDao().update(creditUserData);
                                    app.getPrinter().printCreditBack(creditUserData, app.getCurrentStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(creditRecordData.getAmount()), "credit");
                                }
                                creditRecordData.setIsDelete(CateTableData.TRUE);
                                app.getCreditRecordDao().update(creditRecordData);
                            }
                        }
                    }
                }
            // 按支付方式记录原交易的退款
            for (Map.Entry<String, BigDecimal> entry : refundDatas.entrySet()) {
                // Wallet and point payments always get a refund row. Wx and alipay get one only
                // when the branch refunds to the original channel. Any other pay type gets none.
                switch (entry.getKey()) {
                    case "wx":
                    case "alipay":
                        if (MainApplication.getSubbranchSetting().getIsRefundOrigin() == CateTableData.TRUE) {
                            OrderRefundData couponLogData = new OrderRefundData();
                            couponLogData.setWorkRecordId(checkoutData.getWorkRecordId());
                            couponLogData.setType(2);
                            long tradeId = orderTradeData1.get_id();
                            // When the old trade itself came from an earlier trade, the refund is
                            // filed under the id findOriginalId returns for that earlier trade,
                            // not under the old trade.
                            if (orderTradeData1.getOldTradeId() != 0) {
                                tradeId = app.getOrderTradeDao().findOriginalId(orderTradeData1.getOldTradeId());
                            }
                            couponLogData.setTradeId(tradeId);
                            couponLogData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                            couponLogData.setUserId(app.getCurrentStaff().get_id());
                            couponLogData.setPayType(entry.getKey());
                            couponLogData.setModuleKey(orderInfoData.getModuleKey());
                            app.getCouponLogDao().addData(couponLogData);
                        }
                        break;

                    case "member_wallet":
                    case "member_point":
                        OrderRefundData couponLogData = new OrderRefundData();
                        couponLogData.setWorkRecordId(checkoutData.getWorkRecordId());
                        couponLogData.setType(2);
                        long tradeId = orderTradeData1.get_id();
                        // This trade id lookup matches the wx and alipay case, so keep the two in
                        // step.
                        if (orderTradeData1.getOldTradeId() != 0) {
                            tradeId = app.getOrderTradeDao().findOriginalId(orderTradeData1.getOldTradeId());
                        }
                        couponLogData.setTradeId(tradeId);
                        couponLogData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        couponLogData.setUserId(app.getCurrentStaff().get_id());
                        couponLogData.setPayType(entry.getKey());
                        couponLogData.setModuleKey(orderInfoData.getModuleKey());
                        app.getCouponLogDao().addData(couponLogData);
                        break;
                }
            }
        }

        saveMemberPoints(app.getMemberPointRule(), orderTradeData, checkoutData.getOrderInfoDatas(), false);
        // A matching account means the payment was started on this device, so the result is shown
        // here. Otherwise it is sent as action 2150 to the socket worker registered under that
        // user name, if that worker is connected.
        if (checkoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
            //本机微信扫码支付
            app.getFragmentController().changeFragment(MainFragmentV3.class);
            app.getFragmentController().showPaymentResult(2, "支付成功！", null, null, checkoutData.getTradeDetailDatas().get(0).getPayType());
            if (OrderListenerHub.getInstance().hasListeners()) {
                // Posted to the UI thread so listeners may touch views.
                app.getCurrentActivity().runOnUiThread(() ->
                        OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null));
            }
            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                app.getFragmentController().refresh(NewFastFragmentV3.class.getName(), 4096);
            }
        } else {
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null && serverController.findWorkerByUniqueKey(checkoutData.getWxControlUserName()) != null) {
                ActionWxPay actionWxPay = new ActionWxPay();
                actionWxPay.setPayType(checkoutData.getTradeDetailDatas().get(0).getPayType());
                actionWxPay.setOrderTradeData(orderTradeData);
                actionWxPay.setRefundAmount(FrameUtilBigDecimal.bigDecimal2String_2(checkoutData.getRefundAmount()));
                actionWxPay.setOrderInfoData(orderInfoData);
                actionWxPay.setOrderDetailDataArrayList(orderInfoData.getOrderDetailDatas());
                actionWxPay.setTradeDetailList(checkoutData.getTradeDetailDatas());
                actionWxPay.setMemberRemainAmount(wxPayResultData.getRemainAmount());
                actionWxPay.setSuccess(true);
                actionWxPay.setMessage("支付成功！");
                actionWxPay.setActiveCode("");
                actionWxPay.setPayType(checkoutData.getTradeDetailDatas().get(0).getPayType());
                serverController.findWorkerByUniqueKey(checkoutData.getWxControlUserName()).writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(2150).setData(actionWxPay));
            }
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                //快餐页面刷新
                app.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
            } else {
                //堂食页面刷新
                app.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
            }
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                //多班次页面刷新
                app.getFragmentController().refresh(EatInMultiFragmentV3.class.getName(), 0);
        }
        // The queue number is keyed by trade id, while the pending order is keyed by the first
        // order's id.
        if (app.getQueueNumber().containsKey(checkoutData.getOrderTradeData().get_id())) {
            app.getQueueNumber().remove(checkoutData.getOrderTradeData().get_id());
        }
        if (app.getPendingOrderMap().containsKey(checkoutData.getOrderInfoDatas().get(0).get_id())) {
            app.getPendingOrderMap().remove(checkoutData.getOrderInfoDatas().get(0).get_id());
        }
    }


    /**
     * 处理开台，消台操作
     *
     * @param subbranchTableData 当前操作的桌台
     * @param num                人数
     * @param method             桌台操作类型
     * @param staffAccountData   授权人
     */
    public CallBackResult handleTableAction(final SubbranchTableData subbranchTableData, int num, int method,
                                            boolean isFree, StaffAccountData staffAccountData) {
        // Same as the full overload with an empty remark.
        return handleTableAction(subbranchTableData, num, method, isFree, staffAccountData, "");
    }

    /**
     * Opens, reports on or clears a table while holding this controller's lock, so two callers
     * cannot open the same table at once. It fails only for a null table, an unknown method, a
     * table that is already open, or a non-positive people count.
     */
    public CallBackResult handleTableAction(final SubbranchTableData subbranchTableData, int num, int method,
                                            boolean isFree, StaffAccountData staffAccountData, String remark) {
        CallBackResult result = new CallBackResult();
        boolean isOK = false;
        String message = "";
        if (subbranchTableData != null) {
            synchronized (this) {
                switch (method) {
                    case 1:
                        // A table can be opened only from status 1. A successful open moves it to
                        // status 2 with a fresh active code.
                        if (subbranchTableData.getStatus() != 1) {
                            message = "已经被开台了";
                        } else if (num > 0) {//开台
                            subbranchTableData.setStatus(2);
                            subbranchTableData.setPeopleCount(num);
                            subbranchTableData.setActiveCode(app.randomUniqueCode());
                            isOK = true;
                            OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                            orderInfoData.setSubbranchFloorId(subbranchTableData.getFloorId());
                            orderInfoData.setModuleKey("eatIn");
                            orderInfoData.setIsBooking(0);
                            orderInfoData.setTableId(subbranchTableData.get_id());
                            orderInfoData.setTableName(subbranchTableData.getTableName());
                            orderInfoData.setTakeNumber(subbranchTableData.getTableCode());
                            orderInfoData.setPeopleCount(subbranchTableData.getPeopleCount());
                            orderInfoData.setHoldCount(subbranchTableData.getNum());
                            orderInfoData.setEatType(MainApplication.getSubbranchSetting().getOnlineMethod());
                            orderInfoData.setOrderFrom(2);
                            orderInfoData.setDeliverStatus(2);
                            orderInfoData.setDeviceType(1);
                            orderInfoData.setOrderStatus(2);
                            orderInfoData.setPayStatus(1);
                            if (staffAccountData != null) {
                                orderInfoData.setUsername(staffAccountData.getRealName());
                                orderInfoData.setUserId(staffAccountData.get_id());
                            }
                            addOrderWithSerial(orderInfoData, true);
                            // This must stay after addOrderWithSerial so the table stores the id
                            // the order carries once it has been added.
                            subbranchTableData.setOrderId(orderInfoData.get_id());
                            app.getSubbranchTableDao().update(subbranchTableData);
                            result.setWhat(17);
                            message = app.getResources().getString(2131559852);
                        } else {
                            message = app.getResources().getString(2131559859);
                        }
                        break;
                    // Methods 3 and 4 change nothing and only report the table's status, and they
                    // still count as success.
                    case 3:
                    case 4:
                        // labels is indexed by table status, so it needs an entry for every status
                        // value.
                        String statusTableAC = labels[subbranchTableData.getStatus()] + app.getResources().getString(2131559752);
                        message = statusTableAC;
                        isOK = true;
                        break;
                    // Methods 2 and 5 always succeed once the table is non-null.
                    case 2:
                    case 5:
                        //消台
                        releaseTable(subbranchTableData);
                        result.setWhat(18);
                        message = "消台成功!";
                        isOK = true;
                        break;
                    default:
                        message = app.getResources().getString(2131559861);
                        break;
                }
            }

        } else {
            message = app.getResources().getString(2131559862);
        }
        result.setSuccess(isOK)
                .setMessage(message);
        return result;
    }

    /**
     * Builds a clear-table record without saving it. Amount and people count are filled only when
     * the table has an order. The authorizer falls back to the current staff, while the submitter
     * is always the current staff.
     */
    private SubbranchTableClearRecordData createClearRecord(SubbranchTableData subbranchTableData, String remark, StaffAccountData staffAccountData){
        SubbranchTableClearRecordData data = new SubbranchTableClearRecordData();
        data.setTableName(subbranchTableData.getTableName());
        data.setTableId(subbranchTableData.get_id());
        data.setFloorId(subbranchTableData.getFloorId());
        data.setClearTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
        if(orderInfoData != null) {
            data.setProductAmount(orderInfoData.getAllTruePrice());
            data.setPeopleCount(orderInfoData.getPeopleCount());
        }
        //授权人
        if (staffAccountData != null) {
            data.setAuthorizedPerson(staffAccountData.getRealName());
        }else{
            data.setAuthorizedPerson(app.getCurrentStaff().getRealName());
        }
        //提交人
        data.setSubNickname(app.getCurrentStaff().getRealName());
        //消台理由
        data.setClearReason(remark);
        return data;
    }
    /**
     * Clearing is valid only for status 3 or 4. A combined table is checked through its parent,
     * and that parent is what comes back as tableData.
     */
    public CallBackResult validateTableForClear(SubbranchTableData subbranchTableData) {
        CallBackResult result = new CallBackResult();
        result.setSuccess(true);
        if (subbranchTableData != null) {
            if (subbranchTableData.getParentData() != null && (subbranchTableData.getCombineId() != 0 || subbranchTableData.getCombineTableDataList().size() > 1)) {
                subbranchTableData = subbranchTableData.getParentData();
            }
            if (subbranchTableData == null || (subbranchTableData.getStatus() == 3 || subbranchTableData.getStatus() == 4)) {
                result.setTableData(subbranchTableData);
                result.setWhat(18);
            } else {
                result.setMessage(app.getResources().getString(2131559858));
                result.setSuccess(false);
            }
        } else {
            result.setMessage(app.getResources().getString(2131559863));
            result.setSuccess(false);
        }
        return result;
    }
}

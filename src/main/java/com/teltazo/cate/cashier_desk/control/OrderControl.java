package com.teltazo.cate.cashier_desk.control;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OrderControl {
    MainApplication app;
    private String[] labels;

    /**
     * Builds the sold-product summary for one work record, with order discount, coupon and zero
     * amounts spread onto each product. A null record gives an empty list.
     */
    public ArrayList<OrderDetailData> getSoldProductList(WorkRecordData workRecordData) {
        if (workRecordData == null) {
            return new ArrayList<>();
        }
        ArrayList<OrderTradeData> orderTradeDatas = app.getOrderTradeDao().findDatasByWorkRecordId(workRecordData.get_id());
        // A LinkedHashMap keeps the products in the order they were first sold.
        LinkedHashMap<String, OrderDetailData> productMap = new LinkedHashMap<>();
        for (OrderTradeData orderTradeData : orderTradeDatas) {
            for (OrderInfoData orderInfoData : app.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id())) {
                for (OrderDetailData orderDetailData : app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id())) {
                    BigDecimal amount = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount());
                    if (orderDetailData.getIsOrderDiscount() == 1) {
                        amount = amount.multiply(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscount()));
                    }
                    // coupon and zero amounts are shared out by the product's part of the real product amount
                    BigDecimal reduceAmount = FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount())
                            .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()));
                    if (reduceAmount.compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0
                            && FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount())
                            .compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        // The share uses the undiscounted true amount. For example, true amount
                        // 30, product real amount 100, coupon plus zero 10: 30/100 = 0.3000 (4
                        // places, HALF_UP), times 10 is 3, so 30 becomes 27.
                        amount = amount.subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount())
                                .divide(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount()), 4, 4)
                                .multiply(reduceAmount));
                    }
                    if (orderDetailData.getOrderDetailDatas().size() > 0) {
                        BigDecimal subTotalAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
                        for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                            subTotalAmount = subTotalAmount.add(FrameUtilBigDecimal.getBigDecimal(orderDetailData1.getTrueAmount()));
                        }
                        for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                            BigDecimal subAmount;
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount())
                                    .compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                // A set item's amount is split by each sub item's share of the sub
                                // total. For example, amount 27 with subs of 10 and 20 gives
                                // 0.3333×27 → 9.00 and 0.6667×27 → 18.00.
                                subAmount = amount.multiply(FrameUtilBigDecimal.getBigDecimal(orderDetailData1.getTrueAmount())
                                        .divide(subTotalAmount, 4, 4)).setScale(2, 4);
                            } else {
                                // When the trade's product real amount is not positive, every sub
                                // item gets the whole amount, not a share.
                                subAmount = amount;
                            }
                            String productName = orderDetailData1.getProductName();
                            // Rows are merged by product name only. The first row with a positive
                            // count becomes the map entry and is itself given the total. Later
                            // rows add to it even when their count is zero or negative, but such
                            // rows seen before any positive one are dropped.
                            if (productMap.containsKey(productName)) {
                                productMap.get(productName).plusCount(orderDetailData1.getCount());
                                productMap.get(productName).plusTotalAmount(subAmount);
                            } else if (orderDetailData1.getCount() > 0) {
                                orderDetailData1.setTotalAmount(FrameUtilBigDecimal.bigDecimal2String_2(subAmount));
                                productMap.put(productName, orderDetailData1);
                            }
                        }
                    } else {
                        String productName = orderDetailData.getProductName();
                        if (productMap.containsKey(productName)) {
                            productMap.get(productName).plusCount(orderDetailData.getCount());
                            productMap.get(productName).plusTotalAmount(amount.setScale(2, 4));
                        } else if (orderDetailData.getCount() > 0) {
                            orderDetailData.setTotalAmount(FrameUtilBigDecimal.bigDecimal2String_2(amount.setScale(2, 4)));
                            productMap.put(productName, orderDetailData);
                        }
                    }
                }
            }
        }
        return new ArrayList<>(productMap.values());
    }

    /**
     * Turns the given negative trade details into saved refund records, zeroes the trade's amounts
     * and syncs it. It does nothing if the order, trade or staff is null.
     */
    private void refundTradeDetails(OrderInfoData orderInfoData, int tradeStatus, StaffAccountData staffAccountData, OrderTradeData orderTradeData, ArrayList<OrderTradeDetailData> orderTradeDetailDatas, int type) {
        if (orderInfoData == null || orderTradeData == null || staffAccountData == null) {
            return;
        }
        // In multi-shift mode the refund goes to the refunding staff's last work record, or 0 if
        // none is found. Otherwise it goes to the current shift.
        long workRecordId = 0;
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            WorkRecordData workRecordData = app.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id());
            if (workRecordData != null) {
                workRecordId = workRecordData.get_id();
            }
        } else {
            workRecordId = app.getCurrentWorkRecord().get_id();
        }
        BigDecimal value = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

        boolean isFullRefund = false;
        if (orderTradeDetailDatas != null) {
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                orderTradeDetailData.setCashType(4);
                orderTradeDetailData.setTradeId(orderTradeData.get_id());
                orderTradeDetailData.setUserId(app.getLoginStaff().get_id());
                orderTradeDetailData.setMemberId(orderInfoData.getMemberId());
                orderTradeDetailData.setModuleKey(orderInfoData.getModuleKey());
                orderTradeDetailData.setStatus(1);
                OrderRefundData orderRefundData = new OrderRefundData();
                orderRefundData.setType(type);
                orderRefundData.setWorkRecordId(workRecordId);
                // A trade that replaced an older one refunds against the original trade id. A
                // trade that is neither replaced nor saved leaves the refund's trade id unset.
                if (orderTradeData.getOldTradeId() != 0) {
                    orderRefundData.setTradeId(app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId()));
                } else if (orderTradeData.get_id() != 0) {
                    orderRefundData.setTradeId(orderTradeData.get_id());
                }
                orderRefundData.setUserId(staffAccountData.get_id());
                orderRefundData.setModuleKey(orderInfoData.getModuleKey());

                // Refund details carry negative amounts, so 0 minus the amount gives the positive
                // fee. For example, "-30.00" gives 30.00. A positive amount clamps to zero, and if
                // reading the amount throws, the fee stays zero.
                BigDecimal refundFee = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                try {
                    refundFee = refundFee.subtract(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                } catch (Exception ignored) {
                }
                if (refundFee.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    refundFee = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                }
                orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(refundFee));
                orderRefundData.setPayType(orderTradeDetailData.getPayType());
                switch (orderTradeDetailData.getPayType()) {
                    case "cash":
                        orderRefundData.setAfterSaleStatus(2);
                        break;
                    // There is no break here: after the credit-back is recorded and printed, the
                    // credit case falls into the default branch, so it also sets isFullRefund and
                    // after-sale status 1.
                    case "credit":
                        CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTradeData.get_id());
                        if (creditRecordData != null) {
                            CreditUserData creditUserData = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                            if (creditUserData != null) {
                                CreditRecordData creditRecordData1 = new CreditRecordData();
                                creditRecordData1.setCreditUserId(creditUserData.get_id());
                                creditRecordData1.setTradeId(orderTradeData.get_id());
                                creditRecordData1.setRecordType(2);
                                creditRecordData1.setIsPay(1);
                                creditRecordData1.setAmount(orderRefundData.getRefundFee());
                                creditRecordData1.setSubbranchId(app.getSubbranchData().get_id());
                                app.getCreditRecordDao().addData(creditRecordData1);
                                creditUserData.plusCreditBackAmount(orderRefundData.getRefundFee());
                                app.getCreditUserDao().update(creditUserData);
                                app.getPrinterControl().printCreditBack(creditUserData, app.getLoginStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(creditRecordData1.getAmount()), "credit");
                            }
                        }
                    // Every pay type except cash lands here, so one non-cash detail is enough to
                    // give the whole trade after-sale status 1.
                    default:
                        isFullRefund = true;
                        orderRefundData.setAfterSaleStatus(1);
                        break;
                }
                app.getOrderTradeDetailDao().addData(orderTradeDetailData);
                app.getOrderRefundDao().addData(orderRefundData);
                value = value.add(FrameUtilBigDecimal.getBigDecimal(orderRefundData.getRefundFee()));
            }
        }
        // The trade gets status 2 only when every refund detail was cash or the list was empty or
        // null.
        if (isFullRefund) {
            orderTradeData.setAfterSaleStatus(1);
        } else {
            orderTradeData.setAfterSaleStatus(2);
        }
        orderTradeData.setChangeAmount(app.getString(R.string.default_zero));
        orderTradeData.setPackageAmount(app.getString(R.string.default_zero));
        orderTradeData.setPaidAmount(app.getString(R.string.default_zero));
        orderTradeData.setPayableAmount(app.getString(R.string.default_zero));
        orderTradeData.setReceiveAmount(app.getString(R.string.default_zero));
        orderTradeData.setServerAmount(app.getString(R.string.default_zero));
        orderTradeData.setTradeStatus(tradeStatus);
        // Income drops by the sum of all refund fees and is floored at zero. For example, 50.00
        // income with refunds of 30.00 and 30.00 gives -10.00, which is stored as 0.00.
        BigDecimal incomeAmount = FrameUtilBigDecimal.getBigDecimal(orderTradeData.getIncomeAmount()).subtract(value);
        if (incomeAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
            incomeAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
        }
        orderTradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(incomeAmount));

        app.getOrderTradeDao().update(orderTradeData);
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfoData);
        app.getOrderControl().syncOrderTrade(app.getCurrentActivity(), orderTradeData, orderInfoDatas, true);
    }

    /**
     * Reopens a paid order for a new checkout. It returns false on null input or when the table
     * cannot be restored.
     */
    public boolean recheckoutOrder(OrderInfoData orderInfoData, OrderTradeData orderTradeData) {
        if (orderInfoData == null || orderTradeData == null) {
            return false;
        }
        // Details are reloaded when either the order's or the trade's detail list is missing or
        // empty.
        if (orderInfoData.getOrderDetailDatas() == null || orderInfoData.getOrderDetailDatas().size() == 0 || orderTradeData.getOrderTradeDetailDatas() == null || orderTradeData.getOrderTradeDetailDatas().size() == 0) {
            orderInfoData.setOrderDetailDatas(app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            if (orderInfoData.getUserId() != 0 && orderInfoData.getUsername().isEmpty()) {
                orderInfoData.setUsername(app.getStaffAccountDao().findNameById(orderInfoData.getUserId()));
            }
            orderTradeData.setOrderTradeDetailDatas(app.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id()));
        }
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            if (orderTradeData.getOrderInfoDataArrayList() == null || orderTradeData.getOrderInfoDataArrayList().size() == 0) {
                ArrayList<OrderInfoData> orderInfoDatas = app.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                // A trade with more than one order is a merged order, so all its orders get
                // loaded. A single order leaves the list empty, and the branches below fall back
                // to orderInfoData.
                if(orderInfoDatas.size()>1) { //若该订单为合并订单
                    for (OrderInfoData orderInfoData1:orderInfoDatas){
                        orderInfoData1.setOrderTradeData(orderTradeData);
                        orderInfoData1.setOrderDetailDatas(app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData1.get_id()));
                    }
                    orderTradeData.setOrderInfoDataArrayList(orderInfoDatas);
                }
            }

            orderTradeData.setTradeStatus(4);
            SubbranchTableData subbranchTableData = (SubbranchTableData) app.getTableMap().get(orderInfoData.getTableId());
            if (subbranchTableData != null) {
                // The table is cleared only when it is in status 5 and still holds this order, so
                // a table already reused by another order is left alone.
                if (subbranchTableData.getStatus() == 5 && subbranchTableData.getOrderId() == orderInfoData.get_id()) {
                    app.getOrderControl().clearTable(subbranchTableData);
                }
            }
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            app.getOrderControl().syncOrderTrade(app.getCurrentActivity(), orderTradeData, orderInfoDatas, true);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 1) {
                app.getOrderControl().refreshOrders(orderTradeData.getOrderInfoDataArrayList());
            } else {
                app.getOrderControl().refreshOrders(orderInfoDatas);
            }

            ArrayList<SubbranchTableData> subbranchTableDatas = (ArrayList<SubbranchTableData>) app.getFloorTableMap().get(app.getCurrentFloorId());
            SubbranchTableData subbranchTableData1 = app.getSubbranchTableDao().findDataByTableIdIncludeIsDelete(String.valueOf(orderInfoData.getTableId()));
            // This false is returned after the sync and refresh above have already run. The trade
            // status of 4 is set in memory but not saved.
            if (subbranchTableDatas == null || subbranchTableData1 == null) {
                return false;
            }
            // The old table row is re-added, undeleted, with status 3 and no combine or share
            // link, so the recheckout order can be reopened on the current floor.
            subbranchTableData1.setCombineId(0L);
            subbranchTableData1.setShareId(0L);
            subbranchTableData1.setStatus(3);
            subbranchTableData1.setIsDelete(CateTableData.FALSE);
            subbranchTableData1.setPeopleCount(orderInfoData.getPeopleCount());
            subbranchTableData1.setFloorId(app.getCurrentFloorId());
            subbranchTableData1.setOrderId(orderInfoData.get_id());
            app.getSubbranchTableDao().addData(subbranchTableData1);

            subbranchTableData1.setOrderInfoData(orderInfoData);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 0) { //若该订单为合并订单
                for (OrderInfoData orderInfoData1 : orderTradeData.getOrderInfoDataArrayList()) {
                    orderInfoData1.setIsReCheckout(CateTableData.TRUE);
                    orderInfoData1.setTableId(subbranchTableData1.get_id());
                    orderInfoData1.setDeliverStatus(2);
                    orderInfoData1.setOrderStatus(2);
                    // The pre-recheckout income is recorded only the first time, so later
                    // recheckouts keep the original amount.
                    if (orderInfoData1.getRecheckoutCount() == 0) {
                        orderInfoData1.setBeforeFirstRecheckoutAmount(orderTradeData.getIncomeAmount());
                    }
                    orderInfoData1.setRecheckoutCount(orderInfoData1.getRecheckoutCount() + 1);
                }
            } else {
                orderInfoData.setIsReCheckout(CateTableData.TRUE);
                orderInfoData.setTableId(subbranchTableData1.get_id());
                orderInfoData.setDeliverStatus(2);
                orderInfoData.setOrderStatus(2);
                if (orderInfoData.getRecheckoutCount() == 0) {
                    orderInfoData.setBeforeFirstRecheckoutAmount(orderTradeData.getIncomeAmount());
                }
                orderInfoData.setRecheckoutCount(orderInfoData.getRecheckoutCount() + 1);
            }
            app.getTableMap().put(subbranchTableData1.get_id(), subbranchTableData1);
            app.getOrderTradeDao().update(orderTradeData);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 0) { //若该订单为合并订单
                app.getOrderInfoDao().update(orderTradeData.getOrderInfoDataArrayList());
            } else {
                app.getOrderInfoDao().update(orderInfoData);
            }
            subbranchTableDatas.add(subbranchTableData1);
            return true;
        } else {
            // Here sync and refresh run before the recheckout flags are set and saved.
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            app.getOrderControl().syncOrderTrade(app.getCurrentActivity(), orderTradeData, orderInfoDatas, true);
            app.getOrderControl().refreshOrders(orderInfoDatas);
            orderInfoData.setIsReCheckout(CateTableData.TRUE);
            orderInfoData.setOrderStatus(2);
            orderInfoData.setDeliverStatus(2);
            orderTradeData.setTradeStatus(4);
            if (orderInfoData.getRecheckoutCount() == 0) {
                orderInfoData.setBeforeFirstRecheckoutAmount(orderTradeData.getIncomeAmount());
            }
            orderInfoData.setRecheckoutCount(orderInfoData.getRecheckoutCount() + 1);
            app.getOrderTradeDao().update(orderTradeData);
            app.getOrderInfoDao().update(orderInfoData);
            return true;
        }
    }

    public void refundOrder(OrderInfoData orderInfoData, StaffAccountData staffAccountData, int refundType, String refundRemark) {
        orderInfoData.setOrderStatus(3);
        orderInfoData.setDeliverStatus(5);
        app.getOrderInfoDao().update(orderInfoData);
        for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
            orderDetailData.setOrderMethod(5);
            if (orderDetailData.getOrderDetailDatas().size() > 0) {
                for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                    orderDetailData1.setOrderMethod(5);
                    app.getOrderDetailDao().update(orderDetailData1);
                }
            }
            app.getOrderDetailDao().update(orderDetailData);
        }

        // The cancel slip is printed when the switch is on, when the order has a trade, or for
        // self-take orders. Each line cancels its full count, and only top-level lines with a
        // positive count are printed.
        if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print") || orderInfoData.getTradeId() != 0 || orderInfoData.getModuleKey().equals("selfTake")) {
            ArrayList<OrderDetailData> ods = app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
            ArrayList<OrderDetailData> cod = new ArrayList<>();
            for (OrderDetailData orderDetailData : ods) {
                orderDetailData.setOrderInfoData(orderInfoData);
                // The sub items get their full count as the cancel count, but they are printed
                // only through their parent line.
                orderDetailData.setApplyCancelCount(orderDetailData.getCount());
                if (orderDetailData.getOrderDetailDatas().size() > 0) {
                    for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                        orderDetailData1.setOrderInfoData(orderInfoData);
                        orderDetailData1.setApplyCancelCount(orderDetailData1.getCount());
                    }
                }
                if (orderDetailData.getCount() > 0) {
                    cod.add(orderDetailData);
                }
            }
            app.getPrinterControl().printCancelProduct(cod, staffAccountData.getRealName());
        }

        // The order and its details are saved as cancelled before the trade refund is started with
        // trade status 3.
        refundOrderTrade(orderInfoData, 3, staffAccountData, refundType, refundRemark);
    }

    public void cancelOrderAndRefund(OrderInfoData orderInfoData, StaffAccountData staffAccountData, int status) {
        if (orderInfoData == null) {
            return;
        }
        int deliverStatus, tradeStatus;
        // Status 0 sets deliver 5 and trade 3. Any other value sets deliver 3 and trade 5.
        if (status == 0) {
            deliverStatus = 5;
            tradeStatus = 3;
        } else {
            deliverStatus = 3;
            tradeStatus = 5;
        }
        orderInfoData.setOrderStatus(3);
        orderInfoData.setDeliverStatus(deliverStatus);

        for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
            orderDetailData.setOrderMethod(5);
            if (orderDetailData.getOrderDetailDatas().size() > 0) {
                for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                    orderDetailData1.setOrderMethod(5);
                    app.getOrderDetailDao().update(orderDetailData1);
                }
            }
            app.getOrderDetailDao().update(orderDetailData);
        }

        app.getOrderInfoDao().update(orderInfoData);

        // The cancel slip is printed when the switch is on, for self-take orders, or, only when
        // status is 0, for orders that have a trade.
        if ((status == 0 && orderInfoData.getTradeId() != 0) || app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print") || orderInfoData.getModuleKey().equals("selfTake")) {
            ArrayList<OrderDetailData> ods = app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
            ArrayList<OrderDetailData> cod = new ArrayList<>();
            for (OrderDetailData orderDetailData : ods) {
                orderDetailData.setOrderInfoData(orderInfoData);
                orderDetailData.setApplyCancelCount(orderDetailData.getCount());
                if (orderDetailData.getOrderDetailDatas().size() > 0) {
                    for (OrderDetailData orderDetailData1 : orderDetailData.getOrderDetailDatas()) {
                        orderDetailData1.setOrderInfoData(orderInfoData);
                        orderDetailData1.setApplyCancelCount(orderDetailData1.getCount());
                    }
                }
                if (orderDetailData.getCount() > 0) {
                    cod.add(orderDetailData);
                }
            }
            app.getPrinterControl().printCancelProduct(cod, staffAccountData.getRealName());
        }

        PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
        OrderTradeData orderTradeData = null;
        int type = 1;
        // An order's own trade gives refund type 1. Only without one does the trade from the paid
        // info give type 2.
        if (orderInfoData.getTradeId() != 0) {
            orderTradeData = app.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            type = 1;
        } else if (paidInfoData != null && paidInfoData.getPaidTradeId() != 0) {
            orderTradeData = app.getOrderTradeDao().findDataById(paidInfoData.getPaidTradeId());
            type = 2;
        }

        if(orderTradeData!=null){
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = new ArrayList<>();
            ArrayList<OrderTradeDetailData> orgOrderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id());
            // sum the paid amounts per pay type, then refund each positive sum as a negative detail
            HashMap<String, BigDecimal> mapListHashMap = new HashMap<>();
            for (OrderTradeDetailData orderTradeDetailData : orgOrderTradeDetailDatas) {
                if (mapListHashMap.containsKey(orderTradeDetailData.getPayType())) {
                    mapListHashMap.put(orderTradeDetailData.getPayType(), mapListHashMap.get(orderTradeDetailData.getPayType()).add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount())));
                } else {
                    mapListHashMap.put(orderTradeDetailData.getPayType(), FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                }
            }
            for (Map.Entry<String, BigDecimal> orderTradeDetailDataBigDecimalEntry : mapListHashMap.entrySet()) {
                if (orderTradeDetailDataBigDecimalEntry.getValue().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
                    orderTradeDetailData.setPayType(orderTradeDetailDataBigDecimalEntry.getKey());
                    orderTradeDetailData.setAmount("-" + FrameUtilBigDecimal.bigDecimal2String_2(orderTradeDetailDataBigDecimalEntry.getValue()));
                    orderTradeDetailDatas.add(orderTradeDetailData);
                }
            }
            refundTradeDetails(orderInfoData, tradeStatus, staffAccountData, orderTradeData, orderTradeDetailDatas, type);
        }
    }

    public void completeOrderPayment(OrderInfoData orderInfoData, OrderTradeData orderTradeData, StaffAccountData staffAccountData, WorkRecordData workRecordData) {
        if (orderInfoData != null) {
            orderInfoData.setDeliverStatus(2);
            // The staff and work record are overwritten only when given, so null keeps the values
            // already on the order.
            if (staffAccountData != null) {
                orderInfoData.setUserId(staffAccountData.get_id());
                orderInfoData.setUsername(staffAccountData.getRealName());
            }
            if (workRecordData != null) {
                orderInfoData.setWorkRecordId(workRecordData.get_id());
            }
            if (orderTradeData != null) {
                // Self-take orders keep deliver status 2. Other orders move to 4 once a trade is
                // present.
                if (!orderInfoData.getModuleKey().equals("selfTake")) {
                    orderInfoData.setDeliverStatus(4);
                }
                if (staffAccountData != null) {
                    orderTradeData.setUserId(staffAccountData.get_id());
                    orderTradeData.setUserName(staffAccountData.getRealName());
                }
                orderTradeData.setPayStatus(3);
                if (workRecordData != null) {
                    orderTradeData.setWorkRecordId(workRecordData.get_id());
                }
                app.getOrderTradeDao().update(orderTradeData);
            }
            app.getOrderInfoDao().update(orderInfoData);
        }
    }

    /**
     * Marks a trade and its order as finished. It does nothing unless both are non-null, and the
     * trade is saved before the order.
     */
    public void finishOrderTrade(OrderInfoData orderInfoData, OrderTradeData orderTradeData) {
        if (orderInfoData != null && orderTradeData != null) {
            orderTradeData.setTradeStatus(1);
            orderTradeData.setPayStatus(3);
            app.getOrderTradeDao().update(orderTradeData);
            orderInfoData.setDeliverStatus(4);
            orderInfoData.setOrderStatus(1);
            orderInfoData.setPayStatus(3);
            app.getOrderInfoDao().update(orderInfoData);
        }
    }
}

package com.teltazo.cate.cashier_desk.control;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OrderController {
    MainApplication app;
    private String[] labels;

    /**
     * 按商品分类ID合并出商品售卖情况
     */
    @NonNull
    public ArrayList<OrderDetailData> summarizeByCategory(ArrayList<OrderDetailData> orderDetailDatas) {
        // Rows are grouped by category id. The first row seen supplies the group's product name
        // and starting count.
        LongSparseArray<OrderDetailData> summaryDatas = new LongSparseArray<>();
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            if (summaryDatas.indexOfKey(orderDetailData.getCategoryId()) < 0) {
                OrderDetailData summaryData = new OrderDetailData();
                summaryData.setCategoryId(orderDetailData.getCategoryId());
                summaryData.setProductName(orderDetailData.getProductName());
                summaryData.setCount(orderDetailData.getCount());
                //售出金额 = 实收金额 - 整单优惠金额
                summaryData.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount())
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
                summaryDatas.put(orderDetailData.getCategoryId(), summaryData);
            } else {
                summaryDatas.get(orderDetailData.getCategoryId()).plusCount(orderDetailData.getCount());
                // Sold amount adds up per category. For example, rows of 10.00 with a 1.00 order
                // discount and 6.00 with none give 15.00.
                summaryDatas.get(orderDetailData.getCategoryId()).plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount())
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
            }
        }
        ArrayList<OrderDetailData> frameTableDataList = new ArrayList<>();
        // LongSparseArray returns values in ascending key order. Because Collections.sort is
        // stable, categories with equal counts stay in ascending category-id order. Empty input
        // gives an empty list.
        for (int i = 0; i < summaryDatas.size(); i++) {
            frameTableDataList.add(summaryDatas.valueAt(i));
        }
        //按售量倒排
        Collections.sort(frameTableDataList, (frameTableData1, frameTableData2) -> Integer.compare(frameTableData2.getCount(), frameTableData1.getCount()));
        return frameTableDataList;
    }

    /**
     * 重做交班
     */
    public void redoHandover(WorkRecordData workRecordData) {
        // Only the newest server-pad record can be redone. It must not be handed over (status 1),
        // and the argument must be that same record. Otherwise only a toast is shown and nothing
        // changes.
        WorkRecordData mainWorkRecordData = app.getWorkRecordDao().findServerPadLastData();
        if (mainWorkRecordData == null || mainWorkRecordData.getHandoverStatus() == 1 || workRecordData == null || workRecordData.getHandoverStatus() == 1 ||
                mainWorkRecordData.get_id() != workRecordData.get_id()) {
            ToastUtils.show(app.getCurrentContext(), "\u8bf7\u9009\u62e9\u6700\u65b0\u7248\u6b21\u7684\u8bb0\u5f55\u8fdb\u884c\u91cd\u65b0\u4ea4\u73ed\uff01");
            return;
        }
        mainWorkRecordData.setIsDelete(CateTableData.TRUE);
        //记录被删版次的原始id
        mainWorkRecordData.setOriginalWorkRecordId(mainWorkRecordData.get_id());
        app.getWorkRecordDao().addData(mainWorkRecordData);
        //更改workRecordDetail
        ArrayList<WorkRecordDetailData> workRecordDetailDatas = app.getWorkRecordDetailDao().findDatasByWorkRecordId(workRecordData.get_id());
        for (WorkRecordDetailData workRecordDetailData : workRecordDetailDatas) {
            workRecordDetailData.setWorkRecordId(mainWorkRecordData.get_id());
        }
        app.getWorkRecordDetailDao().update(workRecordDetailDatas);
        // The current record is reopened: the handover user is cleared, status is set to 1, end
        // time is set to now, and every amount is reset to "0.00".
        workRecordData.setHandoverUserId(0L);
        workRecordData.setHandoverUsername("");
        workRecordData.setHandoverStatus(1);
        workRecordData.setEndTime(BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        workRecordData.setTradeAmount("0.00");
        workRecordData.setCouponAmount("0.00");
        workRecordData.setZeroAmount("0.00");
        workRecordData.setCashAmount("0.00");
        workRecordData.setCreditAmount("0.00");
        workRecordData.setUnionAmount("0.00");
        workRecordData.setMemberAmount("0.00");
        workRecordData.setWxpayAmount("0.00");
        workRecordData.setThirdCashAmount("0.00");
        workRecordData.setHandInAmount("0.00");
        workRecordData.setOperatingExpenses("0.00");
        workRecordData.setErrorAmount("0.00");
        workRecordData.setRemark("");
        workRecordData.setMemberWalletAmount("0.00");
        workRecordData.setMemberPointAmount("0.00");
        workRecordData.setEscapeAmount("0.00");
        workRecordData.setCancelAmount("0.00");
        workRecordData.setEatIncome("0.00");
        workRecordData.setRechargeIncome("0.00");
        workRecordData.setCreditBack("0.00");
        workRecordData.setEatWaitAmount("0.00");
        workRecordData.setOtherWaitAmount("0.00");
        workRecordData.setRechargeCashAmount("0.00");
        workRecordData.setRechargeUnionAmount("0.00");
        workRecordData.setRechargeWxpayAmount("0.00");
        workRecordData.setRechargeOtherAmount("0.00");
        workRecordData.setCreditCashAmount("0.00");
        workRecordData.setCreditAliAmount("0.00");
        workRecordData.setCreditWxpayAmount("0.00");
        workRecordData.setCreditOtherAmount("0.00");
        workRecordData.setEatInCashAmount("0.00");
        workRecordData.setTakeOutCashAmount("0.00");
        workRecordData.setSelfTakeCashAmount("0.00");
        workRecordData.setBookCashAmount("0.00");
        workRecordData.setCreditCashAmount("0.00");
        // The app-level record is refreshed before the DAO update, and the screen switches only
        // after both.
        app.refreshWorkRecord(workRecordData);
        app.getWorkRecordDao().update(workRecordData);
        app.getCurrentActivity().changeFragment(MainFragmentV3.class);
    }

    /**
     * 取消已结算的交易，回退挂账，并为虚拟支付和会员支付生成退款记录
     */
    private void cancelTrade(OrderInfoData orderInfoData, SubbranchTableData tableData, OrderTradeData orderTradeData) {
        //置删除
        orderTradeData.setIsDelete(CateTableData.TRUE);
        app.getOrderTradeDao().update(orderTradeData);
        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = orderTradeData.getOrderTradeDetailDatas();
        // Non-zero detail amounts are summed per pay type, so each pay type gets one refund row.
        // For example, "wx" details of 12.00 and 3.50 produce a single 15.50 refund. Zero-amount
        // details are still soft-deleted but get no refund.
        HashMap<String, BigDecimal> backMap = new HashMap<>();
        if (orderTradeDetailDatas != null) {
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                if (orderTradeDetailData != null) {
                    orderTradeDetailData.setIsDelete(CateTableData.TRUE);
                    app.getOrderTradeDetailDao().update(orderTradeDetailData);
                    if (BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) != 0) {
                        BigDecimal bigDecimal = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
                        if (backMap.get(orderTradeDetailData.getPayType()) != null) {
                            bigDecimal = backMap.get(orderTradeDetailData.getPayType()).add(BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                        } else {
                            bigDecimal = BrilezoUtilsBigDecimal.getBigDecimal(orderTradeDetailData.getAmount());
                        }
                        backMap.put(orderTradeDetailData.getPayType(), bigDecimal);
                    }
                    if (orderTradeDetailData.getPayType().equals("credit")) {
                        //挂账回退
                        CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(tableData.get_id());
                        if (creditRecordData != null) {
                            CreditUserData creditUserData = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                            if (creditUserData != null) {
                                creditUserData.minusCreditPayAmount(creditRecordData.getAmount());
                                app.getCreditUserDao().update(creditUserData);
                                //挂账回退小票
                                app.getPrintController().printCreditBack(creditUserData, app.getCurrentStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(creditRecordData.getAmount()), "credit");
                            }
                            //置删除
                            creditRecordData.setIsDelete(CateTableData.TRUE);
                            app.getCreditRecordDao().update(creditRecordData);
                        }
                    }
                }
            }
        }
        // Only wx, alipay, member_wallet and member_point produce refund rows, all of type 2.
        // Cash, credit and any other pay type produce none. HashMap iteration leaves the order of
        // the refund rows unspecified.
        for (Map.Entry<String, BigDecimal> entry : backMap.entrySet()) {
            switch (entry.getKey()) {
                //虚拟
                case "wx":
                case "alipay":
                    OrderRefundData orderRefundData = new OrderRefundData();
                    orderRefundData.setWorkRecordId(app.getCurrentWorkRecord().get_id());
                    orderRefundData.setType(2);
                    //如果该交易记录具备oldTradeData且有原始id的话，则使用原始id来记录退款
                    long currentTradeId = orderTradeData.get_id();
                    if (orderTradeData.getOldTradeId() != 0) {
                        currentTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                    }
                    orderRefundData.setTradeId(currentTradeId);
                    orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                    orderRefundData.setUserId(app.getCurrentStaff().get_id());
                    orderRefundData.setPayType(entry.getKey());
                    orderRefundData.setModuleKey(orderInfoData.getModuleKey());
                    app.getOrderRefundDao().addData(orderRefundData);
                    break;
                //会员
                case "member_wallet":
                case "member_point":
                    OrderRefundData orderRefundData2 = new OrderRefundData();
                    orderRefundData2.setWorkRecordId(app.getCurrentWorkRecord().get_id());
                    orderRefundData2.setType(2);
                    // This uses the same original-trade rule as the virtual-payment branch.
                    long currentTradeId2 = orderTradeData.get_id();
                    if (orderTradeData.getOldTradeId() != 0) {
                        currentTradeId2 = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                    }
                    orderRefundData2.setTradeId(currentTradeId2);
                    orderRefundData2.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                    orderRefundData2.setUserId(app.getCurrentStaff().get_id());
                    orderRefundData2.setPayType(entry.getKey());
                    orderRefundData2.setModuleKey(orderInfoData.getModuleKey());
                    app.getOrderRefundDao().addData(orderRefundData2);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 将赠送商品拆分出orederDetail
     */
    private void splitGiveCountItems(ArrayList<OrderInfoData> orderInfoDatas, ArrayList<OrderDetailData> orderDetailDatas) {
        ArrayList<OrderDetailData> deleteDatas = new ArrayList<>();
        ArrayList<OrderDetailData> newDatas = new ArrayList<>();
        //赠送拆单
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // Example: count 5 with giveCount 2 leaves the original line at 3 with giveCount 0. It
            // also adds a clone with count 2, discount "1", and its full undiscounted amount
            // booked as coupon, so the given items cost nothing.
            if (orderDetailData.getGiveCount() > 0) {
                try {
                    OrderDetailData giveOrderDetailData = orderDetailData.clone();
                    //拆出orderDetail
                    giveOrderDetailData.setCount(orderDetailData.getGiveCount());
                    giveOrderDetailData.setBaseDiscount("1");
                    // This reads the clone after its count has been set to the given quantity.
                    giveOrderDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(giveOrderDetailData.getAmountWithoutPrivilege()));
                    giveOrderDetailData.setApplyCancelCount(0);
                    giveOrderDetailData.setCancelCount(0);
                    giveOrderDetailData.setCouponType(2);
                    //原orderDetail减下赠送数量
                    orderDetailData.minusCount(orderDetailData.getGiveCount());
                    orderDetailData.setGiveCount(0);
                    newDatas.add(giveOrderDetailData);
                    // When everything on the line was given away, the original drops to 0 and is
                    // soft-deleted instead of kept as an empty line.
                    if (orderDetailData.getCount() == 0) {
                        //置删除
                        orderDetailData.setIsDelete(CateTableData.TRUE);
                        deleteDatas.add(orderDetailData);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        // New and deleted rows are collected first and applied after the loop. Changing
        // orderDetailDatas while the for-each loop runs over it would throw
        // ConcurrentModificationException.
        this.updateOrderInfoList(orderInfoDatas, deleteDatas, newDatas);
    }


    /**
     * 为订单生成每日流水号并保存
     */
    @SuppressLint("DefaultLocale")
    public synchronized void addOrderWithSerial(OrderInfoData orderInfoData, boolean needGiveSplit) {
        orderInfoData.setProductDiscountBase(MainApplication.getSubbranchSetting().getProductDiscountBase());
        orderInfoData.setOrderDiscountBase(MainApplication.getSubbranchSetting().getOrderDiscountBase());
        int curSerialNumber = 0;
        // In multi-shift mode, orders from every work record of the current duty time are counted.
        // For example, records holding 3 and 4 orders give 7, so the next number is "0008".
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            WorkDutyTimeData workDutyTimeData = app.getCurrentWorkDutyTime();
            ArrayList<WorkRecordData> workRecordDatas = app.getWorkRecordDao().findDatasByWorkDutyTimeId(String.valueOf(workDutyTimeData.get_id()));
            for (WorkRecordData workRecordData : workRecordDatas) {
                curSerialNumber += app.getOrderInfoDao().getCurWorkRecordDataCount(workRecordData.get_id());
            }
            //当无userId时，则为主账号；否则为多账号
            long userId = orderInfoData.getUserId();
            // If the work-record lookup returns null, the order keeps whatever workRecordId it
            // already had.
            if (userId == 0) {
                WorkRecordData mainWorkRecord = (WorkRecordData) app.getWorkRecordDao().findDataById(workDutyTimeData.getMainWorkRecordId());
                if (mainWorkRecord != null) {
                    orderInfoData.setWorkRecordId(mainWorkRecord.get_id());
                }
            } else {
                WorkRecordData workRecordData = app.getWorkRecordDao().findLastDataByUserIdAndWorkTimeDutyId(userId, workDutyTimeData.get_id());
                if (workRecordData != null) {
                    orderInfoData.setWorkRecordId(workRecordData.get_id());
                }
            }
        } else {
            WorkRecordData nowData = app.getCurrentWorkRecord();
            orderInfoData.setWorkRecordId(nowData.get_id());
            curSerialNumber = app.getOrderInfoDao().getCurWorkRecordDataCount(nowData.get_id());
        }
        //若需要支持起始单号
        if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_first_daily_number")) {
            curSerialNumber += app.getFrameUtilSharePreferences().getDataInt("first_daily_number");
        } else {
            curSerialNumber++;
        }
        // %04d pads to at least four digits. Counts above 9999 print in full, for example "10000".
        orderInfoData.setDailySerialNumber(String.format("%04d", curSerialNumber));
        if (needGiveSplit) {
            app.getOrderInfoDao().addData(orderInfoData, false);
        } else {
            app.getOrderInfoDao().initAndUploadData(orderInfoData);
        }

    }


    public void checkoutCashOrder(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailDatas, StaffAccountData userData, WorkRecordData lowestWorkRecordData, String localIp) {
        // Null or empty details return at once, and nothing is saved.
        if (orderDetailDatas == null || orderDetailDatas.size() <= 0) {
            return;
        }
        if (userData != null) {
            orderInfoData.setUserId(userData.get_id());
            orderInfoData.setUsername(userData.getRealName());
        }
        orderInfoData.setOrderCount(1);
        orderInfoData.setProductDiscountBase(MainApplication.getSubbranchSetting().getProductDiscountBase());
        orderInfoData.setOrderDiscountBase(MainApplication.getSubbranchSetting().getOrderDiscountBase());
        long workRecordId = 0;
        // With no work record given, both the order and the trade get workRecordId 0.
        if (lowestWorkRecordData != null) {
            workRecordId = lowestWorkRecordData.get_id();
        }
        orderInfoData.setWorkRecordId(workRecordId);
        orderInfoData.setOrderDetailDatas(orderDetailDatas);
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfoData);
        settleOrderInfos(orderInfoDatas, null, "cash");
        orderInfoData.plusProductCount(OrderInfoData.getAllCount(orderDetailDatas));
        orderInfoData.plusProductAmount(OrderInfoData.getAllAmountWithoutPrivilege(orderDetailDatas));
        orderInfoData.plusProductCouponAmount(OrderInfoData.getAllCouponAmount(orderDetailDatas));
        orderInfoData.plusProductDiscountAmount(OrderInfoData.getAllDiscountAmount(orderDetailDatas));
        orderInfoData.setDeliverStatus(4);
        orderInfoData.setOrderStatus(1);
        orderInfoData.setPayStatus(3);
        app.getOrderInfoDao().addData(orderInfoData, false);
        saveOrderDetails(orderInfoData, null, orderDetailDatas, true);

        OrderTradeData orderTradeData = new OrderTradeData();
        orderTradeData.setWorkRecordId(workRecordId);
        if (userData != null) {
            orderTradeData.setUserId(userData.get_id());
            orderTradeData.setUserName(userData.getRealName());
        }
        //设置模块
        orderTradeData.setModuleKey(orderInfoData.getModuleKey());
        //无优惠
        orderTradeData.setOrderCouponType(1);
        orderTradeData.setOrderDiscount("1");
        //设置交易条目
        orderTradeData.plusProductCount(orderInfoData.getProductCount());
        orderTradeData.setServerAmount(orderInfoData.getServerAmount());
        orderTradeData.setFreight(orderInfoData.getFreight());
        orderTradeData.setTips(orderInfoData.getTips());
        orderTradeData.setBookingAmount(orderInfoData.getBookingAmount());
        orderTradeData.setPackageAmount(orderInfoData.getPackageAmount());
        orderTradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount())
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))));
        // Trade total = products − product discount − product coupon + freight + package + service
        // + tips. For example, 100.00 − 10.00 − 5.00 + 8.00 + 2.00 + 0 + 0 = 95.00. Payable,
        // income and received are all set to this value, and one cash detail covers the whole
        // amount.
        String finalTradeAmount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount())
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getFreight()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getPackageAmount())
                                .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getServerAmount()))
                                .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getTips()))));
        orderTradeData.setPayableAmount(finalTradeAmount);
        orderTradeData.setIncomeAmount(finalTradeAmount);
        orderTradeData.setReceiveAmount(finalTradeAmount);
        orderTradeData.setPayTypeList("cash");
        orderTradeData.setTradeStatus(1);
        orderTradeData.setPayStatus(3);
        app.getOrderTradeDao().addData(orderTradeData);
        // The trade id is only stored on the order object here. It is persisted by the update at
        // the end.
        orderInfoData.setTradeId(orderTradeData.get_id());
        //打外卖小票
        if (app.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
            app.getPrintController().printTakeOutOrder(orderInfoData, orderTradeData, localIp);
        }

        OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
        orderTradeDetailData.setTradeId(orderTradeData.get_id());
        // The trade detail is credited to the current staff member. The trade itself carries
        // userData, which may be null.
        orderTradeDetailData.setUserId(app.getCurrentStaff().get_id());
        orderTradeDetailData.setMemberId(orderInfoData.getMemberId());
        orderTradeDetailData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeDetailData.setCashType(1);
        orderTradeDetailData.setPayType("cash");
        orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getIncomeAmount())));
        orderTradeDetailData.setRemark(orderTradeData.getRemark());
        orderTradeDetailData.setStatus(1);
        app.getOrderTradeDetailDao().addData(orderTradeDetailData);

        // Discounts are distributed before the final update, so that one update saves both the
        // trade id and the distributed values.
        distributeOrderDiscount(orderTradeData, orderInfoData);
        app.getOrderInfoDao().update(orderInfoData);
    }

    public boolean submitOrders(boolean needGiveSplit, ArrayList<OrderInfoData> orderInfoDatas, ArrayList<OrderDetailData> orderDetailDatas, boolean recordPrint, boolean isFirstMirror) {
        return this.submitOrders(needGiveSplit, orderInfoDatas, orderDetailDatas, recordPrint, isFirstMirror, "");
    }

    /**
     * 一次提交多张订单的明细
     */
    public boolean submitOrders(boolean needGiveSplit, ArrayList<OrderInfoData> orderInfoDatas, ArrayList<OrderDetailData> orderDetailDatas, boolean recordPrint, boolean isFirstMirror, String localIp) {
        // The empty check and the per-order loop run under the same monitor as addOrderWithSerial.
        synchronized (this) {
            if (orderDetailDatas == null || orderDetailDatas.size() <= 0) {
                return false;
            }
            for (int i = 0; i < orderInfoDatas.size(); i++) {
                OrderInfoData orderInfoData = orderInfoDatas.get(i);
                // orderCount goes up once per submission. It is incremented before the table
                // check, so a rejected submission still leaves the higher count in memory.
                orderInfoData.setOrderCount(orderInfoData.getOrderCount() + 1);

                SubbranchTableData tableData = null;
                if (orderInfoData.getTableId() != 0) {
                    tableData = (SubbranchTableData) app.getTableMap().get(orderInfoData.getTableId());
                }
                // With online method 1, a table in status 5 or 1 rejects the submission. Orders
                // earlier in the list have already been saved and are not rolled back.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1 && tableData != null && (tableData.getStatus() == 5 || tableData.getStatus() == 1)) {
                    return false;
                }
                //累加商品数量与金额
                orderInfoData.plusProductCount(OrderInfoData.getAllCount(orderDetailDatas));
                orderInfoData.plusProductAmount(OrderInfoData.getAllAmountWithoutPrivilege(orderDetailDatas));
                orderInfoData.plusProductCouponAmount(OrderInfoData.getAllCouponAmount(orderDetailDatas));
                orderInfoData.plusProductDiscountAmount(OrderInfoData.getAllDiscountAmount(orderDetailDatas));
                // Under online method 2, an order that was never stored (id 0) gets a daily serial
                // and is inserted. Every other order is updated without being synced to clients.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderInfoData.get_id() == 0) {
                    addOrderWithSerial(orderInfoData, true);
                } else {
                    app.getOrderInfoDao().updateNotSync2Client(orderInfoData);
                }

                saveOrderDetails(orderInfoData, null, orderDetailDatas, needGiveSplit);

                if (recordPrint) {
                    app.getPrintController().printOrder(orderInfoData, orderDetailDatas, localIp);
                }

                // Only a table in status 2 is moved to 3, after the details are saved and printed.
                // Other statuses are left unchanged.
                if (tableData != null && tableData.getStatus() == 2) {
                    tableData.setStatus(3);
                    app.getSubbranchTableDao().update(tableData);
                }
            }
            return true;
        }
    }

    /**
     * 在科目情况变化后，重新计算合计数
     */
    public void recalculateAmounts(OrderInfoData orderInfoData) {
        // Unlike submitOrders, the totals are replaced by the sums of the current detail list
        // rather than added to.
        orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
        orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));
        app.getOrderInfoDao().update(orderInfoData);
    }

    /**
     * 先补印，再结算
     */
    public OrderTradeData reprintVoidCheckout(VoidCheckoutData autoTableCheckoutData, String printerIp, boolean applyDetailRefundNow) {
        ArrayList<OrderInfoData> orderInfoDatas = autoTableCheckoutData.getOrderInfoDatas();
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            // Every order is printed with an empty IP before checkout begins, so the prints go out
            // even if checkout then fails. printerIp is used only by checkout.
            app.getPrintController().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");
        }
        //结算
        return this.checkout(autoTableCheckoutData, printerIp, applyDetailRefundNow);
    }
}

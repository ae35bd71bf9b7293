package com.teltazo.cate.cashier_desk.control;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import android.text.InputType;
import android.view.WindowManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.database.dao.CateDAO;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.BookTableTypeData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.CouponCardInfo;
import com.teltazo.cate.cashier_desk.model.table.CouponLogData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableClearRecordData;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.server.BrilezoServerController;
import java.math.BigDecimal;
import java.util.Map;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastModel;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberPayData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.Timer;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import java.util.Collections;
import com.teltazo.cate.cashier_desk.model.table.MakeSumarryData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import java.util.LinkedHashMap;
import java.util.List;
import info.brilezo.socket.core.BrilezoSocketWorker;
import com.teltazo.cate.cashier_desk.model.table.MemberPointLogData;
import com.teltazo.cate.cashier_desk.model.table.OrderReceiptData;
import android.util.SparseIntArray;
import com.teltazo.cate.cashier_desk.model.table.MemberPointRuleData;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.getBigDecimal;
import android.os.Bundle;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionFastOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.table.PayTypeAmount;
import com.teltazo.cate.cashier_desk.model.table.BuyerAccountData;
import com.teltazo.cate.cashier_desk.model.table.BuyerRecordData;
import com.teltazo.cate.cashier_desk.model.table.WeightProductData;
import info.brilezo.baseframework.model.entity.table.FrameTableData;
import android.os.Build;
import android.widget.EditText;
import com.teltazo.cate.cashier_desk.model.data.MasterAccount;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartDuty;
import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;
import com.teltazo.cate.cashier_desk.model.table.GeneralSoundsData;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import info.brilezo.baseframework.control.activity.FrameActivity;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.database.dao.PrintDeviceDAO;
import com.teltazo.cate.cashier_desk.model.table.LogConfirmPayRecordData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;
import com.drasatro.print.BrilezoPrintManager4Android;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;
import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.http.BrilezoHttpMain;
import java.util.Calendar;
import java.util.Collection;
import java.util.Set;
import com.teltazo.cate.cashier_desk.interfaces.StringCallback;
import com.teltazo.cate.cashier_desk.model.data.CancelReasonData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ProductTempData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settles checkouts and opens, reports on and clears tables, keeping trades, orders, tables and
 * refund records in step.
 *
 * Handles settings broadcast, online payment submission and its results, releasing and clearing
 * tables, and enabling products. It keeps the in-memory maps and the saved data in step.
 *
 * Handles checkout/trade processing, order refund and after-sale logic for orders.
 */
public class OrderController {

    private String[] labels;

    /**
     * 赋值
     *
     * @param app 应用实例
     */
    public OrderController(MainApplication app) {
        this.app = app;
        labels = app.getResources().getStringArray(R.array.reprint_menu_array);
    }

    /**
     * This must be set before any method runs, since every lookup and save goes through it.
     */
    MainApplication app;

    /**
     * 清除超过7天的转存文件
     */
    private void clearDumpFiles() {
        File[] dumpOrderDirFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app.getString(R.string.path_dump_order_dir)).listFiles();
        if (dumpOrderDirFiles == null) {
            return;
        }
        try {
            for (File f : dumpOrderDirFiles) {
                // The first 13 characters of each file name must be a millisecond timestamp. A
                // shorter or non-numeric name throws, and the catch below ends the whole loop, so
                // later files are not checked in that run.
                long fileTimeMills = Long.valueOf(f.getName().substring(0, 13));
                // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms (7 days), which still fits in an int.
                if (System.currentTimeMillis() - fileTimeMills > 1000 * 60 * 60 * 24 * 7) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            AppExceptionData errorData = new AppExceptionData();

            PackageManager packageManager = app.getPackageManager();
            PackageInfo packageInfo = null;
            // If the package lookup fails, packageInfo stays null and the fixed fallback values
            // below are written instead, so the exception record always gets version and package
            // fields.
            try {
                packageInfo = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }

            if (packageInfo != null) {
                errorData.setVersionCode(String.valueOf(packageInfo.versionCode));
                errorData.setVersionName(packageInfo.versionName);
                errorData.setPackageName(packageInfo.packageName);
            } else {
                errorData.setVersionCode(String.valueOf(99));
                errorData.setVersionName("2.10.0");
                errorData.setPackageName("info.brilezo.cate.catepadserver");
            }
            // The method name is prefixed so the stored record shows where the exception came
            // from.
            errorData.setExceptionDetail("clearDumpFile" + e.getMessage());
            app.getAppExceptionDao().addData(errorData);
        }
    }

    /**
     * 清除超过15天的文件夹(附带文件)
     */
    private void clearExpiredDayDirs() {
        File[] dumpOrderFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app.getString(R.string.dump_order_path)).listFiles();
        if (dumpOrderFiles == null) {
            return;
        }
        for (File f : dumpOrderFiles) {
            String name = f.getName();
            // Directory names must start with yyyyMMdd. A name shorter than 8 characters throws
            // here, and nothing in this method catches it.
            String year = name.substring(0, 4);
            String month = name.substring(4, 6);
            String day = name.substring(6, 8);
            Long fileTimeMills = FrameUtilDate.string2LongDate(year + "-" + month + "-" + day);
            // 15 days = 1,296,000,000 ms.
            if (System.currentTimeMillis() - fileTimeMills > 1000L * 60 * 60 * 24 * 15) {
                File[] files = f.listFiles();
                // This returns from the method rather than skipping to the next directory, so
                // directories after this one are not examined in this run.
                if (files == null) {
                    return;
                }
                // Only direct children are deleted. A child directory that still holds files
                // cannot be deleted, and then the delete of f below fails as well.
                for (File file : files) {
                    file.delete();
                }
                f.delete();
            }
        }
    }

    /**
     * 每半个月清除语音文件
     */
    private void clearVoiceCache() {
        // With the default of 0, the first run always clears.
        Long lastClearTime = app.getFrameUtilSharePreferences().getDataLong("clear_voice_cache_time", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClearTime > 1000L * 60 * 60 * 24 * 15) {
            // The time is saved before anything is deleted, so the next clear waits another 15
            // days even if this one finds no directory.
            app.getFrameUtilSharePreferences().saveDataLong("clear_voice_cache_time", currentTime);
            File oldVoiceDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app.getResources().getString(R.string.path_all_module_voice));
            if (!oldVoiceDir.exists()) {
                return;
            }
            File[] oldVoiceFiles = oldVoiceDir.listFiles();
            for (File f : oldVoiceFiles) {
                f.delete();
            }
        }
    }

    /**
     * 创建堂食订单
     *
     * @return eatInOrderData
     */
    public OrderInfoData createEatInOrder() {
        OrderInfoData eatInOrderData = new OrderInfoData();
        // Eat-in orders start with one person and explicit "0.00" amounts. The self-take and
        // take-out creators leave the amounts unset.
        eatInOrderData.setModuleKey("eatIn");
        eatInOrderData.setProductAmount("0.00");
        eatInOrderData.setProductCouponAmount("0.00");
        eatInOrderData.setProductDiscountAmount("0.00");
        eatInOrderData.setPeopleCount(1);
        eatInOrderData.setIsBooking(CateTableData.FALSE);
        eatInOrderData.setDeliverStatus(2);
        eatInOrderData.setEatType(MainApplication.getSubbranchSetting().getOnlineMethod());
        eatInOrderData.setOrderFrom(2);
        eatInOrderData.setDeviceType(1);
        eatInOrderData.setOrderStatus(2);
        eatInOrderData.setPayStatus(1);
        return eatInOrderData;
    }

    /**
     * 创建自取订单
     *
     * @return selfTakeOrderData
     */
    public OrderInfoData createSelfTakeOrder() {
        OrderInfoData selfTakeOrderData = new OrderInfoData();
        selfTakeOrderData.setModuleKey("selfTake");
        // The only field set differently from take-out here is isBooking = 1, and the deliver
        // status differs too (2 here, 4 for take-out).
        selfTakeOrderData.setIsBooking(CateTableData.TRUE);
        selfTakeOrderData.setDeliverStatus(2);
        selfTakeOrderData.setEatType(MainApplication.getSubbranchSetting().getOnlineMethod());
        selfTakeOrderData.setOrderFrom(2);
        selfTakeOrderData.setDeviceType(1);
        selfTakeOrderData.setOrderStatus(2);
        selfTakeOrderData.setPayStatus(1);
        return selfTakeOrderData;
    }

    /***
     * 创建 外卖订单
     * @return TakeOutOrderData
     */
    public OrderInfoData createTakeOutOrder() {
        OrderInfoData takeOutOrderData = new OrderInfoData();
        takeOutOrderData.setModuleKey("takeOut");
        takeOutOrderData.setIsBooking(CateTableData.FALSE);
        takeOutOrderData.setEatType(MainApplication.getSubbranchSetting().getOnlineMethod());
        takeOutOrderData.setDeliverStatus(4);
        takeOutOrderData.setOrderFrom(2);
        takeOutOrderData.setDeviceType(1);
        takeOutOrderData.setOrderStatus(2);
        takeOutOrderData.setPayStatus(1);
        return takeOutOrderData;
    }

    /**
     * 播放提示音
     */
    public void playPromptSound() {
        // Played on a cached worker thread so the caller is not blocked.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            app.getFrameUtilSoundPool().play(7);
        });

    }

    /**
     * 合并动态优惠券信息并记录所用优惠券
     */
    private void applyCouponsToOrder(OrderInfoData orderInfoData) {
        // Nothing happens unless there is both dynamic coupon JSON and at least one used coupon
        // id.
        if (orderInfoData.getCouponsData() == null || orderInfoData.getCouponsData().isEmpty() ||
                orderInfoData.getUsedCouponIdList() == null || orderInfoData.getUsedCouponIdList().size() <= 0) {
            return;
        }
        // 动态优惠券
        CouponCardInfo dynamicCoupons = JSON.parseObject(orderInfoData.getCouponsData(), CouponCardInfo.class);
        // The order may have no card info yet; in that case the dynamic entries are merged into an
        // empty one.
        CouponCardInfo cardInfo = JSON.parseObject(orderInfoData.getCouponCardInfo(), CouponCardInfo.class);
        if (cardInfo == null) {
            cardInfo = new CouponCardInfo();
        }

        // Entries are appended without a duplicate check, so calling this twice adds them twice.
        if (dynamicCoupons.getCardCouponPrivilege() != null && dynamicCoupons.getCardCouponPrivilege().size() > 0) {
            for (String privilege : dynamicCoupons.getCardCouponPrivilege()) {
                cardInfo.getCardCouponPrivilege().add(privilege);
            }
        }
        if (dynamicCoupons.getCardDiscount() != null && dynamicCoupons.getCardDiscount().size() > 0) {
            for (String discount : dynamicCoupons.getCardDiscount()) {
                cardInfo.getCardDiscount().add(discount);
            }
        }
        if (dynamicCoupons.getCardProduct() != null && dynamicCoupons.getCardProduct().size() > 0) {
            for (String product : dynamicCoupons.getCardProduct()) {
                cardInfo.getCardProduct().add(product);
            }
        }
        orderInfoData.setCouponCardInfo(JSON.toJSONString(cardInfo));
        if (orderInfoData.getCouponOrderDetailDatas() != null && orderInfoData.getCouponOrderDetailDatas().size() > 0) {
            // The coupon details join the order's detail list before they are submitted or
            // printed.
            orderInfoData.getOrderDetailDatas().addAll(orderInfoData.getCouponOrderDetailDatas());
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(orderInfoData);
                submitOrders(true, orderInfoDatas, orderInfoData.getCouponOrderDetailDatas(),
                        true, true);
            } else {
                attachStaffAndPrint(orderInfoData, true, orderInfoData.getCouponOrderDetailDatas(),
                        app.getCurrentStaff(), true);
            }

            // Cleared so that a later call does not append and submit the same coupon details
            // again.
            orderInfoData.setCouponOrderDetailDatas(null);
        }
        // 插入所使用的使用动态持卡人优惠的优惠券
        for (Long couponId : orderInfoData.getUsedCouponIdList()) {
            CouponLogData couponLogData = new CouponLogData();
            couponLogData.setUserId(app.getCurrentStaffData().get_id());
            couponLogData.setOrderId(orderInfoData.get_id());
            couponLogData.setCouponId(couponId);
            app.getCouponLogDao().addData(couponLogData);
        }
    }


    /**
     * 处理未手动改价的明细，统一计算价格并保存
     */
    public void resetUnchangedPrices(ArrayList<OrderInfoData> orderInfoDatas) {
        CateDAO orderDetailDao = app.getOrderDetailDao();
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                // Hand-changed details keep their price. All other details are reset to coupon "0"
                // and discount "1" and repriced from getAmountWithPrivilege, e.g. 12.5 each ×
                // count 3 gives a true amount from 37.5.
                if (orderDetailData.getIsHandChanged() == CateTableData.FALSE) {
                    orderDetailData.setBaseCoupon("0");
                    orderDetailData.setBaseDiscount("1");
                    orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                    orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                    // Each repriced detail is saved at once. Order totals are recalculated only
                    // after all of its details are done.
                    orderDetailDao.update(orderDetailData);
                }
            }
            recalculateAmounts(orderInfoData);
        }
    }

    /**
     * 创建预定记录
     *
     * @param bookTableTypeData bookTableTypeData
     * @param peopleNumber      peopleNumber
     * @param bookTime          bookTime
     * @param contacts          contacts
     * @param cellPhone         cellPhone
     * @param remark            remark
     * @return BookRecordData
     */
    public BookRecordData createBookRecord(BookTableTypeData bookTableTypeData, int peopleNumber, String bookTime, String contacts, String cellPhone, String remark) {
        BookRecordData bookRecordData = new BookRecordData();
        bookRecordData.setTableTypeName(bookTableTypeData.getTableTypeName());
        bookRecordData.setPeopleNum(peopleNumber);
        bookRecordData.setBookTime(bookTime);
        bookRecordData.setContacts(contacts);
        bookRecordData.setCellphone(cellPhone);
        bookRecordData.setRemark(remark);
        bookRecordData.setSubbranchId(app.getSubbranchData().get_id());

        bookRecordData.setBookStatus(2);
        bookRecordData.setBookType(2);
        return bookRecordData;
    }


    /**
     * 未结算或重新结账的订单重算价格，手动改价的跳过
     *
     * @param orderInfoDatas 订单列表
     */
    public void recalculatePrices(ArrayList<OrderInfoData> orderInfoDatas) {
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            // Only unsettled orders (tradeId 0) or orders being re-checked out are repriced.
            // Unlike resetUnchangedPrices, nothing is saved here.
            if (orderInfoData.getTradeId() == 0 || orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                    if (orderDetailData.getIsHandChanged() == CateTableData.FALSE) {
                        orderDetailData.setBaseCoupon("0");
                        orderDetailData.setBaseDiscount("1");
                        orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                        orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                    }
                }
            }
        }
    }


    /**
     * 把选中的桌台从合台中拆出
     * 1.拆出了主台：剩余只有一台时也拆开，否则以剩余第一台为新主台
     * 2.未拆出主台：主台保留剩余桌台
     */
    public boolean splitTablesFromGroup(ArrayList<SubbranchTableData> selectedTables) {
        SubbranchTableData mainTable;
        // All selected tables must be non-empty and in one group. The first table decides which
        // main table is used.
        if (selectedTables.get(0).getParentData() == null) {
            // 主台
            mainTable = selectedTables.get(0);
        } else {
            mainTable = selectedTables.get(0).getParentData();
        }

        boolean isMainTableSplit = false;
        Iterator<SubbranchTableData> iterator = selectedTables.iterator();
        while (iterator.hasNext()) {
            // This is an identity check: it finds whether the main table itself is among those
            // being split.
            if (mainTable == iterator.next()) {
                isMainTableSplit = true;
                break;
            }
        }
        ArrayList<SubbranchTableData> combineTables = mainTable.getCombineTableDataList();
        ArrayList<SubbranchTableData> splitTables = new ArrayList<>();
        for (SubbranchTableData selectedTable : selectedTables) {
            combineTables.remove(selectedTable);
            splitTables.add(selectedTable);
        }
        // Copied after the removals so that clearing the main table's list below does not empty it
        // too.
        ArrayList<SubbranchTableData> remainTables = new ArrayList<>(combineTables);
        for (SubbranchTableData splitTable : splitTables) {
            // 清空拆分去的数据的相关数据
            splitTable.splitTable();
        }
        if (remainTables.size() > 0) {
            if (isMainTableSplit) {
                // A single leftover table cannot form a group alone, so it is split as well.
                if (remainTables.size() == 1) {
                    remainTables.get(0).splitTable();
                } else {
                    // The first remaining table becomes the new main. Its combine list includes
                    // itself, as the old main's list did.
                    SubbranchTableData newMainTable = remainTables.get(0);
                    newMainTable.toBeMainTable();
                    for (SubbranchTableData remainTable : remainTables) {
                        if (remainTable != newMainTable) {
                            remainTable.toBeCombineTable(newMainTable.get_id(), newMainTable);
                        }
                    }
                    newMainTable.getCombineTableDataList().clear();
                    newMainTable.getCombineTableDataList().addAll(remainTables);
                }
            } else {
                mainTable.getCombineTableDataList().clear();
                mainTable.getCombineTableDataList().addAll(remainTables);
            }
        }
        // Both the split and remaining tables are saved. The method always returns true.
        app.getSubbranchTableDao().update(splitTables);
        app.getSubbranchTableDao().update(remainTables);
        return true;
    }

    /**
     * 结账后释放订单所占的桌台
     *
     * @param orderInfoData 订单
     */
    private void releaseTableOfOrder(OrderInfoData orderInfoData) {
        // Tables are only released when the online method is 1. A tableId of 0 means the order has
        // no table.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            if (orderInfoData.getTableId() != 0) {
                SubbranchTableData tableData = app.getSubbranchTableMap().get(orderInfoData.getTableId());
                if (tableData != null) {
                    // A combine list of at most one entry counts as ungrouped, since a main table
                    // is listed in its own group.
                    if (tableData.getCombineId() == 0 && tableData.getCombineTableDataList().size() <= 1) {
                        // A shared table is dropped from its parent and from the table map, and
                        // marked deleted instead of freed.
                        if (tableData.getShareId() != 0) {
                            tableData.getParentData().getShareTableDataList().remove(tableData);
                            HashMap<Long, SubbranchTableData> subbranchTableDataHashMap = app.getSubbranchTableMap();
                            if (subbranchTableDataHashMap.containsKey(tableData.get_id())) {
                                subbranchTableDataHashMap.remove(tableData.get_id());
                            }
                            // 分台结账后，空出删除
                            tableData.setStatus(1);
                            tableData.setIsDelete(CateTableData.TRUE);
                            tableData.setPreCheckout(0);
                            app.getSubbranchTableDao().update(tableData);
                        } else {
                            // The table is only fully released when the "switch_clear_table"
                            // preference is on. The status and preCheckout are reset either way.
                            tableData.setStatus(5);
                            tableData.setPreCheckout(0);
                            if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_clear_table")) {
                                releaseTable(tableData);
                            }
                            app.getSubbranchTableDao().update(tableData);
                        }
                    } else {
                        // 合台结账后，空出所有桌台
                        ArrayList<SubbranchTableData> tableDataList = new ArrayList<>();
                        // The group is always taken from its main table, so checking out any
                        // member frees the whole group.
                        if (tableData.getParentData() == null) {
                            tableDataList.addAll(tableData.getCombineTableDataList());
                        } else {
                            tableDataList.addAll(tableData.getParentData().getCombineTableDataList());
                        }
                        for (SubbranchTableData data : tableDataList) {
                            data.setStatus(5);
                            data.setPreCheckout(0);
                            if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_clear_table")) {
                                releaseTable(data);
                            }
                        }
                        app.getSubbranchTableDao().update(tableDataList);
                    }
                }
            }
        }
    }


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
                            app.getFloorTableMap().get(app.getCurrentFloorId()).remove(subbranchTableData);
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
            OrderTradeData oldTradeData = app.getOrderTradeDao().findDataById(checkoutData.getTradeId());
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
                            CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(oldTradeData.get_id());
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
                            long tradeId = oldTradeData.get_id();
                            // When the old trade itself came from an earlier trade, the refund is
                            // filed under the id findOriginalId returns for that earlier trade,
                            // not under the old trade.
                            if (oldTradeData.getOldTradeId() != 0) {
                                tradeId = app.getOrderTradeDao().findOriginalId(oldTradeData.getOldTradeId());
                            }
                            couponLogData.setTradeId(tradeId);
                            couponLogData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                            couponLogData.setUserId(app.getCurrentStaff().get_id());
                            couponLogData.setPayType(entry.getKey());
                            couponLogData.setModuleKey(orderInfoData.getModuleKey());
                            app.getOrderRefundDao().addData(couponLogData);
                        }
                        break;

                    case "member_wallet":
                    case "member_point":
                        OrderRefundData couponLogData = new OrderRefundData();
                        couponLogData.setWorkRecordId(checkoutData.getWorkRecordId());
                        couponLogData.setType(2);
                        long tradeId = oldTradeData.get_id();
                        // This trade id lookup matches the wx and alipay case, so keep the two in
                        // step.
                        if (oldTradeData.getOldTradeId() != 0) {
                            tradeId = app.getOrderTradeDao().findOriginalId(oldTradeData.getOldTradeId());
                        }
                        couponLogData.setTradeId(tradeId);
                        couponLogData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        couponLogData.setUserId(app.getCurrentStaff().get_id());
                        couponLogData.setPayType(entry.getKey());
                        couponLogData.setModuleKey(orderInfoData.getModuleKey());
                        app.getOrderRefundDao().addData(couponLogData);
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
            app.getMainActivity().changeFragment(MainFragmentV3.class);
            app.getMainActivity().onPayResult(2, "支付成功！", null, null, checkoutData.getTradeDetailDatas().get(0).getPayType());
            if (OrderListenerHub.getInstance().hasListeners()) {
                // Posted to the UI thread so listeners may touch views.
                app.getCurrentActivity().runOnUiThread(() ->
                        OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null));
            }
            if (MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE) {
                app.getMainActivity().refresh(NewFastFragmentV3.class.getName(), 4096);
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
                serverController.findWorkerByUniqueKey(checkoutData.getWxControlUserName()).writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(SocketAction4Android.ACTION_WX_PAY).setData(actionWxPay));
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
                app.getMainActivity().refresh(EatInMultiFragmentV3.class.getName(), 0);
        }
        // The queue number is keyed by trade id, while the pending order is keyed by the first
        // order's id.
        if (app.getQueueNumber().containsKey(checkoutData.getOrderTradeData().get_id())) {
            app.getQueueNumber().remove(checkoutData.getOrderTradeData().get_id());
        }
        if (app.getPayingOrderMap().containsKey(checkoutData.getOrderInfoDatas().get(0).get_id())) {
            app.getPayingOrderMap().remove(checkoutData.getOrderInfoDatas().get(0).get_id());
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
                            orderInfoData.setIsBooking(CateTableData.FALSE);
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
                            message = app.getResources().getString(R.string.tips_open_table_success);
                        } else {
                            message = app.getResources().getString(R.string.tips_order_error_with_count);
                        }
                        break;
                    // Methods 3 and 4 change nothing and only report the table's status, and they
                    // still count as success.
                    case 3:
                    case 4:
                        // labels is indexed by table status, so it needs an entry for every status
                        // value.
                        message = labels[subbranchTableData.getStatus()] + app.getResources().getString(R.string.tips_can_not_cancel_with_status);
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
                        message = app.getResources().getString(R.string.tips_order_error_with_error_table_data);
                        break;
                }
            }

        } else {
            message = app.getResources().getString(R.string.tips_order_error_with_no_choose);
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
                result.setMessage(app.getResources().getString(R.string.tips_order_error_with_cannot_cash));
                result.setSuccess(false);
            }
        } else {
            result.setMessage(app.getResources().getString(R.string.tips_order_error_with_no_table));
            result.setSuccess(false);
        }
        return result;
    }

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
                        item.writeJsonDataSafe(new BrilezoSocketData<ActionGetFastModel>().setAction(SocketAction4Android.ACTION_SYNC_SWITCH).setData(actionGetFastModel));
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
            CommonUtils.reportException(app, "发生异常，该订单正在结账！！该条订单如下：" + JSON.toJSONString(voidCheckoutData.getOrderInfoDatas().get(0)), null);

            // 打印一条信息
            if (voidCheckoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getMainActivity().onPayResult(3, "此订单正在进行结账！", null, null, payType);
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
                            .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(SocketAction4Android.ACTION_WX_PAY).setData(actionWxPay));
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
        app.getVoidCheckoutDao().addData(voidCheckoutData);

        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            // Level 0 means the login after reconnecting has not been confirmed by the server. The
            // payment is still sent; the situation is only reported.
            if (client.getWorker().getLevel() == 0) {
                CommonUtils.reportException(app, "断线重新连接服务器，连接成功后通过接口 3 登录，但服务器还没有反馈登录成功，" +
                        "导致当前 socket 的 level 仍为 0，此时就提交在线支付", null);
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
                        .setAction(SocketAction4Internet.ACTION_MEMBER_PAY).setData(memberPayData));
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
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData<WxPayData>().setAction(SocketAction4Internet.ACTION_WX_OR_ALI_PAY).setData(wxPayData));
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
                app.getOrderTradeDetailDao().update(item);
            }

            OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
            orderTradeData.setIsDelete(CateTableData.TRUE);
            app.getOrderTradeDao().update(orderTradeData);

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
                app.getMainActivity().updateCreditRecord(voidCheckoutData.getCreditRecordData());
            }

            // 当前 pad 控制的支付
            if (response != null) {
                // Result code 3 is used for failures in this class and 2 for success.
                app.getMainActivity().onPayResult(3, response.getErrMsg(), null, response, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            } else {
                WxPayResultData wxPayResultData = new WxPayResultData();
                wxPayResultData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
                wxPayResultData.setUsername(voidCheckoutData.getWxControlUserName());

                app.getMainActivity().onPayResult(3, "网络异常！", null, wxPayResultData, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            }
        } else {
            // 非当前 pad 控制的支付
            // 修改交易状态为删除，
            for (OrderTradeDetailData item : voidCheckoutData.getTradeDetailDatas()) {
                item.setIsDelete(CateTableData.TRUE);
                app.getOrderTradeDetailDao().update(item);
            }

            OrderTradeData orderTradeData = voidCheckoutData.getOrderTradeData();
            orderTradeData.setIsDelete(CateTableData.TRUE);
            app.getOrderTradeDao().update(orderTradeData);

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
                        .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(SocketAction4Android.ACTION_WX_PAY).setData(actionWxPay));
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

                app.getSubbranchTableDao().update(subbranchTableData);
            } else {
                subbranchTableData.clear(app);
                app.getSubbranchTableDao().update(subbranchTableData);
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

            app.getSubbranchTableDao().update(subbranchTableDataList);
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

        app.getProductDao().update(productDataList);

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

                app.getOrderInfoDao().update(orderInfoData);
            }
            app.getSubbranchTableDao().update(target);

            app.getSubbranchTableClearRecordDao().addData(subbranchTableClearRecordData);
        } else { // 非临时桌
            // 非合并桌
            if (subbranchTableData.getCombineId() == 0 && subbranchTableData.getCombineTableDataList().size() <= 1) {
                // 是分部子桌，需要从父桌中删除子桌数据
                if (subbranchTableData.getShareId() != 0) {
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoData.setIsDelete(CateTableData.TRUE);
                        app.getOrderInfoDao().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getSubbranchTableClearRecordDao().addData(subbranchTableClearRecordData);

                    app.getSubbranchTableMap().get(subbranchTableData.getShareId()).getShareTableDataList().remove(subbranchTableData);

                    subbranchTableData.setIsDelete(CateTableData.TRUE);
                    HashMap<Long, SubbranchTableData> hashMap = app.getSubbranchTableMap();
                    if (hashMap.containsKey(subbranchTableData.get_id())) {
                        hashMap.remove(subbranchTableData.get_id());
                    }

                    app.getSubbranchTableDao().update(subbranchTableData);
                }else { // 普通桌

                    // 删除订单
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoData.setIsDelete(CateTableData.TRUE);
                        app.getOrderInfoDao().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getSubbranchTableClearRecordDao().addData(subbranchTableClearRecordData);

                    subbranchTableData.clear(app);
                    app.getSubbranchTableDao().update(subbranchTableData);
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
                        app.getOrderInfoDao().update(orderInfoData);
                    }

                    SubbranchTableClearRecordData subbranchTableClearRecordData = createClearRecord(subbranchTableData, reason, staffAccountData);
                    app.getSubbranchTableClearRecordDao().addData(subbranchTableClearRecordData);
                }

                app.getSubbranchTableDao().update(subbranchTableDataList);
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

            app.getOrderTradeDetailDao().update(item);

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

        app.getOrderTradeDao().update(orderTradeData);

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

        app.getOrderInfoDao().update(orderInfoData);

        if (voidCheckoutData.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
            // 当前 pad 控制的微信支付
            app.getMainActivity().onPayResult(2, "", null, null, voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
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
                        .writeJsonDataSafe(new BrilezoSocketData<ActionWxPay>().setAction(SocketAction4Android.ACTION_WX_PAY).setData(actionWxPay));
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
            ToastUtils.show(app.getCurrentActivity(), "\u8bf7\u9009\u62e9\u6700\u65b0\u7248\u6b21\u7684\u8bb0\u5f55\u8fdb\u884c\u91cd\u65b0\u4ea4\u73ed\uff01");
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
                    OrderRefundData memberRefundData = new OrderRefundData();
                    memberRefundData.setWorkRecordId(app.getCurrentWorkRecord().get_id());
                    memberRefundData.setType(2);
                    // This uses the same original-trade rule as the virtual-payment branch.
                    long memberTradeId = orderTradeData.get_id();
                    if (orderTradeData.getOldTradeId() != 0) {
                        memberTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                    }
                    memberRefundData.setTradeId(memberTradeId);
                    memberRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                    memberRefundData.setUserId(app.getCurrentStaff().get_id());
                    memberRefundData.setPayType(entry.getKey());
                    memberRefundData.setModuleKey(orderInfoData.getModuleKey());
                    app.getOrderRefundDao().addData(memberRefundData);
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
                WorkRecordData mainWorkRecord = app.getWorkRecordDao().findDataById(workDutyTimeData.getMainWorkRecordId());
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
        applyPriceSettings(orderInfoDatas, null, "cash");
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
                    tableData = app.getTableMap().get(orderInfoData.getTableId());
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

    private String[] texts;


    /**
     * 保存订单详情
     *
     * @param orderInfo   订单信息
     * @param detailParam 父级详情
     * @param detailDatas 详情信息
     * @param isCreate    是否创建
     */
    private void saveOrderDetails(OrderInfoData orderInfo, OrderDetailData detailParam, ArrayList<OrderDetailData> detailDatas, boolean isCreate) {
        for (OrderDetailData detailData : detailDatas) {
            ProductData data = app.getProductMap().get(detailData.getProductId());
            // Only stock-tracked products are counted. When sales reach the stock number, e.g. 10
            // sold of 10, the product status is set to 2. Products are reloaded after each update.
            if (data != null && data.getIsStock() == CateTableData.TRUE) {
                data.setSaleNum(data.getSaleNum() + detailData.getCount());
                if (data.getSaleNum() >= data.getStockNum()) {
                    data.setStatus(2);
                }
                app.getProductDao().update(data);
                app.loadProducts();
            }
            //打印数量取当前菜品个数
            detailData.setPrintCount(detailData.getCount());
            detailData.setOrderId(orderInfo.get_id());
            detailData.setPropertyText(detailData.createPropertyText());
            detailData.setMethodText(detailData.createMethodText());
            // A negative price after privileges is clamped to 0. The total is price times count at
            // 2 decimals, e.g. 12.50 × 3 = 37.50.
            BigDecimal amount = detailData.getAmountWithPrivilege();
            //金额不小于0
            if (amount.compareTo(BigDecimal.ZERO) < 0) {
                amount = BigDecimal.ZERO;
            }
            detailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(amount));
            detailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(amount.multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(detailData.getCount())))));
            if (!detailData.getMethodDataList().toString().isEmpty()) {
                for (OrderDetailMethodData orderDetailMethodData : detailData.getMethodDataList()) {
                    if (orderDetailMethodData != null) {
                        app.getOrderDetailMethodDao().addData(orderDetailMethodData);
                    }
                }
            }
            if (!detailData.getPropertyDataList().toString().isEmpty()) {
                for (OrderDetailPropertyData orderDetailPropertyData : detailData.getPropertyDataList()) {
                    if (orderDetailPropertyData != null) {
                        app.getOrderDetailPropertyDao().addData(orderDetailPropertyData);
                    }
                }
            }
            // A top-level detail must be stored before its children are saved, because the
            // children read its id.
            if (detailParam == null) {
                if (isCreate) {
                    app.getOrderDetailDao().addData(detailData);
                } else {
                    app.getOrderDetailDao().initData(detailData);
                }
                if (detailData.getOrderDetailDatas().size() != 0) {
                    saveOrderDetails(orderInfo, detailData, detailData.getOrderDetailDatas(), isCreate);
                }
            } else {
                detailData.setParentId(detailParam.get_id());
                if (isCreate) {
                    app.getOrderDetailDao().addData(detailData);
                } else {
                    app.getOrderDetailDao().initData(detailData);
                }
            }
        }
        app.getOrderInfoDao().updateNotUpload(orderInfo);
    }


    /**
     * 检查选中的套餐菜品合法性
     *
     * @param detailDatas 选中的详情菜品
     * @return 错误信息
     */
    public String validatePackageSelection(ArrayList<OrderDetailData> detailDatas) {
        for (OrderDetailData detailData : detailDatas) {
            if (detailData.getIsPackage() == CateTableData.TRUE) {
                List<PackageGroupData> groups = detailData.getProductData().getGroupList();
                for (PackageGroupData group : groups) {
                    if (group.getType() == 2) {
                        List<PackageDetailData> datas = group.getDetailList();
                        int min = group.getMin();
                        int count = 0;
                        for (PackageDetailData packageDetail : datas) {
                            if (packageDetail.isSelected()) {
                                count++;
                            }
                        }
                        if (count < min) {
                            return detailData.getProductName() + "商品的" + group.getTitle() + "分组至少选择" + min + "项";
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * 获取制作小结
     *
     * @param workRecordData 工作记录
     * @return 小结
     */
    public ArrayList<MakeSumarryData> getMakeSummaries(WorkRecordData workRecordData) {
        LinkedHashMap<Long, MakeSumarryData> mapData = new LinkedHashMap<>();
        ArrayList<OrderInfoData> orderInfoDataArrayList = workRecordData.getOrderInfoDataArrayList();
        if (orderInfoDataArrayList != null) {
            for (OrderInfoData orderInfoData : orderInfoDataArrayList) {
                OrderTradeData tradeData = app.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
                if (tradeData != null && tradeData.getTradeStatus() == 1) {
                    ArrayList<OrderDetailData> orderDetailData = orderInfoData.getOrderDetailDatas();
                    for (OrderDetailData detailData : orderDetailData) {
                        long makeID = detailData.getProductMakeId();
                        // The base amount is the true amount at 2 decimals. The real amount
                        // subtracts the order discount, e.g. 30.00 − 4.50 = 25.50.
                        BigDecimal baseKey = FrameUtilBigDecimal.getBigDecimal(detailData.getTrueAmount()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal realKey = baseKey.subtract(FrameUtilBigDecimal.getBigDecimal(detailData.getOrderDiscountAmount())).setScale(2, BigDecimal.ROUND_HALF_UP);
                        if (makeID != 0) {
                            if (mapData.containsKey(makeID)) {
                                mapData.get(makeID).plusCount(detailData.getCount());
                                mapData.get(makeID).plusBaseAmount(baseKey);
                                mapData.get(makeID).plusRealAmount(realKey);
                            } else {
                                // A first detail with count 0 or less creates no entry. Later
                                // details with the same make id can still create one.
                                if (detailData.getCount() > 0) {
                                    ProductMakeData makeData = app.getProductMakeDao().findDataById(detailData.getProductMakeId());
                                    // A make record that cannot be found is grouped under the
                                    // fixed id 777777 with a placeholder name.
                                    if (makeData == null) {
                                        makeData = new ProductMakeData();
                                        makeData.setMakeName("临时菜出品");
                                        makeData.set_id(777777L);
                                    }
                                    MakeSumarryData newData = new MakeSumarryData(makeData.getMakeName());
                                    newData.setBaseAmount(baseKey);
                                    newData.setRealAmount(realKey);
                                    newData.setCount(detailData.getCount());
                                    mapData.put(makeData.get_id(), newData);
                                }
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>(mapData.values());
    }


    /**
     * 退款订单
     *
     * @param orderInfoData 订单信息
     * @param tradeStatus   交易状态
     * @param staffAccount  操作人信息
     * @param type          处理类型
     * @param refundFee     退款金额
     */
    private void refundOrder(OrderInfoData orderInfoData, int tradeStatus, StaffAccountData staffAccount, int type, String refundFee) {
        if (orderInfoData.getTradeId() != 0) {
            OrderTradeData tradeData = app.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            if (tradeData != null) {
                //创建付款明细
                OrderTradeDetailData tradeDetailData = new OrderTradeDetailData();
                tradeDetailData.setCashType(4);
                tradeDetailData.setTradeId(tradeData.get_id());
                tradeDetailData.setUserId(app.getLoginStaff().get_id());
                tradeDetailData.setMemberId(orderInfoData.getMemberId());
                tradeDetailData.setModuleKey(orderInfoData.getModuleKey());
                tradeDetailData.setStatus(1);
                //创建售后数据
                OrderRefundData refundData = new OrderRefundData();
                refundData.setWorkRecordId(app.getCurrentWorkRecord().get_id());
                // A trade that replaced an earlier one refers the refund to the trade found
                // through the old id, so the refund stays tied to the first trade in the chain.
                if (tradeData.getOldTradeId() != 0) {
                    refundData.setTradeId(app.getOrderTradeDao().findOriginalId(tradeData.getOldTradeId()));
                } else if (tradeData.get_id() != 0) {
                    refundData.setTradeId(tradeData.get_id());
                }
                refundData.setUserId(staffAccount.get_id());
                refundData.setModuleKey(orderInfoData.getModuleKey());
                tradeData.setChangeAmount(app.getString(R.string.decimal_zero));
                tradeData.setPackageAmount(app.getString(R.string.decimal_zero));
                tradeData.setPaidAmount(app.getString(R.string.decimal_zero));
                tradeData.setPayableAmount(app.getString(R.string.decimal_zero));
                tradeData.setReceiveAmount(app.getString(R.string.decimal_zero));
                tradeData.setServerAmount(app.getString(R.string.decimal_zero));
                tradeData.setTradeStatus(tradeStatus);
                // A null refundFee refunds the whole income amount and sets the income to the
                // string resource. A given fee is subtracted from income, e.g. income 50.00 with
                // fee 12.00 leaves 38.00.
                if (refundFee != null) {
                    //指定了退款金额，按该金额退款
                    if (FrameUtilBigDecimal.getBigDecimal(refundFee).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        tradeDetailData.setAmount("-" + refundFee);
                    } else {
                        tradeDetailData.setAmount(refundFee);
                    }
                    refundData.setRefundFee(refundFee);
                    tradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(tradeData.getIncomeAmount()).subtract(FrameUtilBigDecimal.getBigDecimal(refundFee))));
                } else {
                    //未指定退款金额，退还收款入账金额
                    String refundedBack = tradeData.getIncomeAmount();
                    if (FrameUtilBigDecimal.getBigDecimal(refundedBack).compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                        tradeDetailData.setAmount("-" + refundedBack);
                    } else {
                        tradeDetailData.setAmount(refundedBack);
                    }
                    refundData.setRefundFee(refundedBack);
                    tradeData.setIncomeAmount(app.getString(R.string.decimal_zero));
                }
                // Type 0 refunds by the trade's recorded pay type. Any other type always refunds
                // as cash with after-sale status 2.
                if (type == 0) {
                    switch (tradeData.getPayTypeList()) {
                        case "member_wallet":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("member_wallet");
                            tradeDetailData.setPayType("member_wallet");
                            break;
                        case "wx":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("wx");
                            tradeDetailData.setPayType("wx");
                            break;
                        case "alipay":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("alipay");
                            tradeDetailData.setPayType("alipay");
                            break;
                        case "union":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("union");
                            tradeDetailData.setPayType("union");
                            break;
                        case "cash":
                            tradeData.setAfterSaleStatus(2);
                            refundData.setAfterSaleStatus(2);
                            refundData.setPayType("cash");
                            tradeDetailData.setPayType("cash");
                            break;
                        case "credit":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("credit");
                            tradeDetailData.setPayType("credit");
                            // For credit, a reverse credit record (type 2, paid) is written for
                            // the refund fee and added back to the credit user's amount before the
                            // slip is printed. If no credit record or user is found, only the
                            // refund itself is recorded.
                            CreditRecordData userCreditRecord = app.getCreditRecordDao().findDataByTradeId(tradeData.get_id());
                            if (userCreditRecord != null) {
                                CreditUserData creditUserData = app.getCreditUserDao().findDataById(userCreditRecord.getCreditUserId());
                                if (creditUserData != null) {
                                    //倒推赊账信息
                                    CreditRecordData recordData = new CreditRecordData();
                                    recordData.setCreditUserId(creditUserData.get_id());
                                    recordData.setTradeId(tradeData.get_id());
                                    recordData.setRecordType(2);
                                    recordData.setIsPay(CateTableData.TRUE);
                                    recordData.setAmount(refundData.getRefundFee());
                                    recordData.setSubbranchId(app.currentStaffData().get_id());
                                    app.getCreditRecordDao().addData(recordData);
                                    //挂账用户信息扣减
                                    creditUserData.plusCreditBackAmount(refundData.getRefundFee());
                                    app.getCreditUserDao().update(creditUserData);
                                    //打印赊账还款信息
                                    app.getPrintController().printCreditBack(creditUserData, app.getLoginStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(recordData.getAmount()), "credit");
                                }
                            }
                            break;
                        case "mt_wm_cash":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("mt_wm_cash");
                            tradeDetailData.setPayType("mt_wm_cash");
                            break;
                        case "mt_wm_online":
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType("mt_wm_online");
                            tradeDetailData.setPayType("mt_wm_online");
                            break;
                        // Mixed or unknown pay types use the first entry of the comma-separated
                        // list, e.g. "wx,cash" refunds as "wx".
                        default:
                            tradeData.setAfterSaleStatus(1);
                            refundData.setAfterSaleStatus(1);
                            refundData.setPayType(tradeData.getPayTypeList().split(",")[0]);
                            tradeDetailData.setPayType(tradeData.getPayTypeList().split(",")[0]);
                            break;
                    }
                } else {
                    tradeData.setAfterSaleStatus(2);
                    refundData.setAfterSaleStatus(2);
                    refundData.setPayType("cash");
                    tradeDetailData.setPayType("cash");
                }
                app.getOrderTradeDao().update(tradeData);
                app.getOrderTradeDetailDao().addData(tradeDetailData);
                app.getOrderRefundDao().addData(refundData);
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                orderInfoDatas.add(orderInfoData);
                saveMemberPoints(app.getMemberPointRule(), tradeData, orderInfoDatas, true);
            } else {
                app.getCurrentActivity().getFrameToastData().reset().setMessage("数据异常！请重新打开程序重试！");
                app.getCurrentActivity().showToast();
            }
        }
    }


    /**
     * 修改菜品整单折扣
     *
     * @param list     菜品列表
     * @param discount 折扣大小 为空则按100处理
     */
    public String updateProductDiscount(ArrayList<ProductData> list, String discount) {
        String toastMessage = "";
        synchronized (this) {
            if (discount.isEmpty()) {
                discount = "100";
            }
            for (ProductData productData : list) {
                BigDecimal priceTemp = FrameUtilBigDecimal.getBigDecimal(productData.getBaseCoupon());
                // The percentage becomes a factor at 2 decimals, e.g. "85" gives 0.85.
                productData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(discount).divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));
                BigDecimal tempCoupon = FrameUtilBigDecimal.getBigDecimal(productData.getBaseDiscount()).multiply(FrameUtilBigDecimal.getBigDecimal(productData.getBasePrice()));
                // The coupon price can only go down, to the discounted base price. For example,
                // base 20 at 0.85 caps a coupon of 18.00 to 17.00, while 15.00 stays as it is.
                if (priceTemp.compareTo(tempCoupon) > 0) {
                    priceTemp = tempCoupon;
                }
                productData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(priceTemp));
                app.getProductDao().update(productData);
                app.getProductMap().put(productData.get_id(), productData);
                toastMessage = "修改折扣成功";
            }
            app.refreshCurrentFragment();
        }
        return toastMessage;
    }


    /**
     * 打印挂账订单信息
     *
     * @param voidCheckoutData 挂账信息
     * @param printDesk        打印机
     * @return 结账后的交易信息
     */
    public OrderTradeData printVoidCheckout(VoidCheckoutData voidCheckoutData, String printDesk, boolean IsUpData) {
        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            //打印小票
            app.getPrintController().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), printDesk);
        }
        return checkout(voidCheckoutData, printDesk, IsUpData);
    }


    /**
     * 修改出品状态
     *
     * @param detailData     详情信息
     * @param operationCount 操作类型
     * @return 提示消息
     */
    public String updateDeliverStatus(OrderDetailData detailData, int operationCount) {
        String toastMessage = "";
        switch (operationCount) {
            case 0:
                //取消出品
                if (detailData.getDeliverCount() > 0) {
                    app.getOrderDetailDao().update(detailData);
                    app.getOrderInfoDao().update(detailData.getOrderInfoData());
                    toastMessage = "已取消出品";
                } else {
                    toastMessage = "当前菜品还未出品";
                }
                break;
            case 1:
                //出品数量自加1
                if (detailData.getStatus() == 6) {
                    toastMessage = "当前菜品已全部出品";
                } else {
                    detailData.plusDeliverCount(1);
                    app.getOrderDetailDao().update(detailData);
                    app.getOrderInfoDao().update(detailData.getOrderInfoData());
                    toastMessage = "已确认出品";
                }
                break;
            case 2:
                app.getOrderDetailDao().update(detailData);
                app.getOrderInfoDao().update(detailData.getOrderInfoData());
                toastMessage = "全部出品成功";
                break;
            case 3:
                app.getOrderDetailDao().update(detailData);
                app.getOrderInfoDao().update(detailData.getOrderInfoData());
                toastMessage = "全部取消出品成功";
                break;
            default:
                break;
        }
        return toastMessage;
    }


    /**
     * 分割打印: 合并同类菜品
     *
     * @param orderDetailDatas 订单详情信息
     * @return 返回详情信息
     */
    public ArrayList<OrderDetailData> mergeOrderDetails(ArrayList<OrderDetailData> orderDetailDatas) {
        ArrayList<OrderDetailData> list = new ArrayList<>();
        for (OrderDetailData data : orderDetailDatas) {
            try {
                list.add(data.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, OrderDetailData> map = new HashMap<>();
        ArrayList<OrderDetailData> result = new ArrayList<>();
        for (OrderDetailData data : list) {
            // Details belonging to a package are dropped, and only their parent appears.
            if (data.getPackageId() != 0) {
                continue;
            }
            if (data.getProductType() == 3) {
                result.add(data);
            } else {
                // Packages and product type 2 are passed through unmerged, as are details not
                // marked for split printing.
                if (data.getIsPackage() != CateTableData.TRUE && data.getIsPackage() != CateTableData.TRUE && data.getProductType() != 2) {
                    if (data.isPrintSplitOrder()) {
                        // Details merge only when all of these fields match. Any difference, such
                        // as the remark or weight, keeps them on separate lines.
                        String mergeKey = String.format("%s_%s_%s_%s_%s_%s_%s_%s_%s_%s_%s", data.getProductName(), OrderDetailData.getMethodAndPropertyText(data.getMethodText(), data.getPropertyText()), data.getCouponType(), data.getBaseCoupon(), data.getBaseDiscount(), data.getRemark(), data.getStatus(), data.getWeightUnit(), data.getWeight(), data.getTimePrice(), data.getBasePrice());
                        if (map.containsKey(mergeKey)) {
                            OrderDetailData mergeData = map.get(mergeKey);
                            mergeData.plusCount(data.getCount());
                            continue;
                        } else {
                            map.put(mergeKey, data);
                        }
                    } else {
                        result.add(data);
                    }
                } else {
                    result.add(data);
                }
            }
        }
        // Merged details are appended after all unmerged ones, and their order follows the hash
        // map rather than the input.
        result.addAll(map.values());
        return result;
    }


    /**
     * 恢复订单状态
     *
     * @param orderInfo 订单信息
     */
    public void resetOrderStatus(OrderInfoData orderInfo) {
        orderInfo.setDeliverStatus(4);
        orderInfo.setOrderStatus(1);
        app.getOrderInfoDao().update(orderInfo);
        OrderTradeData tradeData = orderInfo.getOrderTradeData();
        if (tradeData != null) {
            tradeData.setTradeStatus(1);
            app.getOrderTradeDao().update(tradeData);
        } else {
            tradeData = app.getOrderTradeDao().findDataById(orderInfo.getTradeId());
            tradeData.setTradeStatus(1);
            app.getOrderTradeDao().update(tradeData);
        }
    }


    /**
     * 删除过期数据
     */
    public void deleteExpiredData(String dateSart) {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            //删除超过15日数据
            app.getOrderInfoDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderDetailDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderTradeDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderTradeDetailDao().deleteDataExceed15Day(dateSart);
            app.getPrintCacheDao().deleteDataExceed15DayOnlyPrintCacheDao();
            //删除超过15日数据
            app.getWorkDutyTimeDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getWorkRecordDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getWorkRecordDetailDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getCouponLogDao().deleteDataExceed15Day(dateSart);
            //删除昨日数据
            app.getPreventRepeatActionDao().deleteDataYesterday();
            //删除超过15日数据
            app.getCreditRecordDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getMemberPointLogDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getChatDataDao().deleteDataExceed15DayOnlyPrintCacheDao();
            //删除超过15日数据
            app.getOrderDetailPropertyDao().deleteDataExceed15Day(dateSart);
            //删除超过15日数据
            app.getOrderDetailMethodDao().deleteDataExceed15Day(dateSart);
            clearExpiredDayDirs();
            clearVoiceCache();
            clearDumpFiles();
        });
    }


    // 授信结账（单独结账）
    public synchronized void startCreditPayment(final VoidCheckoutData data, final String authCode, final String payType) {
        // A repeat request is answered only to whoever started it. The local staff member gets a
        // local notice. Any other user gets a message only if a client with that username as its
        // unique key is connected; otherwise nothing is sent.
        if (app.getPayingCreditRecordMap().containsKey(data.getCreditRecordData().get_id())) {
            if (data.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getMainActivity().updateCreditRecord(data.getCreditRecordData());
                app.getMainActivity().onPayResult(3, "\u6b64\u8ba2\u5355\u6b63\u5728\u8fdb\u884c\u7ed3\u8d26\uff01", null, null, payType);
            } else {
                BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
                if (serverController != null && serverController.findWorkerByUniqueKey(data.getWxControlUserName()) != null) {
                    ActionWxPay wxPayResult = new ActionWxPay();
                    wxPayResult.setSuccess(false);
                    wxPayResult.setPayType("credit");
                    wxPayResult.setMessage("\u6b64\u8ba2\u5355\u6b63\u5728\u8fdb\u884c\u7ed3\u8d26");
                    serverController.findWorkerByUniqueKey(data.getWxControlUserName()).writeJsonDataSafe(new BrilezoSocketData().setAction(SocketAction4Android.ACTION_WX_PAY).setData(wxPayResult));
                }
            }
            return;
        }
        // The record is registered before the connection check so that a repeat call for the same
        // record stops at the in-progress check above. Because the method is synchronized, two
        // calls cannot both pass that check. Every exit path that ends the attempt removes this
        // entry again.
        app.getPayingCreditRecordMap().put(data.getCreditRecordData().get_id(), data.getCreditRecordData());
        // Entries are keyed by trade id because the server reply carries only the trade id. A
        // trade already pending is neither re-registered nor queued a second time.
        if (!app.getPayingTradeMap().containsKey(data.getOrderTradeData().get_id())) {
            app.getPayingTradeMap().put(data.getOrderTradeData().get_id(), data);
            data.setOrderTradeId(data.getOrderTradeData().get_id());
            app.getVoidCheckoutDao().addData(data);
        }
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {  // 连接服务器
            if (data.getWxControlUserName().equals(app.getCurrentStaff().getAccount())) {
                app.getMainActivity().onPayResult(1, "", null, null, payType);
            }
            if (payType.equals("member_wallet")) {
                MemberPayData memberPayData = new MemberPayData();
                memberPayData.setTradeId(data.getOrderTradeData().get_id());
                memberPayData.setUsername(data.getWxControlUserName());
                memberPayData.setPayAmount(FrameUtilBigDecimal.bigDecimal2String_2(data.getShouldAmount()));
                memberPayData.setMemberId(data.getMemberId());
                memberPayData.setModuleKey("credit");
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData().setAction(SocketAction4Internet.ACTION_MEMBER_PAY).setData(memberPayData));
            } else {
                WxPayData wxPayData = new WxPayData();
                wxPayData.setAuthCode(authCode);
                wxPayData.setPayType(payType);
                wxPayData.setModuleKey("credit");
                wxPayData.setTradeId(data.getOrderTradeData().get_id());
                wxPayData.setOrderId(data.getCreditRecordData().get_id());
                wxPayData.setUsername(data.getWxControlUserName());
                wxPayData.setWxPayTotal(FrameUtilBigDecimal.bigDecimal2String_2(data.getShouldAmount()));
                client.getWorker().writeJsonDataSafe(new BrilezoSocketData().setAction(SocketAction4Internet.ACTION_WX_OR_ALI_PAY).setData(wxPayData));
            }
            Timer timer = new Timer();
            app.getPayTimerMap().put(data.getOrderTradeData().get_id(), timer);
            // The timer is stored under the trade id so that handlePayResult can cancel it when a
            // reply arrives. If no reply comes first, the timeout task runs after 58000 ms (58 s).
            timer.schedule(new VoidPayTimeoutTask(this, data, payType), 58000L);
        } else {
            // Without a connection, both pending entries are cleared so the same record can be
            // submitted again. The failure is reported with no server result.
            if (app.getPayingTradeMap().containsKey(data.getOrderTradeData().get_id())) {
                app.getPayingTradeMap().remove(data.getOrderTradeData().get_id());
            }
            if (app.getPayingCreditRecordMap().containsKey(data.getCreditRecordData().get_id())) {
                app.getPayingCreditRecordMap().remove(data.getCreditRecordData().get_id());
            }
            handlePayFailure(data, null);
        }
    }


    /**
     * 接收socket传来的支付返回消息并处理
     */
    public void handlePayResult(final WxPayResultData wxPayResultData) {
        final VoidCheckoutData data = app.getPayingTradeMap().get(wxPayResultData.getTradeId());
        Timer timer = app.getPayTimerMap().get(wxPayResultData.getTradeId());
        if (timer != null) {
            // Whichever thread removes the timer is the one that cancels it, so cancel runs at
            // most once per trade.
            timer = app.getPayTimerMap().remove(wxPayResultData.getTradeId());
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
            CommonUtils.reportException(app, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01\u627e\u4e0d\u5230\u672c\u5730\u7f13\u5b58\u7684\u7ed3\u8d26\u6570\u636e\uff0c\u65e0\u6cd5\u7ed3\u8d26\uff01\u670d\u52a1\u5668\u8fd4\u56de\u7684\u6570\u636e\u5982\u4e0b\uff1a" + JSON.toJSONString(wxPayResultData), null);
            if (wxPayResultData.getUsername().isEmpty()) { // 错误，这个字段未填写
                app.getMainActivity().onPayResult(3, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01", null, wxPayResultData, "");
                ActionWxPay wxPayError = new ActionWxPay();
                wxPayError.setSuccess(false);
                wxPayError.setMessage(wxPayResultData.getErrMsg());
                wxPayError.setPayType("");
                broadcastAction(wxPayError, SocketAction4Android.ACTION_WX_PAY);
            } else if (wxPayResultData.getUsername().equals(app.getCurrentStaff().getAccount())) {  // 是当前用户自己的订单
                app.getMainActivity().onPayResult(3, "\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8\uff01\uff01", null, wxPayResultData, "");
            } else {
                BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
                if (serverController != null && serverController.findWorkerByUniqueKey(wxPayResultData.getUsername()) != null) {  // 订单属于已连接的客户端
                    ActionWxPay wxPayError = new ActionWxPay();
                    wxPayError.setSuccess(false);
                    wxPayError.setPayType("");
                    wxPayError.setMessage(wxPayResultData.getErrMsg());
                    serverController.findWorkerByUniqueKey(wxPayResultData.getUsername()).writeJsonDataSafe(new BrilezoSocketData().setAction(SocketAction4Android.ACTION_WX_PAY).setData(wxPayError));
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
            app.getMainActivity().onPayResult(2, "\u652f\u4ed8\u6210\u529f\uff01", null, null, data.getTradeDetailDatas().get(0).getPayType());
            if (OrderListenerHub.getInstance().hasListeners()) {
                // Listeners are notified on the UI thread of the current activity.
                app.getCurrentActivity().runOnUiThread(() -> OrderListenerHub.getInstance().notifyOrderChanged(null, null, null, null));
            }
        }
        // Clearing both pending entries after success lets later requests and replies for these
        // ids be treated as new.
        if (app.getPayingTradeMap().containsKey(data.getOrderTradeData().get_id())) {
            app.getPayingTradeMap().remove(data.getOrderTradeData().get_id());
        }
        if (app.getPayingCreditRecordMap().containsKey(data.getCreditRecordData().get_id())) {
            app.getPayingCreditRecordMap().remove(data.getCreditRecordData().get_id());
        }
        app.refreshCurrentFragment();
    }


    /**
     * 结账。
     * @param voidCheckout 结账数据
     * @param receiptTitle 小票标题
     * @param isNeedPrint 是否需要打印小票
     * @return 本次交易记录
     */
    public OrderTradeData checkout(VoidCheckoutData voidCheckout, String receiptTitle , boolean isNeedPrint) {

        //补结账时，先清除主订单上的交易id
        if(voidCheckout.getTradeId() != 0L){
            // This must run before the old-trade lookup below. With the main order's trade id
            // cleared, that lookup searches id 0 rather than the trade being redone. The earlier
            // trade's payments are then voided by the block keyed on voidCheckout.getTradeId().
            voidCheckout.getOrderInfoDatas().get(0).setTradeId(0L);
        }
        // Element 0 is treated as the main order, so the list must not be empty.
        OrderInfoData mainOrderInfoData = voidCheckout.getOrderInfoDatas().get(0);

        //设置本次订单的服务费
        mainOrderInfoData.setServerAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getServiceAmount()));

        // 已有预付交易时沿用该交易记录
        PaidInfoData paidInfo = mainOrderInfoData.getPaidInfo();
        OrderTradeData orderTrade = null;
        // A prepaid trade is reused so that this checkout updates it instead of adding a second
        // record. If its id is set but no record is found, a new trade is used.
        if(paidInfo != null && paidInfo.getPaidTradeId() != 0L){
            orderTrade = app.getOrderTradeDao().findDataById(paidInfo.getPaidTradeId());
        }
        if(orderTrade == null){
            orderTrade = new OrderTradeData();
        }

        applyCouponsToOrder(mainOrderInfoData);
        // The paid info is cleared only after the prepaid trade lookup above has read it.
        mainOrderInfoData.setPaidInfo(null); //支付信息清空

        //将整单各项金额保存到顶层的交易表中
        orderTrade.setWorkRecordId(voidCheckout.getWorkRecordId());

        OrderTradeData oldTrade = app.getOrderTradeDao().findDataByIdButCancel(mainOrderInfoData.getTradeId());
        if(oldTrade != null){
            orderTrade.setOldTradeId(mainOrderInfoData.getTradeId());
        }

        orderTrade.setUserId(voidCheckout.getStaffAccountData().get_id());

        //会员信息
        if(mainOrderInfoData.getOrderFrom() == 1){
            orderTrade.setMemberId(mainOrderInfoData.getMemberId());
        }
        orderTrade.setUserName(voidCheckout.getStaffAccountData().getRealName());
        orderTrade.setModuleKey(mainOrderInfoData.getModuleKey());
        orderTrade.setIsBooking(mainOrderInfoData.getIsBooking()); //这个字段用来标识交易是否为预约交易
        orderTrade.setTableName(mainOrderInfoData.getTableName());

        //整单优惠信息
        orderTrade.setOrderCouponType(voidCheckout.getCouponType());
        // The percentage is stored as a fraction with two decimals, rounded half-up. For example,
        // 80 becomes 0.80, 85 becomes 0.85 and 87.5 becomes 0.88.
        BigDecimal discount = voidCheckout.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"),2,BigDecimal.ROUND_HALF_UP);
        orderTrade.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(discount)); //保存折扣的时候，保存成0.8 而不是 80
        // Products are cancelled with false only for kill orders with no split print, or for a
        // first online-method-2 checkout with switch_un_check_print off. Every other case passes
        // true.
        if(mainOrderInfoData.getModuleKey().equals("kill")){
            if(mainOrderInfoData.getPrintSplitOrderCount()>0){
                cancelOrderProducts(voidCheckout.getOrderInfoDatas(),true,voidCheckout.getStaffAccountData().getRealName());
            }else {
                cancelOrderProducts(voidCheckout.getOrderInfoDatas(),false,voidCheckout.getStaffAccountData().getRealName());
            }
        }else if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderTrade.getOldTradeId() == 0
                && !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print") && voidCheckout.getTradeId() == 0){
                    cancelOrderProducts(voidCheckout.getOrderInfoDatas(),false,voidCheckout.getStaffAccountData().getRealName());
        }else {
            cancelOrderProducts(voidCheckout.getOrderInfoDatas(),true,voidCheckout.getStaffAccountData().getRealName());
        }
        // The plus methods add to what the trade already holds, which also applies to a reused
        // prepaid trade.
        for(OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()){
            orderTrade.plusPeopleCount(orderInfoData.getPeopleCount());
            orderTrade.plusProductCount(orderInfoData.getProductCount());
        }

        //整单金额各种信息从顶层订单中获取拿到
        orderTrade.setServerAmount(mainOrderInfoData.getServerAmount());
        orderTrade.setFreight(mainOrderInfoData.getFreight());
        orderTrade.setTips(mainOrderInfoData.getTips());
        orderTrade.setBookingAmount(mainOrderInfoData.getBookingAmount());
        orderTrade.setPackageAmount(mainOrderInfoData.getPackageAmount());
        BigDecimal allAmount = voidCheckout.getAllAmount();
        // A negative product total is stored as 0.
        if (allAmount.compareTo(BigDecimal.ZERO) < 0){
            allAmount = BigDecimal.ZERO;
        }
        orderTrade.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(allAmount));
        orderTrade.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getDiscountPrivilege()));
        orderTrade.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getCouponPrivilege()));
        orderTrade.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getMaLingPrivilege()));
        // Payable and income are both taken from the should-pay amount.
        orderTrade.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getShouldAmount()));
        orderTrade.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getShouldAmount()));
        orderTrade.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getAllPayAmount()));
        orderTrade.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getChangeAmount()));
        orderTrade.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getPaidAmount()));

        orderTrade.setTradeStatus(1);
        orderTrade.setPayStatus(3);

        if(voidCheckout.getCouponType() == 2){
            orderTrade.setReasonId(voidCheckout.getDictReasonData().get_id());
            orderTrade.setReason(voidCheckout.getDictReasonData().getReason());
        }

        //实付超出应付与找零之和的部分记为退款
        BigDecimal refund = voidCheckout.getChangeAmount().add(voidCheckout.getShouldAmount()).subtract(voidCheckout.getAllPayAmount());
        OrderRefundData orderRefund = null;
        if(refund.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)<0 && voidCheckout.getPayModelData()!= null){
            OrderTradeDetailData detailData = new OrderTradeDetailData();
            // The extra detail line keeps the negative amount, for example -20.00. The refund
            // record below stores the absolute value, 20.00.
            detailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(refund));
            detailData.setCashType(4);
            detailData.setPayType(voidCheckout.getPayModelData().getPayType());
            voidCheckout.getTradeDetailDatas().add(detailData);

            //生成退款信息
            orderRefund = new OrderRefundData();
            orderRefund.setWorkRecordId(voidCheckout.getWorkRecordId());
            orderRefund.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(refund.abs()));
            orderRefund.setUserId(voidCheckout.getStaffAccountData().get_id());
            orderRefund.setPayType(voidCheckout.getPayModelData().getPayType());
            orderRefund.setPrivilegeRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckout.getPrivilegeRefundFee()));
            orderRefund.setModuleKey(mainOrderInfoData.getModuleKey());

            //同时生成售后
            if(voidCheckout.getPayModelData().getPayType().contentEquals("cash")){
                orderRefund.setAfterSaleStatus(2);
                orderTrade.setAfterSaleStatus(2);
            } else {
                orderRefund.setAfterSaleStatus(1);
                orderTrade.setAfterSaleStatus(1);
            }
        }
        //会员id以结账数据为准
        if(voidCheckout.getMemberId() != 0L){
            orderTrade.setMemberId(voidCheckout.getMemberId());
            mainOrderInfoData.setMemberId(voidCheckout.getMemberId());
        }

        StringBuilder payTypes = new StringBuilder();
        //支付明细
        for(OrderTradeDetailData detailData : voidCheckout.getTradeDetailDatas()){
            detailData.setUserId(voidCheckout.getStaffAccountData().get_id());
            detailData.setMemberId(mainOrderInfoData.getMemberId());
            detailData.setModuleKey(mainOrderInfoData.getModuleKey());
            detailData.setStatus(1);
            payTypes.append(",");
            payTypes.append(detailData.getPayType());
            // When several details are member_wallet payments, the last one sets the trade's
            // member.
            if(detailData.getPayType().equals("member_wallet")){
                //会员钱包支付时记录会员id
                orderTrade.setMemberId(detailData.getMemberId());
            }
        }

        if(orderTrade.getOldTradeId() != 0L) {
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(orderTrade.getOldTradeId());
            ArrayList<OrderTradeDetailData> advancedPayDetailDate = new ArrayList<>();
            for (OrderTradeDetailData detailData : orderTradeDetailDatas) {
                if(!detailData.getPayType().equals("free")) {
                    advancedPayDetailDate.add(detailData);
                }
                // The duplicate check is a substring test on the joined pay-type text. Free
                // payments are neither carried over nor listed.
                if (!payTypes.toString().contains(detailData.getPayType()) && !detailData.getPayType().equals("free")) {
                    payTypes.append(",");
                    payTypes.append(detailData.getPayType());
                }
                if(detailData.getPayType().equals("member_wallet")){
                    //会员钱包支付时记录会员id
                    orderTrade.setMemberId(detailData.getMemberId());
                }
            }
            // Non-free payments of the amended trade are carried into this checkout's details. The
            // save loop re-saves them under the new trade id. Their non-zero _id keeps them out of
            // the new-credit branch there.
            voidCheckout.getTradeDetailDatas().addAll(advancedPayDetailDate);
        }

        if (payTypes.length() > 0) {
            // Each type was appended with a leading comma, so only the first one is dropped. For
            // example, ",cash,wx" becomes "cash,wx".
            payTypes.deleteCharAt(0);
        }

        //追加交易原有的支付方式
        String advancedPayText = orderTrade.getPayTypeList();
        if (!advancedPayText.isEmpty()){
            payTypes.append(",");
            payTypes.append(advancedPayText);
        }

        payTypes.trimToSize();
        orderTrade.setPayTypeList(payTypes.toString());  //payTypeList是所有支付方式的集合

        // This is a re-checkout of an existing trade. Every old detail is soft-deleted, and
        // non-zero amounts are summed per pay type. For example, wx details of 30 and 20 become
        // one wx refund of 50.00. Credit details also reverse the credit user's pay amount and
        // soft-delete the credit record.
        if(voidCheckout.getTradeId() != 0L){
            OrderTradeData orderTradeData = app.getOrderTradeDao().findDataById(voidCheckout.getTradeId());
            ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().findDataByTradeId(voidCheckout.getTradeId());
            HashMap<String,BigDecimal> hashMap = new HashMap<>();
            if (orderTradeDetailDatas != null){
                for(OrderTradeDetailData detailData : orderTradeDetailDatas){
                    if(detailData != null){
                        detailData.setIsDelete(CateTableData.TRUE);
                        app.getOrderTradeDetailDao().update(detailData);

                        if(BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount()).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) != 0){
                            BigDecimal bigDecimal = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
                            if(hashMap.get(detailData.getPayType()) != null){
                                bigDecimal = hashMap.get(detailData.getPayType()).add(BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount()));
                            } else {
                                bigDecimal = BrilezoUtilsBigDecimal.getBigDecimal(detailData.getAmount());
                            }
                            hashMap.put(detailData.getPayType(),bigDecimal);
                        }
                        if(detailData.getPayType().equals("credit")){
                            CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTradeData.get_id());
                            if (creditRecordData != null){
                                CreditUserData creditUserData = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                                if(creditUserData != null){
                                    creditUserData.minusCreditPayAmount(creditRecordData.getAmount());
                                    app.getCreditUserDao().update(creditUserData);
                                    app.getPrintController().printCreditBack(creditUserData,app.getCurrentStaff().getRealName(),FrameUtilBigDecimal.getBigDecimal(creditRecordData.getAmount()),"credit");
                                }
                                creditRecordData.setIsDelete(CateTableData.TRUE);
                                app.getCreditRecordDao().update(creditRecordData);
                            }
                        }
                    }
                }
            }
            // Only wx, alipay, member_wallet and member_point get a type-2 refund record. Other
            // pay types, such as cash, get none.
            for(Map.Entry<String,BigDecimal> entry : hashMap.entrySet()){
                switch (entry.getKey()){
                    case "wx":
                    case "alipay":
                        OrderRefundData orderRefundData = new OrderRefundData();
                        orderRefundData.setWorkRecordId(voidCheckout.getWorkRecordId());
                        orderRefundData.setType(2);
                        long refundTradeId = orderTradeData.get_id();
                        // When the old trade is itself an amendment, the refund points at the
                        // trade that the old-trade chain resolves to through findOriginalId.
                        if(orderTradeData.getOldTradeId() != 0L){
                            refundTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                        }
                        orderRefundData.setTradeId(refundTradeId);
                        orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        orderRefundData.setUserId(app.getCurrentStaff().get_id());
                        orderRefundData.setPayType(entry.getKey());
                        orderRefundData.setModuleKey(mainOrderInfoData.getModuleKey());
                        app.getOrderRefundDao().addData(orderRefundData);
                        break;
                    case "member_wallet":
                    case "member_point":
                        orderRefundData = new OrderRefundData();
                        orderRefundData.setWorkRecordId(voidCheckout.getWorkRecordId());
                        orderRefundData.setType(2);
                        refundTradeId = orderTradeData.get_id();
                        if(orderTradeData.getOldTradeId() != 0L){
                            refundTradeId = app.getOrderTradeDao().findOriginalId(orderTradeData.getOldTradeId());
                        }
                        orderRefundData.setTradeId(refundTradeId);
                        orderRefundData.setRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(entry.getValue()));
                        orderRefundData.setUserId(app.getCurrentStaff().get_id());
                        orderRefundData.setPayType(entry.getKey());
                        orderRefundData.setModuleKey(mainOrderInfoData.getModuleKey());
                        app.getOrderRefundDao().addData(orderRefundData);
                        break;
                }
            }
        }

        //进行入库
        if(orderTrade.get_id() == 0L){
            //本次交易记录入库
            app.getOrderTradeDao().addData(orderTrade);
        } else {
            //本次交易记录更新
            app.getOrderTradeDao().update(orderTrade);
        }

        CreditUserData creditUserData = null;
        for(OrderTradeDetailData detailData : voidCheckout.getTradeDetailDatas()){
            // Only credit details not yet saved (_id 0) charge the credit account, and only when
            // both a credit user id and a credit record were supplied. The synchronized block
            // serialises the balance update across threads that share this controller.
            if(detailData.getPayType().equals("credit")&&detailData.get_id() == 0){
                long creditUserDataId = voidCheckout.getCreditUserId();
                CreditRecordData creditRecordData = voidCheckout.getCreditRecordData();
                if(creditUserDataId != 0L && creditRecordData != null){

                    synchronized (this){
                        creditUserData = app.getCreditUserDao().findDataById(creditUserDataId);
                        creditUserData.plusCreditPayAmount(creditRecordData.getAmount());
                        creditRecordData.setTradeId(orderTrade.get_id());
                        app.getCreditUserDao().update(creditUserData);
                        app.getCreditRecordDao().addData(creditRecordData);
                        app.getPrintController().printCreditPay(creditRecordData,app.getCurrentStaff().getRealName());
                    }

                }
            }

            detailData.setTradeId(orderTrade.get_id());
            //本次交易详情入库
            app.getOrderTradeDetailDao().addData(detailData);
        }

        // The saved details are attached so the receipt printer and the caller see them.
        orderTrade.setOrderTradeDetailDatas(voidCheckout.getTradeDetailDatas());

        //附带打印功能
        switch (mainOrderInfoData.getModuleKey()){
            case "takeOut":
                break;
            case "selfTake":
                app.getPrintController().printSelfTakeCheckout(orderTrade,mainOrderInfoData,"");
                break;
            default:{
                if(isNeedPrint){
                    app.getPrintController().printCheckout(orderTrade,voidCheckout.getOrderInfoDatas(),voidCheckout.getRefundAmount(),receiptTitle,"",voidCheckout.getMemberInfoData(),creditUserData);
                }
            }
        }

        //首次结账：更新所有订单的状态
        if(orderTrade.getOldTradeId() == 0 && voidCheckout.getTradeId() == 0) {
            for (OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()) {
                orderInfoData.setEndTime();
                orderInfoData.setTradeId(orderTrade.get_id());
                orderInfoData.setOrderCouponType(voidCheckout.getCouponType());
                orderInfoData.setDeliverStatus(4);
                orderInfoData.setOrderStatus(1);
                orderInfoData.setPayStatus(3);
                if(orderInfoData.getIsDelete() == CateTableData.TRUE){
                    orderInfoData.setIsDelete(CateTableData.FALSE);
                }
                distributeOrderDiscount(orderTrade,orderInfoData);
                //订单本身实体的整单优惠信息

                app.getOrderInfoDao().update(orderInfoData);
            }
            releaseTableOfOrder(mainOrderInfoData);
        } else {
            // The amended trade is marked with status 4. A pending refund is then saved against
            // the trade that findOriginalId resolves, not against this new trade.
            if(oldTrade != null){
                oldTrade.setTradeStatus(4);
                app.getOrderTradeDao().update(oldTrade);
            }
            if(orderRefund != null){
                orderRefund.setTradeId(app.getOrderTradeDao().findOriginalId(orderTrade.getOldTradeId()));
                app.getOrderRefundDao().addData(orderRefund);
                // A credit refund adds a type-2 paid credit record for the refund fee and raises
                // the user's credit-back amount by the same value.
                if(orderRefund.getPayType().equals("credit")){
                    CreditRecordData creditRecordData = app.getCreditRecordDao().findDataByTradeId(orderTrade.getOldTradeId());
                    if (creditRecordData != null){

                        CreditUserData creditUserData1 = app.getCreditUserDao().findDataById(creditRecordData.getCreditUserId());
                        if (creditUserData1 != null){
                            CreditRecordData creditRecordDataNew = new CreditRecordData();
                            creditRecordDataNew.setCreditUserId(creditUserData1.get_id());
                            creditRecordDataNew.setTradeId(orderTrade.get_id());
                            creditRecordDataNew.setRecordType(2);
                            creditRecordDataNew.setIsPay(CateTableData.TRUE);
                            creditRecordDataNew.setAmount(orderRefund.getRefundFee());
                            creditRecordDataNew.setSubbranchId(app.getSubbranch().get_id());
                            app.getCreditRecordDao().addData(creditRecordDataNew);

                            creditUserData1.plusCreditBackAmount(orderRefund.getRefundFee());
                            app.getCreditUserDao().update(creditUserData1);

                            app.getPrintController().printCreditBack(creditUserData1,app.getCurrentStaff().getRealName(),FrameUtilBigDecimal.getBigDecimal(creditRecordDataNew.getAmount()),"credit");
                        }
                    }
                }
            }
            for (OrderInfoData orderInfoData : voidCheckout.getOrderInfoDatas()) {
                orderInfoData.setEndTime();
                orderInfoData.setTradeId(orderTrade.get_id());
                orderInfoData.setOrderCouponType(voidCheckout.getCouponType());
                orderInfoData.setDeliverStatus(4);
                orderInfoData.setOrderStatus(1);
                orderInfoData.setPayStatus(3);
                orderInfoData.setIsReCheckout(CateTableData.FALSE);
                // Under online method 1, an eat-in table is removed from the in-memory maps and
                // soft-deleted. The floor list used is the current floor's, and it must exist in
                // getTablesByFloorMap.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1 && mainOrderInfoData.getModuleKey().equals("eatIn")
                        && orderInfoData.getTableId() != 0L) {
                    //将本次结账的台位信息，释放掉
                    SubbranchTableData tableDate = app.getSubbranchTableMap().get(orderInfoData.getTableId());
                    if (tableDate != null && app.getSubbranchTableMap().containsKey(tableDate.get_id())) {
                        app.getSubbranchTableMap().remove(tableDate.get_id());
                        app.getFloorTableMap().get(app.getCurrentFloorId()).remove(tableDate);
                        tableDate.setStatus(1);
                        tableDate.setIsDelete(CateTableData.TRUE);
                        app.getSubbranchTableDao().update(tableDate);
                    }
                }
                //订单本身实体的整单优惠信息
                distributeOrderDiscount(orderTrade, orderInfoData);


                app.getOrderInfoDao().update(orderInfoData);
            }
        }
        if(orderTrade.getMemberId()!=0){
            MemberPointLogData memberPointLogData = new MemberPointLogData();
            memberPointLogData.setSubbranchId(app.getSubbranch().get_id());
        }

        int isReceipt = voidCheckout.getIsReceipt();
        // A receipt request is recorded against the saved trade id.
        if(isReceipt == CateTableData.TRUE){
            OrderReceiptData orderReceiptData = new OrderReceiptData();
            orderReceiptData.setTradeId(orderTrade.get_id());
            orderReceiptData.setStatus(1);
            app.getOrderReceiptDao().addData(orderReceiptData);
        }

        // Points are handled last, when the trade and the orders already carry their final ids.
        saveMemberPoints(app.getMemberPointRule(),orderTrade,voidCheckout.getOrderInfoDatas(),false);
        //那最后执行到这里的时候，就已经入库了
        return orderTrade;
    }



    /**
     * 分摊订单优惠/折扣
     */
    private void distributeOrderDiscount(OrderTradeData orderTradeData, OrderInfoData orderInfoData) {
        // With either argument null, nothing is changed or saved.
        if (orderTradeData == null || orderInfoData == null) {
            return;
        }
        //先计算单品可参与分摊的金额
        BigDecimal totalAmount = BIG_DECIMAL_ZERO;
        //可参与折扣分摊的金额
        BigDecimal discountTotalAmount = BIG_DECIMAL_ZERO;
        // Coupon plus zeroing amount, minus the fees and tips. This can be negative, which is why
        // the check below uses != 0 and not > 0. Example: 10 + 0.50 − 3 (service) − 2 (tips) =
        // 5.50.
        BigDecimal orderDiscountAmount = getBigDecimal(orderTradeData.getOrderCouponAmount())
                .add(getBigDecimal(orderTradeData.getOrderZeroAmount()))
                .subtract(getBigDecimal(orderTradeData.getServerAmount()))//减去服务费
                .subtract(getBigDecimal(orderTradeData.getFreight()))//减去配送费
                .subtract(getBigDecimal(orderTradeData.getPackageAmount()))//减去打包费
                .subtract(getBigDecimal(orderTradeData.getLowestDifference()))//减去低消差额
                .subtract(getBigDecimal(orderTradeData.getTips()));//减去小费
        //有订单优惠或订单折扣时才进行分摊
        if (orderDiscountAmount.compareTo(BigDecimal.ZERO) != 0 || getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                // A non-zero packageId marks a package child. Only top-level rows count toward the
                // shared total.
                if (orderDetailData.getPackageId() != 0) {
                    continue;
                }
                if (orderDetailData.getCouponType() == 2) {//赠品不用考虑分摊
                    continue;
                }
                if (orderDetailData.getCount() <= 0) {
                    continue;//退单不用考虑分摊
                }
                totalAmount = totalAmount.add(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                if (orderDetailData.isDiscount()) {
                    discountTotalAmount = discountTotalAmount.add(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                }
            }
            //没有可参与折扣的单品、且订单有折扣时，将折扣并入订单优惠一起分摊
            if (getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0
                    && discountTotalAmount.compareTo(BIG_DECIMAL_ZERO) == 0) {
                // The discount is merged in only when no item takes a discount. In that case
                // discountTotalAmount is zero, so the discount step below is skipped and nothing
                // is counted twice.
                orderDiscountAmount = orderDiscountAmount.add(getBigDecimal(orderTradeData.getOrderDiscountAmount()));
            }

            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                BigDecimal orderDetailCutAmount = BIG_DECIMAL_ZERO;
                //子单品、赠品、退单不参与分摊
                if (orderDetailData.getPackageId() == 0 && orderDetailData.getCouponType() != 2 && orderDetailData.getCount() > 0) {
                    if (orderDiscountAmount.compareTo(BIG_DECIMAL_ZERO) != 0 && totalAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // Each share is computed on its own, with the ratio rounded to 2 places
                        // first, so the shares need not add up exactly to the total. Example:
                        // trueAmount 30 of total 90 gives 0.33, and 5.50 × 0.33 = 1.815.
                        orderDetailCutAmount = orderDiscountAmount.multiply(getBigDecimal(orderDetailData.getTrueAmount()).divide(totalAmount, 2, BigDecimal.ROUND_HALF_UP));
                    }
                    //普通折扣分摊，如果有可参与折扣分摊的单品、且有折扣，将该折扣分摊到可参与的单品
                    if (getBigDecimal(orderTradeData.getOrderDiscountAmount()).compareTo(BIG_DECIMAL_ZERO) > 0
                            && orderDetailData.isDiscount()
                            && discountTotalAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // The ratio is kept to 4 places and the sum is set to 2. Example: discount
                        // 8, trueAmount 30 of 120 gives 0.25, so 2.00 is added.
                        orderDetailCutAmount = orderDetailCutAmount.add(getBigDecimal(orderTradeData.getOrderDiscountAmount()).multiply(getBigDecimal(orderDetailData.getTrueAmount()).divide(discountTotalAmount, 4, BigDecimal.ROUND_HALF_UP))).setScale(2, BigDecimal.ROUND_HALF_UP);
                    }
                    orderDetailData.setOrderDiscountAmount(bigDecimal2String_2(orderDetailCutAmount));
                }
                // Every row is written back, including package children, gifts and cancelled rows.
                // Rows that were skipped keep their previous orderDiscountAmount.
                app.getOrderDetailDao().update(orderDetailData);
            }
        }
    }



    // 根据积分规则记录会员积分；isManual 为手动积分时，撤销该交易原有的积分记录
    public void saveMemberPoints(MemberPointRuleData memberPointRuleData, OrderTradeData orderTradeData, ArrayList<OrderInfoData> orderInfoDatas, boolean isManual) {
        // A memberId of 0 means no member, so nothing is logged.
        if (orderTradeData == null || orderTradeData.getMemberId() == 0) {
            return;
        }
        if (memberPointRuleData == null) {
            return;
        }

        if (isManual) {// 为会员手动积分
            boolean isHaveReCheckOutOrder = false;
            if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                for (OrderInfoData orderInfoData : orderInfoDatas) {
                    if (orderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                        isHaveReCheckOutOrder = true;
                        break;
                    }
                }
            }

            // A manual request does nothing if any order in the batch is a re-checkout.
            if (isHaveReCheckOutOrder) {
                return;
            }


            MemberPointLogData oldMemberPointLogData = app.getMemberPointLogDao().findDataByTradeId(orderTradeData.get_id());
            if (oldMemberPointLogData != null) {
                if (app.getCurrentStaff() != null) {
                    oldMemberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    oldMemberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    oldMemberPointLogData.setUserId(0);
                    oldMemberPointLogData.setUsername("");
                }
                oldMemberPointLogData.setRecordType(2);
                oldMemberPointLogData.setFromType(6);
                // Only a positive earlier point is reversed, by adding the same log with the point
                // negated. Example: 15 becomes -15. A zero or negative point writes nothing.
                BigDecimal pointNumber = getBigDecimal(String.valueOf(oldMemberPointLogData.getPoint()));
                if (pointNumber.compareTo(BIG_DECIMAL_ZERO) > 0) {
                    int point = 0;
                    try {
                        // toBigInteger drops any fraction. If the conversion throws, the reversal
                        // is written with 0.
                        point = BIG_DECIMAL_ZERO.subtract(pointNumber).toBigInteger().intValue();
                    } catch (Exception e) {

                    }
                    oldMemberPointLogData.setPoint(point);
                    app.getMemberPointLogDao().addData(oldMemberPointLogData);
                }
            } else {
                // With no earlier log for this trade, a 0-point record is written, so the manual
                // action is still logged.
                MemberPointLogData memberPointLogData = new MemberPointLogData();

                if (app.getCurrentStaff() != null) {
                    memberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    memberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    memberPointLogData.setUserId(0);
                    memberPointLogData.setUsername("");
                }
                memberPointLogData.setPoint(0);
                memberPointLogData.setRecordType(2);
                memberPointLogData.setFromType(6);
                memberPointLogData.setSubbranchId(app.getSubbranchData().get_id());
                memberPointLogData.setMemberId(orderTradeData.getMemberId());
                memberPointLogData.setType(memberPointRuleData.getPointType());
                memberPointLogData.setTradeId(orderTradeData.get_id());
                memberPointLogData.setMemberPointRuleId(memberPointRuleData.get_id());
                app.getMemberPointLogDao().addData(memberPointLogData);
            }

        } else {
            BigDecimal orderPointAmount = BIG_DECIMAL_ZERO;

            BigDecimal budget = memberPointRuleData.getConversionRate();
            // 通过积分规则类型来计算积分的额度
            switch (memberPointRuleData.getPointType()) {
                case 2:
                    BigDecimal incomeAmount = getBigDecimal(orderTradeData.getIncomeAmount());
                    if (incomeAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                        // Example: income 88.50 at rate 0.1 gives 8.850, stored as 9.
                        orderPointAmount = incomeAmount.multiply(budget);
                    }
                    break;
                case 3:
                    boolean isOrderTrue = false;
                    if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            ArrayList<OrderDetailData> orderDetailDatas = orderInfoData.getOrderDetailDatas();
                            if (orderDetailDatas != null && orderDetailDatas.size() > 0) {
                                for (OrderDetailData orderDetailData : orderDetailDatas) {
                                    if (orderDetailData.getCount() > 0) {
                                        // break leaves only the inner loop. Once the flag is true
                                        // it stays true, so the rate is granted once per trade.
                                        isOrderTrue = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (isOrderTrue) {
                        orderPointAmount = budget;
                    }
                    break;
                case 4:
                    if (orderInfoDatas != null && orderInfoDatas.size() > 0) {
                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            ArrayList<OrderDetailData> orderDetailDatas = orderInfoData.getOrderDetailDatas();
                            if (orderDetailDatas != null && orderDetailDatas.size() > 0) {
                                for (OrderDetailData orderDetailData : orderDetailDatas) {
                                    if (orderDetailData.getCount() > 0) {
                                        // 此处需要计算整个订单某个单品产生多少积分，则需要将每个单品的积分值相加
                                        orderPointAmount = orderPointAmount.add(getBigDecimal(orderDetailData.getPoint())
                                                .multiply(getBigDecimal(String.valueOf(orderDetailData.getCount()))));
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            // Any other point type, or a zero or negative sum, leaves orderPointAmount at 0 and
            // writes no log.
            if (orderPointAmount.compareTo(BIG_DECIMAL_ZERO) > 0) {
                MemberPointLogData memberPointLogData = new MemberPointLogData();
                memberPointLogData.setSubbranchId(app.getSubbranchData().get_id());
                memberPointLogData.setMemberId(orderTradeData.getMemberId());
                memberPointLogData.setType(memberPointRuleData.getPointType());
                memberPointLogData.setTradeId(orderTradeData.get_id());

                if (app.getCurrentStaff() != null) {
                    memberPointLogData.setUserId(app.getCurrentStaff().get_id());
                    memberPointLogData.setUsername(app.getCurrentStaff().getRealName());
                } else {
                    memberPointLogData.setUserId(0);
                    memberPointLogData.setUsername("");
                }
                memberPointLogData.setMemberPointRuleId(memberPointRuleData.get_id());
                memberPointLogData.setRecordType(1);
                memberPointLogData.setFromType(1);

                // 积分日志中存储的是整型的积分值，对要存储的积分数值金额进行四舍五入、取整处理
                int point = 0;
                try {
                    // Dividing by 1 at scale 0 with HALF_UP rounds to a whole number. Example:
                    // 8.49 gives 8, 8.50 gives 9.
                    point = orderPointAmount.divide(getBigDecimal("1"), 0, BigDecimal.ROUND_HALF_UP).toBigInteger().intValue();
                } catch (Exception e) {

                }
                memberPointLogData.setPoint(point);
                app.getMemberPointLogDao().addData(memberPointLogData);
            }
        }
    }


    // 此处对该订单是否是待结算订单做一个统一判定(应该在加锁后并且是最新的数据)
    public synchronized boolean isPendingCheckout(OrderInfoData orderInfoData) {
        if (orderInfoData != null) {
            // The order is read again by id so the decision rests on stored data, not the caller's
            // copy. The lock is this controller instance.
            OrderInfoData newOrderInfoData = app.getOrderInfoDao().findDataById(orderInfoData.get_id());
            if (newOrderInfoData != null) {
                // Pending means not yet tied to a trade, or marked for re-checkout. A null
                // argument or a missing record gives false.
                if (newOrderInfoData.getTradeId() == 0 || newOrderInfoData.getIsReCheckout() == CateTableData.TRUE) {
                    return true;
                }
            }
        }
        return false;
    }


    public OrderTradeData createTradeFromVoid(VoidCheckoutData voidCheckoutData, Long memeberId) {
        // The first order supplies module key, booking flag and table name. An empty list throws
        // at get(0).
        OrderInfoData baseOrderInfoData = voidCheckoutData.getOrderInfoDatas().get(0);
        OrderTradeData orderTradeData = new OrderTradeData();
        orderTradeData.setUserId(voidCheckoutData.getStaffAccountData().get_id());
        orderTradeData.setMemberId(memeberId);
        orderTradeData.setUserName(voidCheckoutData.getStaffAccountData().getRealName());
        orderTradeData.setModuleKey(baseOrderInfoData.getModuleKey());
        orderTradeData.setIsBooking(baseOrderInfoData.getIsBooking());
        orderTradeData.setTableName(baseOrderInfoData.getTableName());
        orderTradeData.setOrderCouponType(voidCheckoutData.getCouponType());
        // Example: a curDiscount of 85 is stored as 0.85.
        orderTradeData.setOrderDiscount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getCurDiscount().divide(FrameUtilBigDecimal.getBigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)));


        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            orderTradeData.plusPeopleCount(orderInfoData.getPeopleCount());
            orderTradeData.plusProductCount(orderInfoData.getProductCount());
            // People and product counts add up across orders, but these fees are overwritten, so
            // the trade keeps the last order's values.
            orderTradeData.setServerAmount(orderInfoData.getServerAmount());
            orderTradeData.setFreight(orderInfoData.getFreight());
            orderTradeData.setTips(orderInfoData.getTips());
            orderTradeData.setBookingAmount(orderInfoData.getBookingAmount());
            orderTradeData.setPackageAmount(orderInfoData.getPackageAmount());
        }

        orderTradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllAmount()));

        orderTradeData.setOrderDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getDiscountPrivilege()));
        orderTradeData.setOrderCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getCouponPrivilege()));
        orderTradeData.setOrderZeroAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getMaLingPrivilege()));

        orderTradeData.setPayableAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        // Income is set from the same value as the payable amount.
        orderTradeData.setIncomeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        orderTradeData.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getAllPayAmount()));
        orderTradeData.setChangeAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getChangeAmount()));
        orderTradeData.setPaidAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getPaidAmount()));
        orderTradeData.setTradeStatus(1);
        orderTradeData.setPayStatus(3);
        return orderTradeData;
    }



    /**
     * 将单品的赠送数量拆分为单独的赠品单品
     */
    private void splitGiveProducts(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailDatas) {
        // 记录数量归零后被删除的原有单品
        ArrayList<OrderDetailData> changedOrderDetailDatas = new ArrayList<>();
        // 记录新增的赠单信息
        ArrayList<OrderDetailData> giveOrderDetailDatas = new ArrayList<>();

        for (OrderDetailData orderDetailData : orderDetailDatas) {
            if (orderDetailData.getGiveCount() > 0) {
                try {
                    OrderDetailData giveOrderDetailData = orderDetailData.clone();
                    giveOrderDetailData.setCount(orderDetailData.getGiveCount());
                    // The gift row gets base values of discount 1 and full unit price as coupon.
                    // It starts with no cancellation state.
                    giveOrderDetailData.setBaseDiscount("1");//基础值
                    giveOrderDetailData.setBaseCoupon(bigDecimal2String_2(giveOrderDetailData.getAmountWithoutPrivilege()));//基础值
                    giveOrderDetailData.setApplyCancelCount(0);
                    giveOrderDetailData.setCancelCount(0);
                    giveOrderDetailData.setCouponType(2);//赠品券
                    // Example: count 5, giveCount 2 leaves 3 on the original and 2 on a new gift
                    // row. If count reaches 0, the original is marked deleted.
                    orderDetailData.minusCount(orderDetailData.getGiveCount());
                    orderDetailData.setGiveCount(0);
                    giveOrderDetailDatas.add(giveOrderDetailData);
                    if (orderDetailData.getCount() == 0) {
                        orderDetailData.setIsDelete(CateTableData.TRUE);//删除商品
                        changedOrderDetailDatas.add(orderDetailData);

                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Originals that keep a non-zero count are changed only in memory and are not in either
        // list. This is called even when both lists are empty.
        updateOrderInfo(orderInfoData, changedOrderDetailDatas, giveOrderDetailDatas);
    }



    /**
     * 核销退单
     */
    public void writeOffCancelledProducts(ArrayList<OrderInfoData> orderInfoDatas,
                  ArrayList<OrderDetailData> orderDetailDatas,
                  boolean isprint, String printTaste) {

        //保存打印信息
        SparseIntArray idAndCountSparse = new SparseIntArray();
        ArrayList<OrderDetailData> printOrderDetailDatas = new ArrayList<>();//本次未退的单品

        for (OrderDetailData orderDetailData : orderDetailDatas) {
            // The cancel count is left unchanged only when all of these hold: orders exist, the
            // first order has no trade, online method is 2, the not-statistics switch is on and
            // the un-check-print switch is off. Only the first order's tradeId is checked.
            if (orderInfoDatas == null || orderInfoDatas.size() <= 0
                    || orderInfoDatas.get(0).getTradeId() != 0
                    || MainApplication.getSubbranchSetting().getOnlineMethod() != 2
                    || !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_statistics_detail_of_not_checkout")
                    || app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"))
            {
                orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());//退单数量+本次退单数量
            }

            // count and printCount are always reduced. Example: count 5, printCount 5, 2 cancelled
            // gives 3 and 3.
            orderDetailData.setCount(orderDetailData.getCount() - orderDetailData.getApplyCancelCount());//数量-本次退单数量
            orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());

            if (orderDetailData.getApplyCancelCount() != 0) {
                // The key is the hash code of the same row instance passed to the printer.
                // applyCancelCount is cleared only after being recorded.
                idAndCountSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                orderDetailData.setApplyCancelCount(0);
                continue;
            }
            printOrderDetailDatas.add(orderDetailData);//本次未退的单品不需要打印

        }

        // This removes every row that had no cancellation from the caller's own list, so after the
        // call the list holds only the rows cancelled this time.
        orderDetailDatas.removeAll(printOrderDetailDatas);//只打印本次退单的单品
        if (isprint) {
            app.getPrintController().printCancelProduct(orderDetailDatas, idAndCountSparse, printTaste);
        }
        updateOrderInfoList(orderInfoDatas, null, null);
    }


    /**
     * 退单
     */
    public void cancelOrderProducts(ArrayList<OrderInfoData> orderInfoDatas, boolean isPrint, String printTaste) {
        //保存打印时候的数据
        ArrayList<OrderDetailData> printDetailDatas = new ArrayList<>();
        SparseIntArray idAndMalingSparse = new SparseIntArray();
        //进行订单退单操作
        for (OrderInfoData orderInfoData : orderInfoDatas) {

            //获取重新计算的订单商品
            ArrayList<OrderDetailData> changedOrderDetailDatas = new ArrayList<>();
            //保存衍生商品数据
            ArrayList<OrderDetailData> deriveOrderDetailDatas = new ArrayList<>();

            //处理商品信息
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {

                // tradeId 0 means the order is not yet in a trade. Settled orders only accumulate
                // refundCount, and their printCount is untouched.
                if (orderInfoData.getTradeId() == 0) {//针对待结算订单
                    //订单打印数量去除本次退单数量
                    orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());
                    //退单数量累加本次退单数量
                    orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());

                } else {
                    //退款数量累加本次退单数量
                    orderDetailData.setRefundCount(orderDetailData.getRefundCount() + orderDetailData.getApplyCancelCount());
                }

                //计算退单部分金额

                if (orderDetailData.getApplyCancelCount() > 0) {

                    //按当前数量重新计算金额
                    orderDetailData.setTrueAmount(bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount())))));

                    //原单品仍有数量时，复制一份数量为0的衍生单品记录本次退单
                    OrderDetailData derivedData = null;
                    // When the whole quantity is cancelled (count 0), no derived row is made. The
                    // original row itself carries the cancel data and is the one printed.
                    if (orderDetailData.getCount() != 0) {
                        try {
                            // The clone is taken after the cancel or refund count was added above
                            // and before the reset below, so the derived row keeps the accumulated
                            // counts and the original starts again from zero.
                            OrderDetailData derivedCopy = orderDetailData.clone();
                            derivedCopy.setCount(0);
                            derivedCopy.setApplyCancelCount(0);
                            derivedCopy.setPrintCount(-1);
                            derivedCopy.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(derivedCopy.getAmountWithPrivilege()));
                            derivedCopy.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(BIG_DECIMAL_ZERO));
                            deriveOrderDetailDatas.add(derivedCopy);
                            derivedData = derivedCopy;
                            //套餐
                            if (orderDetailData.getIsPackage() == CateTableData.TRUE) {
                                //复制套餐子单品
                                ArrayList<OrderDetailData> childOrderDetailDatas = new ArrayList<>();

                                for (OrderDetailData childData : orderDetailData.getOrderDetailDatas()) {
                                    OrderDetailData childCopy = childData.clone();
                                    // Children point at derivedData's _id as it is now, before it is saved
                                    // below.
                                    childCopy.setParentId(derivedData.get_id());//设置父Id
                                    childOrderDetailDatas.add(childCopy);
                                }
                                //添加衍生单品的子单品关系
                                derivedData.setOrderDetailDatas(childOrderDetailDatas);
                            }

                            //对原先单品进行重新计算
                            orderDetailData.setCancelCount(0);
                            orderDetailData.setRefundCount(0);
                            orderDetailData.setCancelReasonId(0);
                            orderDetailData.setCancelReasonText("");
                            orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                    //根据订单类型决定需要打印的退单单品
                    switch (orderInfoData.getModuleKey()) {
                        case "selfTake":
                            if (derivedData != null) {
                                printDetailDatas.add(derivedData);
                                // The key is the hash code of the same row object added to the
                                // print list. The value is read here, before applyCancelCount is
                                // reset below.
                                idAndMalingSparse.put(derivedData.hashCode(), orderDetailData.getApplyCancelCount());
                            } else {
                                printDetailDatas.add(orderDetailData);
                                idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                            }
                            break;
                        case "takeOut":
                            // This tests the original row's printCount, which for pending orders
                            // was already reduced above. Example: printCount 1 and 2 cancelled
                            // gives -1, so the row is printed. selfTake prints regardless.
                            if (orderDetailData.getPrintCount() < 0) {
                                if (derivedData != null) {
                                    printDetailDatas.add(derivedData);
                                    idAndMalingSparse.put(derivedData.hashCode(), orderDetailData.getApplyCancelCount());
                                } else {
                                    printDetailDatas.add(orderDetailData);
                                    idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                                }
                            }
                            break;
                        default:
                            if (orderDetailData.getPrintCount() < 0) {//打印数量小于0时才需要打印

                                if (derivedData != null) {
                                    printDetailDatas.add(derivedData);
                                    idAndMalingSparse.put(derivedData.hashCode(), orderDetailData.getApplyCancelCount());
                                } else {
                                    printDetailDatas.add(orderDetailData);
                                    idAndMalingSparse.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
                                }
                            }

                            break;

                    }


                    //将本次退单数量设置为0
                    orderDetailData.setApplyCancelCount(0);
                    changedOrderDetailDatas.add(orderDetailData);
                } else {
                    // Rows that still have a quantity and were not cancelled this time lose any
                    // earlier reason.
                    if (orderDetailData.getCount() > 0) {
                        orderDetailData.setCancelReasonId(0);
                        orderDetailData.setCancelReasonText("");
                    }
                }


            }

            //刷新单品
            for (OrderDetailData o : changedOrderDetailDatas) {
                app.getOrderDetailDao().update(o);
            }
            //添加衍生的单品
            for (OrderDetailData o : deriveOrderDetailDatas) {
                app.getOrderDetailDao().addData(o);
            }
            //刷新到原先的商品集合
            orderInfoData.getOrderDetailDatas().addAll(deriveOrderDetailDatas);
            //重新计算订单的商品数量和金额
            for (OrderDetailData o : orderInfoData.getOrderDetailDatas()) {
                orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            }
            orderInfoData.setProductAmount(bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            app.getOrderInfoDao().update(orderInfoData);

        }

        // Cancellations from all orders go out in a single print call.
        if (isPrint) {
            //打印退单信息，一次性打印
            app.getPrintController().printCancelProduct(printDetailDatas, idAndMalingSparse, printTaste);
        }

    }


    /**
     * Moves each line's applyCancelCount out of count and printCount, resets it to 0, saves the
     * order and prints. Callers clamp applyCancelCount to count first, so count cannot go below
     * zero from this step.
     */
    private void printCancelDetails(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailDatas, String printType) {
        SparseIntArray applyCancelMap = new SparseIntArray();
        SparseIntArray deliveryApplyCancelMap = new SparseIntArray();
        ArrayList<OrderDetailData> deliveryOrderDetails = new ArrayList<>();
        for (OrderDetailData orderDetailData : orderDetailDatas) {//将订单数据更新，取消数量累加到cancelCount中
            // cancelCount grows only when the order has a trade, or the online method is not 2, or
            // the "not statistics" switch is off, or the un_check_print switch is on. Otherwise
            // count and printCount still drop but the cancellation is not added to cancelCount.
            if (orderInfoData.getTradeId() != 0 || MainApplication.getSettingData().getOnlineMethod() != 2
                    || !app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_not_statistics_detail_of_not_checkout")
                    || app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                orderDetailData.setCancelCount(orderDetailData.getCancelCount() + orderDetailData.getApplyCancelCount());//已经取消的计入订单取消数量
            }
            orderDetailData.setCount(orderDetailData.getCount() - orderDetailData.getApplyCancelCount());
            orderDetailData.setPrintCount(orderDetailData.getPrintCount() - orderDetailData.getApplyCancelCount());
            // The map keeps each line's cancel amount before the next line zeroes it, so the
            // printer still sees how many were cancelled. It is keyed by hashCode(), so the print
            // side must look lines up by the same hash.
            applyCancelMap.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
            orderDetailData.setApplyCancelCount(0);//将申请取消数量还原为0
            if (orderDetailData.getIsPrint() == CateTableData.TRUE) {
                deliveryOrderDetails.add(orderDetailData);
                deliveryApplyCancelMap.put(orderDetailData.hashCode(), orderDetailData.getApplyCancelCount());
            }
        }
        // Saving before printing means trueAmount and the order totals already reflect the reduced
        // counts, and listeners are notified.
        updateOrderInfo(orderInfoData, null, null);//保存变化到数据库

        app.getPrintController().printCancelProduct(orderDetailDatas, applyCancelMap, printType);
        // The second print covers only lines whose isPrint is TRUE, and only when switch_delivery
        // is on.
        if (app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_delivery"))
            app.getPrintController().printCancelProduct(deliveryOrderDetails, deliveryApplyCancelMap, printType);
    }


    /**
     * Multi-order form of updateOrderInfo. "Deleted" lines are written with updateDataList and
     * then dropped from the in-memory lists. New lines are attached only to the order whose _id
     * equals their orderId. A null list returns without any refresh.
     */
    public void updateOrderInfoList(ArrayList<OrderInfoData> orderInfoDatas, ArrayList<OrderDetailData> deleteOrderDetailDatas, ArrayList<OrderDetailData> newOrderDetailDatas) {
        if (orderInfoDatas == null) return;
        if (deleteOrderDetailDatas != null) {
            app.getOrderDetailDao().updateDataList(deleteOrderDetailDatas);
        }
        if (newOrderDetailDatas != null) {
            app.getOrderDetailDao().addDataList(newOrderDetailDatas);
        }

        for (OrderInfoData orderInfoData : orderInfoDatas) {
            if (deleteOrderDetailDatas != null) {
                for (OrderDetailData orderDetailData : deleteOrderDetailDatas) {
                    if (orderInfoData.getOrderDetailDatas().contains(orderDetailData))
                        orderInfoData.getOrderDetailDatas().remove(orderDetailData);
                }
            }
            if (newOrderDetailDatas != null) {
                for (OrderDetailData orderDetailData : newOrderDetailDatas) {
                    if (orderDetailData.getOrderId() == orderInfoData.get_id())
                        orderInfoData.getOrderDetailDatas().add(orderDetailData);
                }
            }

            // An order left with no lines is neither recomputed nor saved, but its id still goes
            // into the refresh list.
            if (orderInfoData.getOrderDetailDatas().size() > 0) {
                for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {//更新实际单价和金额
                    // Amount with privilege is used as the unit price. For example, 12.5 with
                    // count 3 gives a truePrice of 12.5 and a trueAmount of 37.5.
                    orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                    orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                            orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                }

                orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
                orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
                orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
                orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

                //保存新的数据到数据库
                app.getOrderDetailDao().updateDataList(orderInfoData.getOrderDetailDatas());
                app.getOrderInfoDao().update(orderInfoData);
            }
        }
        // The id list ends with a comma: ids 5 and 8 give "5,8,", and an empty list gives "".
        StringBuilder idSb = new StringBuilder();
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            idSb.append(orderInfoData.get_id());
            idSb.append(",");
        }
        Bundle bundle = new Bundle();
        bundle.putString("changeOrderInfoDataIdList", idSb.toString());
        // Only the checkout, detail and normal order screens receive the changed ids. The eat and
        // fast screens are refreshed without them.
        app.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
        app.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
        app.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
        app.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
        app.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
    }



    /**
     * A null order only triggers notifyDataChanged. Otherwise the steps match updateOrderInfoList
     * for one order.
     */
    private void updateOrderInfo(OrderInfoData orderInfoData, ArrayList<OrderDetailData> deleteOrderDetailDatas, ArrayList<OrderDetailData> newOrderDetailDatas) {
        if (orderInfoData == null) {
            app.refreshCurrentFragment();
            return;
        }
        if (deleteOrderDetailDatas != null) {
            app.getOrderDetailDao().updateDataList(deleteOrderDetailDatas);
        }
        if (newOrderDetailDatas != null) {
            app.getOrderDetailDao().addDataList(newOrderDetailDatas);
        }
        if (deleteOrderDetailDatas != null) {
            for (OrderDetailData orderDetailData : deleteOrderDetailDatas) {
                if (orderInfoData.getOrderDetailDatas().contains(orderDetailData))
                    orderInfoData.getOrderDetailDatas().remove(orderDetailData);
            }
        }
        if (newOrderDetailDatas != null) {
            for (OrderDetailData orderDetailData : newOrderDetailDatas) {
                if (orderDetailData.getOrderId() == orderInfoData.get_id())
                    orderInfoData.getOrderDetailDatas().add(orderDetailData);
            }
        }

        if (orderInfoData.getOrderDetailDatas().size() > 0) {
            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {//更新实际单价和金额
                orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                        orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
            }

            orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            //保存新的数据到数据库
            app.getOrderDetailDao().updateDataList(orderInfoData.getOrderDetailDatas());
            app.getOrderInfoDao().update(orderInfoData);
        }
        // Listeners are notified even when the order has no lines and nothing was saved.
        app.refreshCurrentFragment();
    }


    /**
     * 标注商品状态：在list中的标为3，其余标为4
     *
     * @param orderDetailDatas 需要处理的商品对象
     * @param list             已经发送成功的商品对象
     */
    public void markOrderDetailStatus(ArrayList<OrderDetailData> orderDetailDatas, ArrayList<OrderDetailData> list) {
        // Every line starts at 4 and only those found in list (by equals) become 3.
        for (OrderDetailData orderDetailData : orderDetailDatas) {
            orderDetailData.setStatus(4);
            if (list.contains(orderDetailData))
                orderDetailData.setStatus(3);
        }
    }



    /**
     * 给出数量指定的赠送数量
     *
     * @param orderDetailData 原价菜
     * @param count           赠送数量
     * @param reasonId        操作原因id
     * @param reasonText      操作原因字符串
     * @return 拆分出的赠品，全部赠送时返回null
     */
    public OrderDetailData giftOrderDetail(OrderDetailData orderDetailData, int count, long reasonId, String reasonText) {

        //转成赠品
        OrderDetailData giftDetailData = null;
        // Callers pass 0 < count <= current count. When the whole line is gifted, the line itself
        // becomes the gift: its coupon equals its full unprivileged amount, couponType is 2, and
        // null is returned.
        if (orderDetailData.getCount() == count) {
            orderDetailData.setBaseDiscount("1");
            orderDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithoutPrivilege()));
            orderDetailData.setCouponType(2);
            orderDetailData.setGiftReasonId(reasonId);
            orderDetailData.setGiftReasonText(reasonText);
            orderDetailData.setIsHandChanged(CateTableData.TRUE);
        } else {
            try {
                giftDetailData = orderDetailData.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (giftDetailData != null) {
                // setCount must run before setBaseCoupon so the coupon is taken from the gifted
                // quantity only. For example, a line of 5 with a gift of 2 gives a clone of 2
                // fully couponed, and the original drops to 3.
                giftDetailData.setCount(count);
                giftDetailData.setBaseDiscount("1");
                giftDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(giftDetailData.getAmountWithoutPrivilege()));
                giftDetailData.setCouponType(2);
                giftDetailData.setGiftReasonId(reasonId);
                giftDetailData.setGiftReasonText(reasonText);
                orderDetailData.setIsHandChanged(CateTableData.TRUE);

                orderDetailData.minusCount(count);
            }
        }
        return giftDetailData;
    }


    /**
     * Locks on the controller, as the other mutating methods do. Orders from the combined tables
     * are appended to the action's own order list, so the action object is changed by this call.
     */
    public void applyOperateOrder(SubbranchTableData subbranchTableData, ActionOperateOrder actionOperateOrder, int actionType, String printType) {
        synchronized (this) {
            for (SubbranchTableData combineTableData : subbranchTableData.getCombineTableDataList()) {
                actionOperateOrder.getOrderInfoDataList().add(combineTableData.getOrderInfoData());
            }

            //更新远程数据到本地
            ArrayList<OrderDetailData> newGiftDetailDatas = new ArrayList<>();//本次赠送的菜品
            ArrayList<OrderDetailData> regOrderDetailDatas = new ArrayList<>();
            ArrayList<OrderDetailData> drawBackDatas = new ArrayList<>();//需要退菜的菜品

            for (OrderInfoData orderInfoData : actionOperateOrder.getOrderInfoDataList()) {
                // Incoming lines are matched to local lines by _id. The inner break stops at the
                // first match within one order, but the same id in another order is applied again.
                for (OrderDetailData productData : actionOperateOrder.getOrderDetailDataList()) {
                    for (OrderDetailData orderProductData : orderInfoData.getOrderDetailDatas()) {
                        if (orderProductData.get_id() == productData.get_id()) {
                            regOrderDetailDatas.add(orderProductData);
                            if (productData.getGiveCount() > 0) {//本次是赠送的
                                orderProductData.setGiveCount(productData.getGiveCount());
                                newGiftDetailDatas.add(orderProductData);
                            }
                            if (productData.getApplyCancelCount() > 0) {//保存到需要退菜的集合
                                // The cancel request is clamped to what is left. For example,
                                // count 2 with a request of 5 sets applyCancelCount to 2.
                                if (orderProductData.getCount() < productData.getApplyCancelCount()) {
                                    orderProductData.setApplyCancelCount(orderProductData.getCount());
                                } else orderProductData.setApplyCancelCount(productData.getApplyCancelCount());
                                drawBackDatas.add(orderProductData);
                            }
                            // Remote values overwrite local ones only after gift and cancel counts
                            // have been captured above.
                            orderProductData.setBaseCoupon(productData.getBaseCoupon());
                            orderProductData.setBaseDiscount(productData.getBaseDiscount());
                            orderProductData.setStatus(productData.getStatus());
                            orderProductData.setWeight(productData.getWeight());
                            orderProductData.setWeightUnit(productData.getWeightUnit());
                            orderProductData.setTimePrice(productData.getTimePrice());
                            orderProductData.setBasePrice(productData.getBasePrice());
                            orderProductData.setIsPickProduct(productData.getIsPickProduct());
                            orderProductData.setCancelReasonId(productData.getCancelReasonId());
                            orderProductData.setCancelReasonText(productData.getCancelReasonText());
                            break;
                        }
                    }
                }
            }
            // Lines have already been changed in memory above. An unknown actionType leaves those
            // changes unsaved and refreshes nothing.
            switch (actionType) {
                case SocketAction4Android.ACTION_OPERATOR_COUPON:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_DISCOUNT:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_GIVE:
                    //拆分赠菜订单
                    splitGiveCountItems(actionOperateOrder.getOrderInfoDataList(), newGiftDetailDatas);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_HAND_UP:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_HAND_MARKING:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);//修改数据库数据
                    app.getPrintController().callUp(regOrderDetailDatas);
                    break;
                case SocketAction4Android.ACTION_EAT_OPERATOR_RETURN:
                    //退菜
                    writeOffCancelledProducts(actionOperateOrder.getOrderInfoDataList(), drawBackDatas, true, printType);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_WEIGHT:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_PRODUCT_PRICE:
                    updateOrderInfoList(actionOperateOrder.getOrderInfoDataList(), null, null);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Lines are reloaded from the database first, so any unsaved in-memory changes to this order's
     * lines are discarded. This variant has no 2106 or 2107 case.
     */
    public void applyFastOperateOrder(OrderInfoData orderInfoData, ActionFastOperateOrder actionOperateOrder, int actionType, String printType) {
        synchronized (this) {
            // Clearing first keeps the reload from duplicating lines.
            orderInfoData.getOrderDetailDatas().clear();
            orderInfoData.getOrderDetailDatas().addAll(app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            //更新远程数据到本地
            ArrayList<OrderDetailData> newGiftDetailDatas = new ArrayList<>();//本次赠送的菜品
            ArrayList<OrderDetailData> drawBackDatas = new ArrayList<>();//需要退菜的菜品
            for (OrderDetailData productData : actionOperateOrder.getOrderDetailDataList()) {
                for (OrderDetailData orderProductData : orderInfoData.getOrderDetailDatas()) {
                    if (orderProductData.get_id() == productData.get_id()) {
                        if (productData.getGiveCount() > 0) {//本次是赠送的
                            orderProductData.setGiveCount(productData.getGiveCount());
                            newGiftDetailDatas.add(orderProductData);
                        }
                        if (productData.getApplyCancelCount() > 0) {//保存到需要退菜的集合
                            if (orderProductData.getCount() < productData.getApplyCancelCount()) {
                                orderProductData.setApplyCancelCount(orderProductData.getCount());
                            } else orderProductData.setApplyCancelCount(productData.getApplyCancelCount());
                            drawBackDatas.add(orderProductData);
                        }
                        orderProductData.setBaseCoupon(productData.getBaseCoupon());
                        orderProductData.setBaseDiscount(productData.getBaseDiscount());
                        orderProductData.setStatus(productData.getStatus());
                        orderProductData.setWeight(productData.getWeight());
                        orderProductData.setWeightUnit(productData.getWeightUnit());
                        orderProductData.setTimePrice(productData.getTimePrice());
                        orderProductData.setBasePrice(productData.getBasePrice());
                        orderProductData.setIsPickProduct(productData.getIsPickProduct());
                        orderProductData.setCancelReasonId(productData.getCancelReasonId());
                        orderProductData.setCancelReasonText(productData.getCancelReasonText());
                        break;
                    }
                }
            }
            switch (actionType) {
                case SocketAction4Android.ACTION_OPERATOR_COUPON:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_DISCOUNT:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_GIVE:
                    //拆分赠菜订单
                    splitGiveProducts(orderInfoData, newGiftDetailDatas);
                    break;
                case SocketAction4Android.ACTION_EAT_OPERATOR_RETURN:
                    //退菜并打印
                    printCancelDetails(orderInfoData, drawBackDatas, printType);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_WEIGHT:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                case SocketAction4Android.ACTION_OPERATOR_PRODUCT_PRICE:
                    updateOrderInfo(orderInfoData, null, null);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 保存订单，备注为空
     *
     * @param orderInfoData   基本订单信息包含计算数据
     * @param orderDetailData 菜品详单
     */
    public void addOrderDetails(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailData, StaffAccountData staffAccountData,
                                WorkRecordData workRecordData) {
        checkoutCashOrder(orderInfoData, orderDetailData, staffAccountData, workRecordData, "");
    }


    /**
     * 保存订单及菜品详单
     *
     * @param orderInfoData
     * @param orderDetailData
     */
    public void addOrderDetailsWithRemark(OrderInfoData orderInfoData, ArrayList<OrderDetailData> orderDetailData, StaffAccountData staffAccountData,
                                          WorkRecordData workRecordData, String remark) {
        // With no lines, nothing is stored, not even the order itself.
        if (orderDetailData == null || orderDetailData.size() <= 0) {
            return;
        }
        //保存订单
        orderInfoData.setOrderCount(1);
        // The rounding settings are copied at creation, so later setting changes do not alter this
        // order.
        orderInfoData.setProductDiscountBase(MainApplication.getSettingData().getProductDiscountBase());//记录当前的抹零配置
        orderInfoData.setOrderDiscountBase(MainApplication.getSettingData().getOrderDiscountBase());
        orderInfoData.setWorkRecordId(workRecordData != null ? workRecordData.get_id() : 0);


        // The plus methods add to whatever totals the order already carries rather than replacing
        // them.
        orderInfoData.plusProductCount(OrderInfoData.getAllCount(orderDetailData));
        orderInfoData.plusProductAmount(OrderInfoData.getAllAmountWithoutPrivilege(orderDetailData));
        orderInfoData.plusProductCouponAmount(OrderInfoData.getAllCouponAmount(orderDetailData));
        orderInfoData.plusProductDiscountAmount(OrderInfoData.getAllDiscountAmount(orderDetailData));

        if (staffAccountData != null) {
            orderInfoData.setUserId(staffAccountData.get_id());
        }
        // The order row is added before its detail lines are saved.
        app.getOrderInfoDao().addData(orderInfoData, false);
        saveOrderDetails(orderInfoData, null, orderDetailData, true);
    }


    /**
     * 现金单结账过程，设置用户id，付款记录等
     *
     * @param orderInfoData
     * @param staffAccountData
     * @param workRecordData
     */
    public void checkoutByCash(OrderInfoData orderInfoData, StaffAccountData staffAccountData, WorkRecordData workRecordData, String remark) {
        //处理支付记录
        OrderTradeData tradeData = new OrderTradeData();//支付集合对象
        if (staffAccountData != null) {
            tradeData.setUserId(staffAccountData.get_id());
            tradeData.setUserName(staffAccountData.getRealName());
        }
        long workRecordId = workRecordData != null ? workRecordData.get_id() : 0;
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        orderInfoDatas.add(orderInfoData);
        // Totals are recomputed after prepareOrdersForPayment, so they come from the lines as that
        // call leaves them.
        applyPriceSettings(orderInfoDatas, null, "cash");
        //刷新金额
        orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
        orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
        orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

		/*保存支付数据*/
        tradeData.setWorkRecordId(workRecordId);

        tradeData.setModuleKey(orderInfoData.getModuleKey());

        tradeData.setOrderCouponType(1);
        tradeData.setOrderDiscount("1");
        tradeData.plusProductCount(orderInfoData.getProductCount());

        tradeData.setServerAmount(orderInfoData.getServerAmount());
        tradeData.setFreight(orderInfoData.getFreight());
        tradeData.setTips(orderInfoData.getTips());
        tradeData.setBookingAmount(orderInfoData.getBookingAmount());
        tradeData.setPackageAmount(orderInfoData.getPackageAmount());
        // Real product amount equals product minus discount minus coupon. For example, 100 − 10 −
        // 5 = 85.
        tradeData.setProductRealAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount()).
                        subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))
        ));

        // Adds service, tips, booking, freight and package to the real product amount, for example
        // 85 + 6 + 2 (package) = 93. The same value is used as payable, income and received, so no
        // change is recorded.
        String amount = FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductAmount()).subtract(
                        FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductDiscountAmount()))
                        .subtract(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getProductCouponAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getServerAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getTips()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getBookingAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getFreight()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderInfoData.getPackageAmount())));
        tradeData.setPayableAmount(amount);
        tradeData.setIncomeAmount(amount);
        tradeData.setReceiveAmount(amount);
        tradeData.setPayTypeList("cash");
        tradeData.setTradeStatus(1);
        tradeData.setPayStatus(3);
        // The trade is inserted before its _id is read for the order and for the detail row.
        app.getOrderTradeDao().addData(tradeData);
        orderInfoData.setTradeId(tradeData.get_id());
        orderInfoData.setOrderTradeData(tradeData);
        orderInfoData.setPayStatus(3);

        OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
        orderTradeDetailData.setTradeId(tradeData.get_id());
        if (staffAccountData != null) {
            orderTradeDetailData.setUserId(staffAccountData.get_id());
        }
        orderTradeDetailData.setMemberId(orderInfoData.getMemberId());
        orderTradeDetailData.setModuleKey(orderInfoData.getModuleKey());
        orderTradeDetailData.setCashType(1);
        orderTradeDetailData.setPayType("cash");
        // There is a single cash detail row for the full income amount.
        orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(tradeData.getIncomeAmount())));
        orderTradeDetailData.setRemark(tradeData.getRemark());
        orderTradeDetailData.setStatus(1);
        app.getOrderTradeDetailDao().addData(orderTradeDetailData);
        ArrayList<OrderTradeDetailData> tradeDetailDatas = new ArrayList<>();
        tradeDetailDatas.add(orderTradeDetailData);
        tradeData.setOrderTradeDetailDatas(tradeDetailDatas);
        orderInfoData.setOrderTradeData(tradeData);
        // This runs after the trade is attached and before the order update, so its effect on the
        // order is saved.
        distributeOrderDiscount(tradeData, orderInfoData);
        app.getOrderInfoDao().update(orderInfoData);
    }



    /**
     * Each product is written to the database and to the in-memory map, followed by one
     * notification at the end.
     */
    public void setProductStatus(ArrayList<ProductData> productDatas, int status) {
        synchronized (this) {
            for (ProductData productData : productDatas) {
                productData.setStatus(status);
                app.getProductDao().update(productData);
                app.getProductDataMap().put(productData.get_id(), productData);
            }
            app.refreshCurrentFragment();
        }
    }


    public void setProductBaseCoupon(ArrayList<ProductData> productDatas, String baseCoupon) {
        synchronized (this) {

            BigDecimal newPrice = FrameUtilBigDecimal.getBigDecimal(baseCoupon);
            for (ProductData productData : productDatas) {
                // The stored coupon is capped at the discounted price, min(baseCoupon,
                // baseDiscount × basePrice). For example, price 20 with discount 0.8 gives 16: a
                // coupon of 18 is stored as 16, and a coupon of 10 stays 10.
                BigDecimal oldPrice = FrameUtilBigDecimal.getBigDecimal(productData.getBaseDiscount()).multiply(FrameUtilBigDecimal.
                        getBigDecimal(productData.getBasePrice()));
                oldPrice = newPrice.compareTo(oldPrice) <= 0 ? newPrice : oldPrice;
                productData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(oldPrice));
                app.getProductDao().update(productData);
                app.getProductDataMap().put(productData.get_id(), productData);
            }
            app.refreshCurrentFragment();
        }

    }



    // Fills a work record with order, refund, payment and recharge figures for a duty period,
    // either by work record id or, when it is 0, by the record's start and end time.
    public void fillWorkRecordData(WorkRecordData workRecordData, WorkRecordDetailData outData,
                                   WorkRecordDetailData eatInData, WorkRecordDetailData takeOutData,
                                   WorkRecordDetailData selfTakeData, WorkRecordDetailData orderData, HashMap<String, PayTypeAmount> outMap,
                                   HashMap<String, PayTypeAmount> eatInMap, HashMap<String, PayTypeAmount> takeOutMap,
                                   HashMap<String, PayTypeAmount> selfTakeMap, HashMap<String, PayTypeAmount> orderMap,
                                   HashMap<String, PayTypeAmount> rechargeOtherMap, long workRecordId,
                                   ArrayList<OrderDetailData> orderDetailDatas)
    {
        // Every total on workRecordData and the detail objects is added to, never reset, so each
        // call needs fresh objects. A second call on the same ones would double the figures. The
        // order list is attached here while still empty and is filled as trades are read below.
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        workRecordData.setOrderInfoDataArrayList(orderInfoDatas);
        // outData is the overall bucket. Every refund and status-1 trade that is not "kill" adds
        // to it, whatever its module key, before any per-module bucket is touched.
        outData.setModuleKey("%");
        eatInData.setModuleKey("eatIn");
        takeOutData.setModuleKey("takeOut");
        selfTakeData.setModuleKey("selfTake");
        orderData.setModuleKey("appoint");
        List<OrderRefundData> orderRefundDatas;
        // A workRecordId of 0 means the period is found by the record's start and end time. Any
        // other value selects rows by work record id and ignores the times.
        if (workRecordId != 0)
        {
            orderRefundDatas = app.getOrderRefundDao().getAllRefundDataDuringDutyByWorkRecordId(workRecordId);
        } else
        {
            orderRefundDatas = app.getOrderRefundDao().
                    getAllRefundDataDuringDutyByTime(workRecordData.getStartTime(), workRecordData.getEndTime());
        }
        for (OrderRefundData refundData : orderRefundDatas)
        {
            // This default has to run before the equals checks below. A null module key would
            // otherwise throw, and such refunds are counted as eatIn.
            if (refundData.getModuleKey() == null)
            {
                refundData.setModuleKey("eatIn");
            }
            // A missing privilege refund fee becomes zero so the subtraction below always has two
            // operands.
            if (refundData.getPrivilegeRefundFee() == null)
            {
                refundData.setPrivilegeRefundFee(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.BIG_DECIMAL_ZERO));
            }
            // "kill" refunds are left out of every cancel total, including the overall one.
            if (refundData.getModuleKey().equals("kill"))
            {
                continue;
            }
            // The net cancel amount is refund fee minus privilege refund fee, for example 50.00 -
            // 5.00 = 45.00. Refunds with "member" or any unlisted key add to this overall total
            // only.
            outData.plusCancelAmount(FrameUtilBigDecimal.
                    bigDecimal2String_2(FrameUtilBigDecimal.
                            getBigDecimal(refundData.getRefundFee())
                            .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
            switch (refundData.getModuleKey())
            {
                case "eatIn":
                    eatInData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "takeOut":
                    takeOutData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "selfTake":
                    selfTakeData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "appoint":
                    orderData.plusCancelAmount(FrameUtilBigDecimal.
                            bigDecimal2String_2(FrameUtilBigDecimal.
                                    getBigDecimal(refundData.getRefundFee())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(refundData.getPrivilegeRefundFee()))));
                    break;
                case "member":
                    break;
            }
        }
        List<OrderTradeData> orderTradeDatas;
        if (workRecordId != 0)
        {
            orderTradeDatas = app.getOrderTradeDao().getDataByWorkRecordId(workRecordId);
        } else
        {
            orderTradeDatas = app.getOrderTradeDao().
                    getDataOnDuty(workRecordData.getStartTime(), workRecordData.getEndTime());
        }
        for (OrderTradeData orderTradeData : orderTradeDatas)
        {
            // Trades get no default module key the way refunds do, so a trade with a null key
            // throws here.
            if (orderTradeData.getModuleKey().equals("kill"))
            {
                continue;
            }
            // Member trades carry no orders and skip all order figures. They still reach the
            // payment loop below, where they count as recharges.
            if (!orderTradeData.getModuleKey().equals("member"))
            {
                // A trade's orders are attached to the record whatever its status. Only status-1
                // trades add to counts and amounts.
                ArrayList<OrderInfoData> allOrderInfoDatas = app.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
                orderInfoDatas.addAll(allOrderInfoDatas);
                if (allOrderInfoDatas.size() > 0)
                {
                    for (OrderInfoData orderInfoData : allOrderInfoDatas)
                    {
                        // Each order gets its real details and a link back to its trade. The gift
                        // and discount figures below read these details.
                        orderInfoData.setOrderDetailDatas(
                                app.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                        orderInfoData.setOrderTradeData(orderTradeData);
                    }
                }
                // Open table count, people count and all order figures come only from status-1
                // trades.
                if (orderTradeData.getTradeStatus() == 1)
                {
                    workRecordData.plusOpenTableCount();
                    // Gift and card coupon amounts start at zero for each trade, so one trade's
                    // values never carry into the next.
                    BigDecimal giftAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

                    BigDecimal realCouponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    if (allOrderInfoDatas.size() > 0)
                    {
                        for (OrderInfoData allOrderInfoData : allOrderInfoDatas)
                        {
                            workRecordData.plusEatPeopleCount(allOrderInfoData.getPeopleCount());
                            ArrayList<OrderDetailData> orderDetailInfoDatas = allOrderInfoData.getOrderDetailDatas();
                            giftAmount = giftAmount.add(OrderInfoData.getAllGiftAmount(orderDetailInfoDatas));
                            // When orderDetailDatas is null, the per-product summary at the end is
                            // skipped. The details are still used for the figures here.
                            if (orderDetailDatas != null)
                            {
                                orderDetailDatas.addAll(orderDetailInfoDatas);
                            }
                            String cardCouponPrivilegeJsonStr = allOrderInfoData.getCouponCardInfo();
                            // The coupon card info must not be null, because only empty is
                            // checked. An empty string means the order has no card privileges and
                            // adds no card coupon amount.
                            if (!cardCouponPrivilegeJsonStr.isEmpty())
                            {
                                BigDecimal couponAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                // The discount is kept as a percentage starting at 100. Each card
                                // discount multiplies it and is rounded to 2 places, for example
                                // 100 × 90 / 100 = 90.00, then 90.00 × 80 / 100 = 72.00.
                                BigDecimal discountAmount = FrameUtilBigDecimal.getBigDecimal("100");
                                BigDecimal cardProductDiscountAmount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                BigDecimal discountBase = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                // The base for the card discount is the order's discountable
                                // amount with privileges, summed over its real details.
                                discountBase = discountBase.add(
                                        OrderInfoData.getAllCanDiscountAmountWithPrivilege(orderDetailInfoDatas));
                                CouponCardInfo couponCardInfo = JSON.parseObject(cardCouponPrivilegeJsonStr, CouponCardInfo.class);
                                // If parsing yields null, coupon and product amounts stay zero and
                                // the percentage stays 100, which gives a rate of 1.00 below.
                                if (couponCardInfo != null)
                                {
                                    // All three lists are looped over without a null check, so the
                                    // JSON must provide each of them.
                                    List<String> cardProducts = couponCardInfo.getCardProduct();
                                    List<String> cardCouponPrivileges = couponCardInfo.getCardCouponPrivilege();
                                    List<String> cardDiscounts = couponCardInfo.getCardDiscount();
                                    // Coupon privileges and card product amounts are added up as
                                    // money. Card discounts are multiplied, not added.
                                    for (String privilege : cardCouponPrivileges)
                                    {
                                        couponAmount = couponAmount.add(FrameUtilBigDecimal.getBigDecimal(privilege));
                                    }
                                    for (String product : cardProducts)
                                    {
                                        cardProductDiscountAmount = cardProductDiscountAmount.add(
                                                FrameUtilBigDecimal.getBigDecimal(product));
                                    }
                                    for (String cardDiscount : cardDiscounts)
                                    {
                                        discountAmount = discountAmount.multiply(FrameUtilBigDecimal.getBigDecimal(cardDiscount))
                                                .divide(FrameUtilBigDecimal.getBigDecimal("100"),
                                                        2, BigDecimal.ROUND_HALF_UP);
                                    }
                                }
                                // The percentage becomes a rate before it is passed on, so 72.00
                                // becomes 0.72. The coupon and card product amounts are then added
                                // to the result.
                                realCouponAmount = OrderInfoData.
                                        calculateOrderDiscountAmountByOrderDiscountBase(null, discountBase,
                                                discountAmount.divide(FrameUtilBigDecimal.getBigDecimal("100"),
                                                        2, BigDecimal.ROUND_HALF_UP))
                                        .add(couponAmount).add(cardProductDiscountAmount);
                            }
                        }
                    }
                    // Order amount and order count go into the overall bucket for every status-1
                    // non-member trade. A module key that matches no case below counts in the
                    // total only.
                    outData.plusOrderAmount(getTotalAmount(orderTradeData));
                    outData.plusOrderCount();
                    // Trades with order coupon type 2 add nothing to the coupon or discount
                    // figures.
                    if (orderTradeData.getOrderCouponType() != 2)
                    {
                        outData.plusCouponAmount(orderTradeData.getPrivilege());
                        // Each count only goes up when its amount is above zero. A count is
                        // therefore the number of trades that had that item, not the number of
                        // trades.
                        if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        {
                            outData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                            outData.plusOnlyCouponCount();
                        }
                        if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                        {
                            outData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                            outData.plusOnlyDiscountCount();
                        }
                    }
                    if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusGiftAmount(giftAmount);
                        outData.plusGiftCount();
                    }
                    if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusRealCouponAmount(realCouponAmount);
                        outData.plusRealCouponCount();
                    }
                    if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                            compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        outData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                        outData.plusServerCount();
                    }
                    if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                            compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                    {
                        // The zero amount is passed on as the stored string, while the other
                        // amounts go through getBigDecimal.
                        outData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                        outData.plusZeroCount();
                    }
                    // Each case repeats the overall block above for one module bucket. A change to
                    // one block has to be made in all five, or the module totals will no longer
                    // add up to the overall total.
                    switch (orderTradeData.getModuleKey())
                    {
                        case "eatIn":
                            eatInData.plusOrderAmount(getTotalAmount(orderTradeData));
                            eatInData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                eatInData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    eatInData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    eatInData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    eatInData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    eatInData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusGiftAmount(giftAmount);
                                eatInData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusRealCouponAmount(realCouponAmount);
                                eatInData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                eatInData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                eatInData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                eatInData.plusZeroCount();
                            }
                            break;
                        case "takeOut":
                            takeOutData.plusOrderAmount(getTotalAmount(orderTradeData));
                            takeOutData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                takeOutData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    takeOutData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    takeOutData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    takeOutData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    takeOutData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusGiftAmount(giftAmount);
                                takeOutData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusRealCouponAmount(realCouponAmount);
                                takeOutData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                takeOutData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                takeOutData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                takeOutData.plusZeroCount();
                            }
                            break;
                        case "selfTake":
                            selfTakeData.plusOrderAmount(getTotalAmount(orderTradeData));
                            selfTakeData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                selfTakeData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    selfTakeData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    selfTakeData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    selfTakeData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    selfTakeData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusGiftAmount(giftAmount);
                                selfTakeData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusRealCouponAmount(realCouponAmount);
                                selfTakeData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                selfTakeData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                selfTakeData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                selfTakeData.plusZeroCount();
                            }
                            break;
                        case "appoint":
                            orderData.plusOrderAmount(getTotalAmount(orderTradeData));
                            orderData.plusOrderCount();
                            if (orderTradeData.getOrderCouponType() != 2)
                            {
                                orderData.plusCouponAmount(orderTradeData.getPrivilege());
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    orderData.plusOnlyCouponAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderCouponAmount()));
                                    orderData.plusOnlyCouponCount();
                                }
                                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()).
                                        compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                                {
                                    orderData.plusOnlyDiscountAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderDiscountAmount()));
                                    orderData.plusOnlyDiscountCount();
                                }
                            }
                            if (giftAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusGiftAmount(giftAmount);
                                orderData.plusGiftCount();
                            }
                            if (realCouponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusRealCouponAmount(realCouponAmount);
                                orderData.plusRealCouponCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusServiceAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()));
                                orderData.plusServerCount();
                            }
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getOrderZeroAmount()).
                                    compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0)
                            {
                                orderData.plusZeroAmount(orderTradeData.getOrderZeroAmount());
                                orderData.plusZeroCount();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Payment details are read for every non-"kill" trade, including trades whose status
            // is not 1 and member trades.
            List<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().
                    findDataByTradeId(orderTradeData.get_id());
            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas)
            {
                // The bucket is chosen by the trade's module key, not by anything on the payment
                // detail. Cash payments also add to the record's per-module cash total.
                switch (orderTradeData.getModuleKey())
                {
                    case "eatIn":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, eatInData, outData, eatInMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusEatInCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "takeOut":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, takeOutData, outData, takeOutMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusTakeOutCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "selfTake":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, selfTakeData, outData, selfTakeMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusSelfTakeCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "appoint":
                        accumulatePayment(orderTradeDetailData,
                                workRecordData, orderData, outData, orderMap, outMap);
                        if (orderTradeDetailData.getPayType().equals("cash"))
                        {
                            workRecordData.plusBookCashAmount(orderTradeDetailData.getAmount());
                        }
                        break;
                    case "member":
                        // The recharge count goes up once per payment detail. A recharge paid in
                        // two ways therefore counts twice.
                        workRecordData.plusRechargeCount();
                        switch (orderTradeDetailData.getPayType())
                        {
                            case "cash":
                                workRecordData.plusRechargeCashAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeCashCount();
                                break;
                            case "union":
                                workRecordData.plusRechargeUnionAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeUnionCount();
                                break;
                            case "wx":
                                workRecordData.plusRechargeWxAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeWxCount();
                                break;
                            case "alipay":
                                workRecordData.plusRechargeALiAmount(orderTradeDetailData.getAmount());
                                workRecordData.plusRechargeAliCount();
                                break;
                            // Any other pay type always adds to the other-recharge total. A
                            // per-type entry is kept only when a map was passed: the first payment
                            // of a type makes an entry with count 1, and later ones add their
                            // amount and raise its count.
                            default:
                                workRecordData.plusRechargeOtherAmount(orderTradeDetailData.getAmount());
                                if (rechargeOtherMap != null)
                                {
                                    if (rechargeOtherMap.containsKey(orderTradeDetailData.getPayType()))
                                    {
                                        PayTypeAmount payTypeAmount = rechargeOtherMap.get(orderTradeDetailData.getPayType());
                                        payTypeAmount.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.
                                                getBigDecimal(payTypeAmount.getAmount()).add(FrameUtilBigDecimal.
                                                        getBigDecimal(orderTradeDetailData.getAmount()))));
                                        payTypeAmount.plusCount();
                                    } else
                                    {
                                        PayTypeAmount payTypeAmount = new PayTypeAmount();
                                        payTypeAmount.setType(orderTradeDetailData.getPayType());
                                        payTypeAmount.setAmount(orderTradeDetailData.getAmount());
                                        payTypeAmount.setCount(1);
                                        rechargeOtherMap.put(orderTradeDetailData.getPayType(), payTypeAmount);
                                    }
                                }
                                break;
                        }
                        break;
                    // Credit payments only add amounts per pay type. They keep no counts and no
                    // per-type breakdown for other types.
                    case "credit":
                        switch (orderTradeDetailData.getPayType())
                        {
                            case "cash":
                                workRecordData.plusCreditCashAmount(orderTradeDetailData.getAmount());
                                break;
                            case "union":
                                workRecordData.plusCreditUnionAmount(orderTradeDetailData.getAmount());
                                break;
                            case "wx":
                                workRecordData.plusCreditWxpayAmount(orderTradeDetailData.getAmount());
                                break;
                            case "alipay":
                                workRecordData.plusCreditAliAmount(orderTradeDetailData.getAmount());
                                break;
                            default:
                                workRecordData.plusCreditOtherAmount(orderTradeDetailData.getAmount());
                                break;
                        }
                        break;
                    case "kill":
                    default:
                        break;
                }
            }
            // This runs once per trade, so the list and its JSON are rebuilt each time and the
            // last run gives the final result. If there are no trades, neither value is set.
            workRecordData.setRechargePayTypeAmounts(toPayTypeList(rechargeOtherMap));
            workRecordData.setRechargeOtherDetail(JSON.toJSONString(workRecordData.getRechargePayTypeAmounts()));
        }
        if (orderDetailDatas != null && orderDetailDatas.size() > 0)
        {
            // Merge order details by product name and sort them by count, highest first
            HashMap<String, OrderDetailData> giftMap = new HashMap<>();
            for (OrderDetailData gift : orderDetailDatas)
            {
                // Details with a count of zero or less are left out of the product summary.
                if (gift.getCount() > 0)
                {
                    try
                    {
                        // Merging works on a clone, so the totals below change a copy and not the
                        // detail objects attached to the orders.
                        OrderDetailData orderDetailData = gift.clone();
                        // Details are merged by product name alone. Different entries with the
                        // same name become one line.
                        if (giftMap.containsKey(orderDetailData.getProductName()))
                        {
                            giftMap.get(orderDetailData.getProductName()).plusCount(orderDetailData.getCount());
                            // Each detail's total is its true amount minus its order discount, for
                            // example 30.00 - 3.00 = 27.00.
                            giftMap.get(orderDetailData.getProductName()).plusTotalAmount(FrameUtilBigDecimal.
                                    getBigDecimal(orderDetailData.getTrueAmount())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
                            giftMap.get(orderDetailData.getProductName()).plusTrueAmount(orderDetailData.getTrueAmount());
                            giftMap.get(orderDetailData.getProductName()).plusOrderDicountAmount(orderDetailData.getOrderDiscountAmount());
                        } else
                        {
                            orderDetailData.plusTotalAmount(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getTrueAmount())
                                    .subtract(FrameUtilBigDecimal.getBigDecimal(orderDetailData.getOrderDiscountAmount())));
                            giftMap.put(orderDetailData.getProductName(), orderDetailData);
                        }
                    } catch (CloneNotSupportedException e)
                    {
                        // A detail that cannot be cloned is dropped from the summary, and only a
                        // stack trace is printed.
                        e.printStackTrace();
                    }
                }
            }
            // The caller's list is cleared and refilled in place, so the caller's reference now
            // holds the merged summary.
            orderDetailDatas.clear();
            orderDetailDatas.addAll(giftMap.values());
            // The summary is sorted by count, highest first. Products with equal counts come in
            // HashMap order, which is not fixed.
            Collections.sort(orderDetailDatas, (o1, o2) -> Integer.compare(o2.getCount(), o1.getCount()));
        }
        // Recharge income is the sum of the five recharge totals. It is added only after every
        // trade has been read, so it covers the whole period.
        workRecordData.plusRechargeIncome(workRecordData.getRechargeCashAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeUnionAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeWxpayAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeAliAmount());
        workRecordData.plusRechargeIncome(workRecordData.getRechargeOtherAmount());
        // Credit back is the sum of the five credit totals, added once after all trades are read.
        workRecordData.plusCreditBack(workRecordData.getCreditCashAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditUnionAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditWxpayAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditAliAmount());
        workRecordData.plusCreditBack(workRecordData.getCreditOtherAmount());
    }



    //region 金额计算

    //获取总金额：商品价格 + 邮费 + 包装费 + 服务费 + 小费 + 预订金
    private String getTotalAmount(OrderTradeData orderTradeData) {

        // This sums six fields, each read through getBigDecimal, and formats the total with
        // bigDecimal2String_2. For example, 100 + 5 + 2 + 10 + 0 + 20 gives 137 before formatting.
        return FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount())
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getFreight()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getPackageAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getServerAmount()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getTips()))
                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeData.getBookingAmount()))
        );

    }


    //计算多种支付方式金额
    private void accumulatePayment(OrderTradeDetailData orderTradeDetailData,
                                   WorkRecordData shiftRecordData,
                                   WorkRecordDetailData shiftRecordDetail,
                                   WorkRecordDetailData totalRecordDetail,
                                   HashMap<String, PayTypeAmount> shiftPayTypeAmount,
                                   HashMap<String, PayTypeAmount> totalPayTypeAmount) {
        // Every payment is counted twice, once in the shift detail and once in the overall detail,
        // so the two stay in step.
        switch (orderTradeDetailData.getPayType()) {
            case "cash":
                shiftRecordDetail.plusCashAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusCashAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusCashCount();
                totalRecordDetail.plusCashCount();
                break;
            case "union":
                shiftRecordDetail.plusUnionAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusUnionAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusUnionCount();
                totalRecordDetail.plusUnionCount();
                break;
            case "free":
                shiftRecordDetail.plusFreeAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusFreeAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusFreeCount();
                totalRecordDetail.plusFreeCount();
                break;
            // Wallet and points payments share the same member amount and member count.
            case "member_wallet":
            case "member_point":
                shiftRecordDetail.plusMemberAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusMemberAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusMemberCount();
                totalRecordDetail.plusMemberCount();
                break;
            case "credit":
                shiftRecordDetail.plusCreditAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusCreditAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusCreditCount();
                totalRecordDetail.plusCreditCount();
                break;
            case "wx":
                shiftRecordDetail.plusWxAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusWxAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusWxCount();
                totalRecordDetail.plusWxCount();
                break;
            case "alipay":
                shiftRecordDetail.plusAlipayAmount(orderTradeDetailData.getAmount());
                totalRecordDetail.plusAlipayAmount(orderTradeDetailData.getAmount());

                shiftRecordDetail.plusAliCount();
                totalRecordDetail.plusAliCount();
                break;
            // Any pay type not named above is tallied in the per-type maps instead of the fixed
            // fields.
            default:
                accumulatePayTypeAmount(shiftPayTypeAmount, totalPayTypeAmount, orderTradeDetailData);
                break;
        }
    }


    //多种支付方式金额累计
    private void accumulatePayTypeAmount(HashMap<String, PayTypeAmount> shiftPayTypeAmount,
                                         HashMap<String, PayTypeAmount> totalPayTypeAmount,
                                         OrderTradeDetailData orderTradeDetailData) {

        //记录班次信息
        if (shiftPayTypeAmount != null) {

            if (shiftPayTypeAmount.containsKey(orderTradeDetailData.getPayType())) {

                PayTypeAmount amountBean = shiftPayTypeAmount.get(orderTradeDetailData.getPayType());
                amountBean.setAmount(
                        FrameUtilBigDecimal.bigDecimal2String_2(
                                FrameUtilBigDecimal.getBigDecimal(amountBean.getAmount())
                                        .add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()))
                        )
                );
                amountBean.plusCount();

            } else {

                // The first payment of a type stores its amount string unchanged with count 1.
                // Later payments are summed through BigDecimal and reformatted, so "12.5" followed
                // by "3" becomes the reformatted sum of 15.5.
                PayTypeAmount amountBean = new PayTypeAmount();
                amountBean.setType(orderTradeDetailData.getPayType());
                amountBean.setAmount(orderTradeDetailData.getAmount());
                amountBean.setCount(1);
                shiftPayTypeAmount.put(orderTradeDetailData.getPayType(), amountBean);

            }

        }

        //记录总信息
        if (totalPayTypeAmount.containsKey(orderTradeDetailData.getPayType())) {

            PayTypeAmount amountBean = totalPayTypeAmount.get(orderTradeDetailData.getPayType());
            amountBean.setAmount(
                    FrameUtilBigDecimal.bigDecimal2String_2(
                            FrameUtilBigDecimal.getBigDecimal(amountBean.getAmount())
                                    .add(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()))
                    )
            );
            amountBean.plusCount();

        } else {

            // The same first-entry rule applies to the overall map: the amount is stored as given,
            // with count 1.
            PayTypeAmount amountBean = new PayTypeAmount();
            amountBean.setType(orderTradeDetailData.getPayType());
            amountBean.setAmount(orderTradeDetailData.getAmount());
            amountBean.setCount(1);
            totalPayTypeAmount.put(orderTradeDetailData.getPayType(), amountBean);

        }

    }


    //endregion

    //region 创建订单

    public OrderDetailData createOrderDetail(ProductData productData, WeightProductData weightProductData, int count, String strFinalPrice) {

        // Defaults to applying the product's default properties and package children.
        return createOrderDetail(productData, weightProductData, count, strFinalPrice, true);
    }


    //点单
    public OrderDetailData createOrderDetail(ProductData productData, WeightProductData weightProductData, int count, String strFinalPrice, boolean isDefaultProperty) {

        //商品
        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);

        //商品默认属性
        if (isDefaultProperty) {


            orderDetailData.getPropertyDataList().addAll(productData.getDefaultProperties());
            // Default properties are indexed by property id, then by choose id. Two defaults with
            // the same property and choose id keep only the later one.
            for (OrderDetailPropertyData orderDetailPropertyItem : orderDetailData.getPropertyDataList()) {

                LongSparseArray<OrderDetailPropertyData> p;
                if (orderDetailData.getHashMapProperty().indexOfKey(orderDetailPropertyItem.getPropertyId()) < 0) {
                    p = new LongSparseArray<>();
                    orderDetailData.getHashMapProperty().put(orderDetailPropertyItem.getPropertyId(), p);
                } else {
                    p = orderDetailData.getHashMapProperty().get(orderDetailPropertyItem.getPropertyId());
                }

                p.put(orderDetailPropertyItem.getChooseId(), orderDetailPropertyItem);

            }

        }

        if (app.Q() != null) {
            orderDetailData.setUserId(app.Q().get_id());
        }
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductType(productData.getType());
        orderDetailData.setProductId(productData.get_id());
        orderDetailData.setCategoryId(productData.getCategoryId());
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setProductCode(productData.getCode());
        orderDetailData.setMakeType(productData.getMakeType());
        orderDetailData.setIsPackage(productData.getIsPackage());
        orderDetailData.setPackageType(productData.getPackageType());
        orderDetailData.setPoint(productData.getPoint());
        orderDetailData.setCount(count);
        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setRecommendType(productData.getRecommendType());
        orderDetailData.setStar(productData.getStar());
        orderDetailData.setCost(productData.getCost());

        // Product type decides where the base price comes from. Type 4 and type 8 read
        // weightProductData. If it is null, the base price is left unset.
        if (productData.getType() == 4) {

            if (weightProductData != null) {
                orderDetailData.setTimePrice(weightProductData.getTimePrice());
                orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
                orderDetailData.setWeight(weightProductData.getWeight());
                orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
                orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
            }

        } else if (productData.getType() == 8) {

            if (weightProductData != null) {
                orderDetailData.setWeightUnit(productData.getWeightUnit());
                orderDetailData.setBasePrice(productData.getBasePrice());
                // For type 8 the count comes from weightProductData and replaces the count
                // argument.
                orderDetailData.setCount(weightProductData.getCount());
            }

        } else {

            if (productData.getType() == 2) {
                // For type 2 the caller's final price is used instead of the catalog base price.
                orderDetailData.setBasePrice(strFinalPrice);
            } else {
                orderDetailData.setBasePrice(productData.getBasePrice());
            }

        }

        // These run after the base price and default properties are set, because both prices are
        // derived from the line's property and method data.
        orderDetailData.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                orderDetailData.calculatePropertyPrice()
        ));

        orderDetailData.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                orderDetailData.calculateMethodPrice()
        ));

        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(productData.getIsSelfGift());
        orderDetailData.setIsSelfDiscount(productData.getIsSelfDiscount());
        orderDetailData.setIsOrderDiscount(productData.getIsOrderDiscount());
        orderDetailData.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //套餐添加子项目
        //如果是默认属性
        if (isDefaultProperty) {

            // Package children are only generated together with default properties. When
            // isDefaultProperty is false, the caller must fill in the children.
            if (productData.getIsPackage() == CateTableData.TRUE) {

                for (PackageGroupData packageGroupData : productData.getGroupList()) {
                    for (PackageDetailData packageDetailData : packageGroupData.getDetailList()) {

                        // Only details in a type 1 group, or details with a minimum above zero,
                        // are pre-filled as children. All other package choices are left for the
                        // user to pick.
                        if (packageDetailData.getPackageGroupData().getType() == 1 || packageDetailData.getMin() > 0) {

                            ProductData packageProductData = packageDetailData.getDetailProduct();
                            if (packageProductData == null) {
                                continue;
                            }

                            OrderDetailData orderDetailDataPackageChild = new OrderDetailData();
                            orderDetailDataPackageChild.setProductData(packageProductData);
                            if (app.Q() != null) {
                                orderDetailDataPackageChild.setUserId(app.Q().get_id());
                            }
                            orderDetailDataPackageChild.setModuleKey("eatIn");
                            orderDetailDataPackageChild.setPriceTypeKey("general");
                            orderDetailDataPackageChild.setProductType(packageProductData.getType());
                            orderDetailDataPackageChild.setProductId(packageProductData.get_id());
                            orderDetailDataPackageChild.setCategoryId(packageProductData.getCategoryId());
                            orderDetailDataPackageChild.setProductMakeId(packageProductData.getProductMakeId());
                            orderDetailDataPackageChild.setProductName(packageProductData.getName());
                            orderDetailDataPackageChild.setProductCode(packageProductData.getCode());
                            orderDetailDataPackageChild.setMakeType(packageProductData.getMakeType());
                            orderDetailDataPackageChild.setIsPackage(packageProductData.getIsPackage());
                            // The package type is taken from the parent line, not from the child
                            // product.
                            orderDetailDataPackageChild.setPackageType(orderDetailData.getPackageType());
                            orderDetailDataPackageChild.setPoint(packageProductData.getPoint());
                            orderDetailDataPackageChild.setUnit(packageProductData.getUnit());
                            orderDetailDataPackageChild.setRecommendType(packageProductData.getRecommendType());
                            orderDetailDataPackageChild.setStar(packageProductData.getStar());
                            orderDetailDataPackageChild.setCost(packageProductData.getCost());
                            orderDetailDataPackageChild.setBasePrice(packageProductData.getBasePrice());
                            orderDetailDataPackageChild.setCouponType(1);
                            orderDetailDataPackageChild.setDiscountType(1);
                            orderDetailDataPackageChild.setIsSelfGift(packageProductData.getIsSelfGift());
                            // The discount flags come from the parent package product, not the
                            // child product, so children follow the package's discount rules.
                            orderDetailDataPackageChild.setIsSelfDiscount(productData.getIsSelfDiscount());
                            orderDetailDataPackageChild.setIsOrderDiscount(productData.getIsOrderDiscount());
                            orderDetailDataPackageChild.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
                            orderDetailDataPackageChild.setOrderMethod(3);
                            orderDetailDataPackageChild.setDeliverCount(0);
                            orderDetailDataPackageChild.setApplyCancelCount(0);
                            orderDetailDataPackageChild.setCancelCount(0);
                            orderDetailDataPackageChild.setRemindCount(0);
                            orderDetailDataPackageChild.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                            orderDetailDataPackageChild.setStatus(4);
                            // Children point back to the parent through the parent's product id.
                            orderDetailDataPackageChild.setPackageId(orderDetailData.getProductId());

                            if (packageDetailData.getPackageGroupData().getType() == 1) {
                                orderDetailDataPackageChild.setCount(packageDetailData.getCount());
                            } else {
                                orderDetailDataPackageChild.setCount(packageDetailData.getCount());
                                // This writes the minimum back onto the package detail, so the
                                // catalog object passed in is changed as a side effect.
                                packageDetailData.setSelCount(packageDetailData.getMin());
                            }

                            int iMin = packageDetailData.getMin();
                            // A detail with min 0 only gets this far when its group type is 1. It
                            // still adds one child line.
                            if (iMin == 0) {
                                iMin = 1;
                            }

                            OrderDetailData orderDetailDataPackage = null;
                            // Each default quantity of a package item becomes its own child line.
                            // Copy 0 is the child built above, and later copies are clones. Each
                            // clone gets new property and method containers, so a change to one
                            // copy's properties does not reach the others. For example, min 3
                            // gives three children keyed "group_product_1", "group_product_2" and
                            // "group_product_3".
                            for (int i = 0; i < iMin; i++) {

                                if (i == 0) {
                                    orderDetailDataPackage = orderDetailDataPackageChild;
                                } else {
                                    try {
                                        orderDetailDataPackage = orderDetailDataPackageChild.clone();
                                        orderDetailDataPackage.setHashMapMethod(new LongSparseArray<>());
                                        orderDetailDataPackage.setHashMapProperty(new LongSparseArray<>());
                                        orderDetailDataPackage.setPropertyDataList(new ArrayList<>());
                                        orderDetailDataPackage.setMethodDataList(new ArrayList<>());
                                    } catch (CloneNotSupportedException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // The list is emptied before refilling, so each copy holds the
                                // package product's default properties exactly once.
                                orderDetailDataPackage.getPropertyDataList().clear();
                                orderDetailDataPackage.getPropertyDataList().addAll(packageProductData.getDefaultProperties());

                                for (OrderDetailPropertyData orderDetailPropertyItem : orderDetailDataPackage.getPropertyDataList()) {

                                    LongSparseArray<OrderDetailPropertyData> p;
                                    if (orderDetailDataPackage.getHashMapProperty().indexOfKey(orderDetailPropertyItem.getPropertyId()) < 0) {
                                        p = new LongSparseArray<>();
                                        orderDetailDataPackage.getHashMapProperty().put(orderDetailPropertyItem.getPropertyId(), p);
                                    } else {
                                        p = orderDetailDataPackage.getHashMapProperty().get(orderDetailPropertyItem.getPropertyId());
                                    }

                                    p.put(orderDetailPropertyItem.getChooseId(), orderDetailPropertyItem);

                                }

                                orderDetailDataPackage.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailDataPackage.calculatePropertyPrice()
                                ));
                                orderDetailDataPackage.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailDataPackage.calculateMethodPrice()
                                ));

                                // Each child's property surcharge is multiplied by its count and
                                // added to the parent's package price, but only when the result is
                                // above zero. For example, property price 1.50 and count 2 add
                                // 3.00.
                                BigDecimal bigDecimalProperty = FrameUtilBigDecimal.getBigDecimal(orderDetailDataPackage.getPropertyPrice())
                                        .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailDataPackage.getCount())));
                                if (bigDecimalProperty.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                    orderDetailData.plusPackagePrice(bigDecimalProperty);
                                }

                                //套餐组加单价
                                if (!packageDetailData.getAddPrice().isEmpty() && !packageDetailData.getAddPrice().equals("0.00")) {
                                    if (packageDetailData.getPackageGroupData().getType() != 1) {
                                        orderDetailData.plusPackagePrice(FrameUtilBigDecimal.getBigDecimal(packageDetailData.getAddPrice()));
                                    }
                                }

                                // The key suffix is 1-based (i + 1), so keys stay distinct when
                                // the same product appears several times in one group.
                                orderDetailData.getHashMapChildren().put(packageDetailData.getGroupId() + "_" + packageDetailData.getProductId() + "_" + (i + 1), orderDetailDataPackage);
                                orderDetailData.getOrderDetailDatas().add(orderDetailDataPackage);

                            }

                        }

                    }

                }

            }

        }


        return orderDetailData;

    }


    //自定义商品
    public OrderDetailData createCustomOrderDetail(String strName, String strPrice, long lProductMenuId, boolean isDiscount, String strRemark, WeightProductData weightProductData) {

        /*
            description : 创建一个自定义菜品
            param :
                strName String 自定义菜品名称
                strPrice String 自定义菜品价格
                strRemark String 备注
            return ：
                OrderDetailData 自定义菜品信息
        */
        ProductData productData = new ProductData();
        productData.setName(strName);
        productData.setBasePrice(strPrice);
        productData.setBaseDiscount("1");
        productData.setBaseCoupon("0");
        productData.setProductMakeId(lProductMenuId);
        productData.setUnit(app.getString(R.string.label_ge));

        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);
        orderDetailData.setRemark(strRemark);

        // This assumes app.Q() returns non-null here. createOrderDetail checks it first.
        orderDetailData.setUserId(app.Q().get_id());
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setIsPackage(CateTableData.FALSE);
        orderDetailData.setCount(1);
        // Custom items made without a category use product type 3. The overload with a category id
        // uses type 7.
        orderDetailData.setProductType(3);

        if (weightProductData != null) {
            orderDetailData.setTimePrice(weightProductData.getTimePrice());
            orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
            orderDetailData.setWeight(weightProductData.getWeight());
            orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
            orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
        } else {
            orderDetailData.setBasePrice(productData.getBasePrice());
        }

        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(CateTableData.TRUE);
        orderDetailData.setIsSelfDiscount(CateTableData.TRUE);
        orderDetailData.setIsOrderDiscount(CateTableData.TRUE);
        orderDetailData.setIsSuperposedDiscount(CateTableData.TRUE);
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //isDiscount 为 true 时不参与整单折扣
        orderDetailData.setIsOrderDiscount(isDiscount ? 0 : 1);

        return orderDetailData;

    }


    //自定义商品
    public OrderDetailData createCustomOrderDetail(String strName, String strPrice, long lProductMenuId, boolean isDiscount, String strRemark, WeightProductData weightProductData, long long_ProductTypeId) {

        /*
            description : 创建一个自定义菜品
            param :
                strName String 自定义菜品名称
                strPrice String 自定义菜品价格
                strRemark String 备注
            return ：
                OrderDetailData 自定义菜品信息
        */
        ProductData productData = new ProductData();
        productData.setName(strName);
        productData.setBasePrice(strPrice);
        productData.setBaseDiscount("1");
        productData.setBaseCoupon("0");
        productData.setProductMakeId(lProductMenuId);
        // The category id is stored on both the temporary product and the order line.
        productData.setCategoryId(long_ProductTypeId);
        productData.setUnit(app.getString(R.string.label_ge));

        OrderDetailData orderDetailData = new OrderDetailData();
        orderDetailData.setProductData(productData);
        orderDetailData.setRemark(strRemark);

        orderDetailData.setUserId(app.Q().get_id());
        orderDetailData.setModuleKey("eatIn");
        orderDetailData.setPriceTypeKey("general");
        orderDetailData.setProductMakeId(productData.getProductMakeId());
        orderDetailData.setProductName(productData.getName());
        orderDetailData.setIsPackage(CateTableData.FALSE);
        orderDetailData.setCount(1);
        orderDetailData.setProductType(7);
        orderDetailData.setCategoryId(productData.getCategoryId());

        if (weightProductData != null) {
            orderDetailData.setTimePrice(weightProductData.getTimePrice());
            orderDetailData.setWeightUnit(weightProductData.getWeightUnit());
            orderDetailData.setWeight(weightProductData.getWeight());
            orderDetailData.setBasePrice(weightProductData.getBaseFinalPrice());
            orderDetailData.setIsPickProduct(weightProductData.getIsPickProduct());
        } else {
            orderDetailData.setBasePrice(productData.getBasePrice());
        }

        orderDetailData.setUnit(productData.getUnit());
        orderDetailData.setCouponType(1);
        orderDetailData.setDiscountType(1);
        orderDetailData.setIsSelfGift(CateTableData.TRUE);
        orderDetailData.setIsSelfDiscount(CateTableData.TRUE);
        orderDetailData.setIsOrderDiscount(CateTableData.TRUE);
        orderDetailData.setIsSuperposedDiscount(CateTableData.TRUE);
        orderDetailData.setOrderMethod(3);
        orderDetailData.setDeliverCount(0);
        orderDetailData.setApplyCancelCount(0);
        orderDetailData.setCancelCount(0);
        orderDetailData.setRemindCount(0);
        orderDetailData.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        orderDetailData.setStatus(4);

        //isDiscount 为 true 时不参与整单折扣
        orderDetailData.setIsOrderDiscount(isDiscount ? 0 : 1);

        return orderDetailData;

    }


    //服务员信息补充 + 下单 + 打印
    public OrderInfoData attachStaffAndPrint(OrderInfoData orderInfoData, boolean isFastTask, ArrayList<OrderDetailData> orderDetailDataArrayList, StaffAccountData staffAccountData, boolean isFastPrint) {


        if (staffAccountData != null) {
            orderInfoData.setUserId(staffAccountData.get_id());
            orderInfoData.setUsername(staffAccountData.getRealName());
        }

        ArrayList<OrderInfoData> myOrderInfoDatas = new ArrayList<>();
        myOrderInfoDatas.add(orderInfoData);
        // The print switch read here defaults to false when it has never been stored.
        submitOrders(isFastTask, myOrderInfoDatas, orderDetailDataArrayList, app.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"), isFastPrint);

        return orderInfoData;

    }





    /**
     * Each order is printed separately before one combined checkout covers all orders in
     * voidCheckoutData.
     */
    private OrderTradeData printAndSettleVoid(VoidCheckoutData voidCheckoutData, String strRemark) {

        for (OrderInfoData orderInfoData : voidCheckoutData.getOrderInfoDatas()) {
            app.getPrintController().printOrderButSplit(orderInfoData, orderInfoData.getOrderDetailDatas(), strRemark);
        }

        return checkout(voidCheckoutData, strRemark, true);

    }




    //记录买单
    public void recordBuyerPayment(BuyerAccountData buyerAccountData, String strName, String strPhone, VoidCheckoutData voidCheckoutData, boolean isPrint, boolean isFastPrint, String strRemark) {

        //更新本地计费账户
        buyerAccountData.setAmount(
                FrameUtilBigDecimal.bigDecimal2String_2(
                        FrameUtilBigDecimal.getBigDecimal(buyerAccountData.getAmount())
                                .add(voidCheckoutData.getShouldAmount())
                )
        );
        // The account balance is raised by the amount due and saved before checkout runs.
        app.getBuyerAccountDao().update(buyerAccountData);

        FrameTableData orderTradeData;
        // isFastPrint only matters when isPrint is true. Without printing, the checkout is done
        // directly.
        if (isPrint) {
            if (isFastPrint) {
                orderTradeData = printAndSettleVoid(voidCheckoutData, strRemark);
            } else {
                orderTradeData = printVoidCheckout(voidCheckoutData, strRemark, true);
            }
        } else {
            orderTradeData = checkout(voidCheckoutData, strRemark, true);
        }


        //更新本地计费帐户记录
        BuyerRecordData buyerRecordData = new BuyerRecordData();
        buyerRecordData.setConsumerName(strName);
        buyerRecordData.setConsumerPhone(strPhone);
        buyerRecordData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(voidCheckoutData.getShouldAmount()));
        buyerRecordData.setBuyerId(buyerAccountData.get_id());
        buyerRecordData.setModuleKey("eatIn");
        // The record is linked to the trade returned by whichever checkout path ran above.
        buyerRecordData.setTradeId(orderTradeData.get_id());
        buyerRecordData.setType(1);
        buyerRecordData.setUserId(app.Q().get_id());
        app.getBuyerRecordDao().addData(buyerRecordData);

    }


    //endregion

    //region 后续

    //格式化订单菜品
    public String formatOrderDetail(OrderDetailData orderDetailData, int nNewStatus) {

        // The order is reloaded with its details. This assumes an order exists for the detail's
        // order id.
        OrderInfoData orderInfoData = app.getOrderInfoDao().findDataById(orderDetailData.getOrderId());
        orderInfoData.getOrderDetailDatas().addAll(app.getOrderDetailDao().findDataListByOrderId(orderInfoData.get_id()));

        for (OrderDetailData orderDetailDataItemArrayList : orderInfoData.getOrderDetailDatas()) {

            // The detail passed in is swapped for the matching instance loaded with the order, so
            // the status update acts on an object attached to orderInfoData. If no id matches, the
            // detail passed in is kept.
            if (orderDetailDataItemArrayList.get_id() == orderDetailData.get_id()) {
                orderDetailData = orderDetailDataItemArrayList;
                break;
            }

        }
        // The detail is linked to its order before the status update.
        orderDetailData.setOrderInfoData(orderInfoData);

        return updateDeliverStatus(orderDetailData, nNewStatus);

    }


    //endregion


    /**
     * 合并离线点餐的子项目，主要是合并除大小份之外的其他属性相同的菜品。
     * 相同的定义： 当前所有属性相同的菜品需合并。
     * 但可能存在不同的属性名称但是内容相同的情况。
     * 目前把当前第一次存在的属性标注到第一个上。
     *
     * @param orderDetailDatas 传入的菜品集合
     * @return 包括合并后的菜品集合，套餐内的子项不包含在内。
     */
    public ArrayList<OrderDetailData> mergeSameDetails(ArrayList<OrderDetailData> orderDetailDatas) {
        // Mergeable dishes are keyed by their shared fields. The first dish seen for a key stays
        // in the map, and later matches only add their count to it, so that first input object is
        // changed.
        HashMap<String, OrderDetailData> sameDatas = new HashMap<>();
        // The result holds the unmerged dishes in input order, followed by the merged dishes in
        // HashMap order, which is unspecified. Package child items (packageId != 0) are left out
        // entirely.
        ArrayList<OrderDetailData> result = new ArrayList<>();
        for (OrderDetailData data : orderDetailDatas) {
            if (data.getPackageId() != 0) { // 套餐内的子项跳过。
                continue;
            }
            if (data.getIsPackage() == CateTableData.TRUE  // 套餐不合并。
                    || data.getProductType() == 2 // 称重菜不合并。
                    || data.getCouponType() == 2 // 赠菜不合并。
                    || !data.isPrintSplitOrder()) { // 不需要合并的菜品不合并。
                result.add(data);
            } else {
                String methodAndProperty = OrderDetailData.getMethodAndPropertyText(
                        data.createMethodText(), data.createPropertyText()
                );
                // Any field not in this key does not stop a merge. A null field is written as
                // "null", so two null values still match.
                String key = String.format("%s_%s_%s_%s_%s_%s_%s_%s_%s_%s_%s", data.getProductName(), methodAndProperty, data.getCouponType(),
                        data.getBaseCoupon(),
                        data.getBaseDiscount(),
                        data.getRemark(),
                        data.getStatus(),
                        data.getWeightUnit(),
                        data.getWeight(),
                        data.getTimePrice(),
                         data.getBasePrice());
                if (sameDatas.containsKey(key)) {
                    sameDatas.get(key).plusCount(data.getCount());
                } else {
                    sameDatas.put(key, data);
                }
            }
        }
        result.addAll(sameDatas.values());
        return result;

    }


    /**
     * 禁止输入框获取焦点时弹出系统软键盘。
     */
    public static void disableSoftInputOnFocus(FrameActivity activity, EditText editText) {
        // The window is set to hide the keyboard even when the per-field call below succeeds.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int sdkInt = Build.VERSION.SDK_INT;
        String methodName;
        // The method name depends on the SDK level, so it is looked up by reflection. Below level
        // 14 there is none, and input type 0 is used instead.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // A missing method falls back to input type 0. The other failures are only logged,
                // so the keyboard may still appear.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The cashbox is bound to the staff member and saved before the work record is added. The
     * record's start time uses the same "yyyy-MM-dd HH:mm:ss" format that buildMasterAccount
     * compares against.
     */
    public WorkRecordData startDuty(SubbranchCashboxData cashboxData, StaffAccountData
            staffData, ActionStartDuty actionStartDuty) {
        // 修改设备信息
        cashboxData.setDeviceIp(actionStartDuty.getSubbranchCashboxData().getDeviceIp());
        cashboxData.setUserId(staffData.get_id());
        cashboxData.setRealName(staffData.getRealName());
        app.getSubbranchCashboxDao().update(cashboxData);
        // 增加签到记录
        WorkRecordData workRecordData = new WorkRecordData();
        workRecordData.setStartTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        workRecordData.setSubbranchId(app.getSubbranchData().get_id());
        workRecordData.setUserId(staffData.get_id());
        workRecordData.setUsername(staffData.getRealName());
        workRecordData.setBackupAmount(actionStartDuty.getBackAmount());
        workRecordData.setOffDutyFrom("client_phone");
        app.getWorkRecordDao().addData(workRecordData);
        return workRecordData;
    }


    public MasterAccount buildMasterAccount(WorkRecordData workRecordData, long userId) {
        MasterAccount masterAccount = new MasterAccount();
        masterAccount.setStartTime(workRecordData.getStartTime());
        String endTime = workRecordData.getEndTime();
        // When the stored end time is this fixed value, the current time is used as the end of the
        // range.
        if (endTime.equals("2010-01-01 08:00:00")) {
            endTime = FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        }
        // 得到当前用户当前时间段内支付成功的订单
        HashMap<Long, OrderTradeData> orderTradeDataMap = app.getOrderTradeDao().getMasterPayMapDataByUserIdDuringDuty
                (userId, workRecordData.getStartTime(), endTime);
        // 早前支付但退款在这次交班之间的交易id。
        ArrayList<Long> oldTradeDatas = app.getOrderTradeDao().findOldTradeIdList(userId, workRecordData.getStartTime(), endTime);
        // 得到当前时间段内退单退菜的退款。
        ArrayList<OrderRefundData> masterRefundDatas = app.getOrderRefundDao()
                .getMasterRefundDataDuringDuty(workRecordData.getStartTime(), endTime);
        // 得到当前用户当前时间段内直接退款的订单
        ArrayList<OrderRefundData> staffRefundDatas = app.getOrderRefundDao()
                .getClientRefundDataByUserIdDuringDutyByTime(workRecordData.getUserId(), workRecordData.getStartTime(), endTime);
        masterAccount.getOrderTradeDataArrayList().addAll(orderTradeDataMap.values());
        masterAccount.getOrderRefundDataArrayList().addAll(staffRefundDatas);
        // 把交班表中的用户id换成了username
        masterAccount.setWaiterName(app.getStaffAccountDao().findNameById(userId));
        masterAccount.setOrderCount(orderTradeDataMap.size());
        masterAccount.setCashCancelCount(staffRefundDatas.size());
        masterAccount.setBackupAmount(workRecordData.getBackupAmount());
        // Direct refunds are all counted. Duty-period refunds count only if their trade was paid
        // in this duty or is listed in oldTradeDatas.
        for (OrderRefundData orderRefundData : staffRefundDatas) {
            masterAccount.plusSelfCancelAmount(orderRefundData.getRefundFee());
        }
        for (OrderRefundData orderRefundData : masterRefundDatas) {
            if (orderTradeDataMap.containsKey(orderRefundData.getTradeId()) ||
                    oldTradeDatas.contains(orderRefundData.getTradeId())) {
                masterAccount.plusCancelAmount(orderRefundData.getRefundFee());
            }
        }
        for (OrderTradeData orderTradeData : orderTradeDataMap.values()) {
            masterAccount.plusOrderAmount(orderTradeData.getIncomeAmount());
            masterAccount.plusPayableAmount(orderTradeData.getPayableAmount());
            masterAccount.plusReceiveAmount(orderTradeData.getReceiveAmount());
            masterAccount.plusIncomeAmount(orderTradeData.getIncomeAmount());
            // Coupon-type-2 orders add to the free count and never to the coupon count or coupon
            // amount. Coupon count rises only when the privilege is above zero, but the amount is
            // added either way.
            if (orderTradeData.getOrderCouponType() == 2) {
                masterAccount.plusFreeCount();
            } else {
                if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getPrivilege()).compareTo(
                        FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                    masterAccount.plusCouponCount();
                }
                masterAccount.plusCouponAmount(orderTradeData.getPrivilege());
            }
        }

        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailDao().
                clientFindDatasByTradeDatas(userId, workRecordData.getStartTime(), endTime);
        for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
            // Only "cash" and "union" are summed. Any other pay type leaves both totals unchanged.
            switch (orderTradeDetailData.getPayType()) {
                case "cash":
                    masterAccount.plusCashAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                    break;
                case "union":
                    masterAccount.plusUnionAmount(FrameUtilBigDecimal.getBigDecimal(orderTradeDetailData.getAmount()));
                    break;
            }
        }

        // 应交金额 = 备用金 + 收入 + 退款 - 直接退款
        masterAccount.setHandIndAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                FrameUtilBigDecimal.getBigDecimal(masterAccount.getBackupAmount())
                .add((FrameUtilBigDecimal.getBigDecimal(masterAccount.getIncomeAmount())))
                .add(FrameUtilBigDecimal.getBigDecimal(masterAccount.getCancelAmount()))
                .subtract(FrameUtilBigDecimal.getBigDecimal(masterAccount.getSelfCancelAmount()))));
        // Example hand-in amount: backup 100 + income 500 + cancel 30 − self cancel 20 = 610.
        return masterAccount;
    }


    /**
     * 移台。
     *
     * @param fromTable 出发的桌台
     * @param toTable   目标的桌台
     * @return 如果桌台成功转移，返回目标桌台。否则null。
     */
    public SubbranchTableData transferTable(SubbranchTableData fromTable, SubbranchTableData toTable) {
        // A source table in status 1 or 5 is refused. The target must be in status 1, 2 or 3, or
        // null is returned.
        if (fromTable.getStatus() == 1 ||
                fromTable.getStatus() == 5) {
            return null;
        }
        if (toTable.getStatus() == 1) {
            toTable.setStatus(fromTable.getStatus());
            toTable.setPeopleCount(fromTable.getPeopleCount());
            toTable.setActiveCode(fromTable.getActiveCode());
            // The order is taken from the source table and pointed at the target before the source
            // is released.
            OrderInfoData orderInfoData = fromTable.getOrderInfoData();
            orderInfoData.setSubbranchFloorId(toTable.getFloorId());
            orderInfoData.setTableId(toTable.get_id());
            orderInfoData.setTableName(toTable.getTableName());
            orderInfoData.setTakeNumber(toTable.getTableCode());
            orderInfoData.setHoldCount(toTable.getNum());
            toTable.setOrderInfoData(orderInfoData);
            toTable.setOrderId(orderInfoData.get_id());

            //释放原台，更新原台和目台及订单
            app.getOrderController().releaseTable(fromTable);
            app.getPrintController().changeTable(fromTable, toTable);
            app.getSubbranchTableDao().update(fromTable);
            app.getSubbranchTableDao().update(toTable);
            app.getOrderInfoDao().update(orderInfoData);

        } else if (toTable.getStatus() == 3 || toTable.getStatus() == 2) {
            //目标桌台状态为2或3时，先把出发桌台订单的菜品转过去，失败则提示并还原转移数量
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();

            for (OrderDetailData orderDetailData : fromTable.getOrderInfoData().getOrderDetailDatas()) {
                // turnCount is set to the full count so the whole order moves. On failure it is
                // reset to 0 and null is returned before the source table is released, so this
                // branch changes nothing else.
                orderDetailData.setTurnCount(orderDetailData.getCount());
            }
            orderInfoDatas.add(fromTable.getOrderInfoData());
            // With no dishes, no transfer is attempted, but the source is still released and its
            // order marked deleted.
            if (fromTable.getOrderInfoData().getOrderDetailDatas().size() > 0) {
                String s = app.getOrderController().transferTableOrder(app, fromTable, toTable, orderInfoDatas, app.getCurrentStaff());
                if (!s.isEmpty()) {
                    app.getCurrentActivity().getFrameToastData().reset().setMessage(s);
                    app.getCurrentActivity().showToast();
                    for (OrderDetailData orderDetailData : fromTable.getOrderInfoData().getOrderDetailDatas()) {
                        orderDetailData.setTurnCount(0);
                    }
                    return null;
                }
            }

            //释放旧台，并删除旧订单
            app.getOrderController().releaseTable(fromTable);
            app.getPrintController().changeTable(fromTable, toTable);
            app.getSubbranchTableDao().update(fromTable);
            app.getSubbranchTableDao().update(toTable);
            OrderInfoData cateOrder = fromTable.getOrderInfoData();
            // This is read after releaseTable, hence the null guard.
            if (cateOrder != null) {
                cateOrder.setIsDelete(CateTableData.TRUE);
                app.getOrderInfoDao().update(cateOrder);
            }
        } else {
            return null;
        }
        return toTable;
    }


    public boolean addShareTable(SubbranchTableData tableData, int peopleCount, StaffAccountData updatingAccount) {
        if (tableData.getStatus() == 1 ||
                tableData.getStatus() == 5) {
            return false;
        }
        SubbranchTableData shareTable = new SubbranchTableData();
        shareTable.setParentData(tableData);
        shareTable.setPeopleCount(peopleCount);
        shareTable.setActiveCode(app.generateCode());
        shareTable.setTableCode(app.generateCode());
        shareTable.setShareId(tableData.get_id());
        shareTable.setStatus(2);
        shareTable.setFloorId(tableData.getFloorId());
        shareTable.setIsVirtual(CateTableData.TRUE);
        StringBuilder builder = new StringBuilder();

        // The last character of every other share table's name counts as an occupied suffix. The
        // table itself is skipped by identity.
        for (SubbranchTableData original : tableData.getShareTableDataList()) {
            if (original == tableData) {
                continue;
            }
            String tableName = original.getTableName();
            String postFix = tableName.substring(tableName.length() - 1, tableName.length());
            builder.append(postFix);
        }
        // 取第一个未被占用的字母作为共用桌台的后缀
        char codePostFix = 'Z';
        // i from 1 to 26 gives 'A' to 'Z'. With "AB" occupied, the suffix is 'C'. If all 26 are
        // taken, the loop ends on 'Z'. With no occupied suffixes, the list size is used, so a list
        // holding only the host table gives 'A'.
        if (builder.length() != 0) {
            String tableOccupied = builder.toString().trim();
            for (int i = 1; i < 27; i++) {
                codePostFix = (char) (i + 64);
                if (!tableOccupied.contains(String.valueOf(codePostFix))) {
                    break;
                }
            }
        } else {
            int shareCount = tableData.getShareTableDataList().size();
            codePostFix = (char) (shareCount + 64);
        }
        shareTable.setTableName(String.format("%s—%s", tableData.getTableName(), codePostFix));

        // The table is stored first, and its id is only read afterwards for the order. It is
        // updated again once the order id is known.
        app.getSubbranchTableDao().addData(shareTable);
        OrderInfoData orderInfoData = shareTable.getOrderInfoData();
        orderInfoData.setSubbranchFloorId(shareTable.getFloorId());
        orderInfoData.setModuleKey("eatIn");
        orderInfoData.setIsBooking(CateTableData.FALSE);
        orderInfoData.setTableId(shareTable.get_id());
        orderInfoData.setTakeNumber(shareTable.getTableCode());
        orderInfoData.setPeopleCount(peopleCount);
        orderInfoData.setHoldCount(tableData.getNum());
        orderInfoData.setEatType(MainApplication.getSubbranchSetting().getOnlineMethod());
        orderInfoData.setOrderFrom(2);
        orderInfoData.setDeliverStatus(2);
        orderInfoData.setDeviceType(1);
        orderInfoData.setOrderStatus(2);
        orderInfoData.setPayStatus(1);
        orderInfoData.setTableName(shareTable.getTableName());
        if (updatingAccount != null) {
            orderInfoData.setUserId(updatingAccount.get_id());
            orderInfoData.setUsername(updatingAccount.getRealName());
        }
        addOrderWithSerial(orderInfoData, true);
        shareTable.setOrderId(orderInfoData.get_id());
        app.getSubbranchTableDao().update(shareTable);
        // The share table is added to the host's list and the global table map only after both
        // saves.
        tableData.getShareTableDataList().add(shareTable);
        app.getTableMap().put(shareTable.get_id(), shareTable);
        return true;
    }


    /**
     * 仅仅创建一个临时共用桌台，不保存。
     *
     * @param tableData      目标台
     * @param peopleCount    就餐人数
     * @param orderInfoDatas 已有的订单，其桌台名后缀视为已占用
     * @return 临时共用桌台
     */
    public SubbranchTableData buildShareTable(SubbranchTableData tableData, int peopleCount, ArrayList<OrderInfoData> orderInfoDatas) {
        // This table reuses the host's _id and is never saved. Its suffix comes from the last
        // character of each given order's table name, chosen the same way as in addShareTable.
        SubbranchTableData shareTable = new SubbranchTableData();
        shareTable.set_id(tableData.get_id());
        shareTable.setFloorId(tableData.getFloorId());
        shareTable.setParentData(tableData);
        shareTable.setPeopleCount(peopleCount);
        shareTable.setActiveCode(app.generateCode());
        shareTable.setTableCode(app.generateCode());
        shareTable.setShareId(tableData.get_id());
        shareTable.setIsVirtual(CateTableData.TRUE);
        StringBuilder builder = new StringBuilder();
        for (OrderInfoData orderInfoData : orderInfoDatas) {
            String tableName = orderInfoData.getTableName();
            builder.append(tableName.substring(tableName.length() - 1));
        }
        char codePostFix = 'Z';
        if (builder.length() != 0) {
            String tableOccupied = builder.toString().trim();
            for (int i = 1; i < 27; i++) {
                codePostFix = (char) (i + 64);
                if (!tableOccupied.contains(String.valueOf(codePostFix))) {
                    break;
                }
            }
        } else {
            int shareCount = tableData.getShareTableDataList().size();
            codePostFix = (char) (shareCount + 64);
        }
        shareTable.setTableName(String.format("%s—%s", tableData.getTableName(), codePostFix));
        return shareTable;
    }


    public boolean combineTables(SubbranchTableData subbranchTableData, ArrayList<SubbranchTableData> tableDatas) {
        if (subbranchTableData.getStatus() == 1 ||
                subbranchTableData.getStatus() == 5) {
            return false;
        }
        // A table that is already combined is replaced by its parent, so new tables join the
        // existing host.
        if (subbranchTableData.getCombineId() != 0) {
            subbranchTableData = subbranchTableData.getParentData();
        }

        // Every table is checked before any is changed, so a rejection leaves all of them
        // untouched.
        for (SubbranchTableData tableData : tableDatas) {
            if (tableData.getStatus() == 1 ||
                    tableData.getStatus() == 5) {
                return false;
            }
        }
        for (SubbranchTableData tableData : tableDatas) {
            tableData.toBeCombineTable(subbranchTableData.get_id(), subbranchTableData);
        }
        subbranchTableData.getCombineTableDataList().addAll(tableDatas);
        // Only the joined tables are saved here, not the host.
        app.getSubbranchTableDao().update(tableDatas);
        return true;
    }


    /**
     * 取排队号。
     *
     * @param tableType   类型
     * @param phone       电话
     * @param peopleCount 人数
     * @param callNow     是否立即叫号
     * @param fromType    排队来源
     * @return 排队号数据
     */
    public synchronized QueueOrderData takeQueueNumber(
            String tableType, String phone, int peopleCount, boolean callNow, int fromType
    ) {
        // A null or unknown table type returns null and saves nothing.
        if (tableType == null) {
            return null;
        }
        QueueTableData queueTableData = app.getQueueTableDao().findDataByTableType(tableType);
        QueueOrderData queueOrderData = new QueueOrderData();
        queueOrderData.setTableType(tableType);
        if (queueTableData == null) {
            return null;
        }
        int count = app.getQueueOrderDao().findOrderCountToday(
                FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"), queueTableData.getCodePrefix()
        );
        // A -1 count is treated as 0, so the next code is 1. The call number is prefix plus code,
        // e.g. prefix "A" with code 5 gives "A5". The method is synchronized so calls through this
        // controller cannot read the same count at once.
        count = count == -1 ? 0 : count;  // 异常的时候，重置当前的值。
        queueOrderData.setCode(count + 1);
        queueOrderData.setCodePrefix(queueTableData.getCodePrefix());
        queueOrderData.setCallNumber(queueOrderData.getCodePrefix() + queueOrderData.getCode());
        queueOrderData.setPhone(phone);
        queueOrderData.setFromType(fromType);
        queueOrderData.setStatus(1);
        queueOrderData.setPeopleCount(peopleCount);
        app.getQueueOrderDao().addData(queueOrderData);
        if (callNow) {
            app.getPrintController().startQueue(queueOrderData, "");
        }
        // The queue is refreshed whether or not the number is called now.
        app.refreshCurrentFragment();
        return queueOrderData;
    }


    public void playSoundByText(String text) {
        // This runs on the shared executor, not on the caller's thread.
        MainApplication.getExecutorService().submit(() -> {
            GeneralSoundsData prefixGeneralSoundsData = app.getGeneralSoundsDao().getDataByText(app.getString(R.string.activity_main_video_type9));
            GeneralSoundsData suffixGeneralSoundsData = app.getGeneralSoundsDao().getDataByText(app.getString(R.string.activity_main_video_type3));
            CacheSoundsData textCacheSoundsData = app.getCacheSoundsDao().getDataByText(text);

            // 缺少缓存的语音文件时改用语音合成播报
            if (prefixGeneralSoundsData == null || suffixGeneralSoundsData == null ||
                    textCacheSoundsData == null) {
                app.saveSpeechData = false;
                app.speechText = text;
                app.getSpeaker().synthesize(app.getString(R.string.activity_main_video_type9) + text + app.getString(R.string.activity_main_video_type3));
            } else {
                try {
                    FileInputStream prefixStream = new FileInputStream(new File(prefixGeneralSoundsData.getPath()));
                    FileInputStream textStream = new FileInputStream(new File(textCacheSoundsData.getPath()));
                    FileInputStream suffixStream = new FileInputStream(new File(suffixGeneralSoundsData.getPath()));
                    // The argument order sets playback order: prefix, text, suffix.
                    playAudioTriple(prefixStream, textStream, suffixStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void playAudioTriple(FileInputStream firstStream, FileInputStream secondStream, FileInputStream thirdStream) {
        try {
            byte[] firstBytes = new byte[firstStream.available()];
            byte[] secondBytes = new byte[secondStream.available()];
            byte[] thirdBytes = new byte[thirdStream.available()];
            firstStream.read(firstBytes);
            secondStream.read(secondBytes);
            thirdStream.read(thirdBytes);
            // Example sizes 10, 20 and 5 give 35 bytes. The second clip starts at offset 10 and
            // the third at 30.
            byte[] audioData = new byte[firstBytes.length + secondBytes.length + thirdBytes.length];
            System.arraycopy(firstBytes, 0, audioData, 0, firstBytes.length);
            System.arraycopy(secondBytes, 0, audioData, firstBytes.length, secondBytes.length);
            System.arraycopy(thirdBytes, 0, audioData, secondBytes.length + firstBytes.length, thirdBytes.length);
            app.getAudioPlayer().playAudioData(audioData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playAudioPair(FileInputStream firstStream, FileInputStream secondStream) {
        try {
            byte[] firstBytes = new byte[firstStream.available()];
            byte[] secondBytes = new byte[secondStream.available()];
            firstStream.read(firstBytes);
            secondStream.read(secondBytes);
            byte[] audioData = new byte[firstBytes.length + secondBytes.length];
            System.arraycopy(firstBytes, 0, audioData, 0, firstBytes.length);
            System.arraycopy(secondBytes, 0, audioData, firstBytes.length, secondBytes.length);
            app.getAudioPlayer().playAudioData(audioData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 餐台转菜
     * @param orderTable        原点餐桌
     * @param orderedTable      所选转到的已点餐桌
     * @param orderInfoDatas    需要转菜的订单类表
     * @param userAndLoginData  员工帐号
     */
    public String transferTableOrder(MainApplication app, SubbranchTableData orderTable, SubbranchTableData orderedTable, ArrayList<OrderInfoData> orderInfoDatas, StaffAccountData userAndLoginData){
        ArrayList<OrderDetailData> allOrderDetails = app.getOrderController().splitTurnedDetails(app, orderInfoDatas);
        if(allOrderDetails.size() == 0){
            return "请选择转菜商品！";
        }
        switch (orderedTable.getStatus()){
            case 1:
                app.getCurrentActivity().getFrameToastData().reset().setMessage(app.getString(R.string.tips_order_error_with_status_6));
                app.getCurrentActivity().showToast();
                //切换已点餐台状态
                app.getOrderController().handleTableAction(orderedTable, 1, orderedTable.getStatus(), true, userAndLoginData);
            case 2:
            case 3:
                OrderInfoData orderInfoData = orderedTable.getOrderInfoData(); //已点餐台的订单信息
                if(orderInfoData.get_id() != 0){                                    //存在订单信息
                    orderInfoData.getOrderDetailDatas().addAll(allOrderDetails);    //添加新的订单明细

                    orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
                    orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
                    orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
                    orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

                    for(OrderDetailData orderDetailData : allOrderDetails){
                        orderDetailData.setOrderId(orderInfoData.get_id());         //订单ID
                        if(orderDetailData.getOrderDetailDatas().size() > 0){
                            for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                                childOrderDetailData.setOrderId(orderInfoData.get_id());
                            }
                        }
                    }
                    //修改已点餐台状态
                    orderedTable.setStatus(3);
                    //保存订单数据到数据库
                    for(OrderDetailData orderDetailData : allOrderDetails){
                        app.getOrderDetailDao().addData(orderDetailData);
                        if(orderDetailData.getOrderDetailDatas().size() > 0){
                            for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                                childOrderDetailData.setParentId(orderDetailData.get_id());
                                app.getOrderDetailDao().addData(childOrderDetailData);
                            }
                        }
                    }

                    //更新该餐桌状态
                    app.getSubbranchTableDao().update(orderedTable);
                    //更新桌上商品信息
                    app.getOrderInfoDao().update(orderInfoData);

                    app.getPrintController().printProductExchange(orderTable.getTableName(), orderedTable.getTableName(), allOrderDetails, String.valueOf(FrameUtilDate.string2LongDate(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")), app.getCurrentStaffAccount().getRealName());
                    return "";
                }
                break;
            default:
                return "所选转到的餐台状态不支持转菜功能！";
        }
        return "";
    }


    private ArrayList<OrderDetailData> splitTurnedDetails(MainApplication app, ArrayList<OrderInfoData> orderInfoDatas){
        ArrayList<OrderDetailData> allOrderDetails = new ArrayList<>();

        for(OrderInfoData orderInfoData : orderInfoDatas){
            ArrayList<OrderDetailData> list_product = orderInfoData.getOrderDetailDatas();
            ArrayList<OrderDetailData> deletes = new ArrayList<>();
            ArrayList<OrderDetailData> changes = new ArrayList<>();

            for(OrderDetailData orderDetailData : list_product){
                if(orderDetailData.getTurnCount() > 0){
                    int currentTurnCount = orderDetailData.getTurnCount();
                    orderDetailData.setTurnCount(0);
                    orderDetailData.setCount(orderDetailData.getCount() - currentTurnCount);

                    if(orderDetailData.getCount() == 0){
                        deletes.add(orderDetailData);
                    }else{
                        changes.add(orderDetailData);
                    }
                    try {
                        OrderDetailData newDetail = orderDetailData.clone();

                        newDetail.setCount(currentTurnCount);
                        //克隆套餐下级
                        if(newDetail.getOrderDetailDatas().size() > 0){
                            ArrayList<OrderDetailData> childs = new ArrayList<>();
                            for(OrderDetailData child : newDetail.getOrderDetailDatas()){
                                childs.add(child.clone());
                            }
                            newDetail.setOrderDetailDatas(childs);
                        }

                        allOrderDetails.add(newDetail);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(deletes.size() > 0){
                list_product.removeAll(deletes);
            }
            for(OrderDetailData orderDetailData : deletes){
                orderDetailData.setIsDelete(CateTableData.TRUE);
                app.getOrderDetailDao().update(orderDetailData);

                if(orderDetailData.getOrderDetailDatas().size() > 0){
                    for(OrderDetailData childOrderDetailData : orderDetailData.getOrderDetailDatas()){
                        childOrderDetailData.setIsDelete(CateTableData.TRUE);
                        app.getOrderDetailDao().update(childOrderDetailData);
                    }
                }
            }
            for(OrderDetailData orderDetailData : changes){
                app.getOrderDetailDao().update(orderDetailData);
            }

            orderInfoData.setProductCount(OrderInfoData.getAllCount(orderInfoData.getOrderDetailDatas()));
            orderInfoData.setProductAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllAmountWithoutPrivilege(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductCouponAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllCouponAmount(orderInfoData.getOrderDetailDatas())));
            orderInfoData.setProductDiscountAmount(FrameUtilBigDecimal.bigDecimal2String_2(OrderInfoData.getAllDiscountAmount(orderInfoData.getOrderDetailDatas())));

            //更新桌上商品信息
            app.getOrderInfoDao().update(orderInfoData);
        }

        return allOrderDetails;
    }


    /**
     * 上传文件
     */
    public void uploadFile(final File file, final String url) {
        if(file.exists()){
            new Thread(() -> {
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("cryptKey", FrameUtilMD5.getMD5Code(app.getCurrentSubbranch().getNum() + FrameUtilDate.getCurrentDate("yyyyMMdd")));
                postParams.put("subbranchNumber", app.getCurrentSubbranch().getNum());

                BrilezoHttpMain.getInstance().upFileByPost(url, postParams, "file", file, new EmptyWebListener(OrderController.this));
            }).start();
        }
    }

    public void refreshUsbPrinters() {
        if(BrilezoUSBPrinter4Android.getInstance() != null && BrilezoPrintManager4Android.getInstance() != null) {
            PrintDeviceDAO printDeviceDAO = app.getPrintDeviceDao();
            ArrayList<PrintDeviceData> usbPrinters = printDeviceDAO.getAllUSBDevice();

            Set<String> printers = BrilezoUSBPrinter4Android.getInstance().getPrinterMap().keySet();
            //当数据库只有一台usb打印机时使用
            if(printers.size() == 1 && usbPrinters.size() == 1){
                String path = printers.iterator().next();
                PrintDeviceData printDeviceData = usbPrinters.get(0);

                printDeviceData.setIp(path);
                printDeviceDAO.update(printDeviceData);
            } else{//否则
                String usbPath = app.getFrameUtilSharePreferences().getDataString("usb_path_setting", "");
                if(!usbPath.isEmpty()){
                    try {
                        String[] paths = usbPath.split("--");
                        if(paths.length > 0){
                            UsbManager usbManager =(UsbManager) app.getSystemService(Context.USB_SERVICE);
                            Collection<UsbDevice> devices = usbManager.getDeviceList().values();

                            for(PrintDeviceData printDeviceData : usbPrinters){
                                for(String path : paths){
                                    String[] pathDetail = path.split(",");

                                    String printerId = pathDetail[0];
                                    String vendorId = pathDetail[1];
                                    String productId = pathDetail[2];
                                    String deviceId = pathDetail[3];

                                    if(String.valueOf(printDeviceData.get_id()).equals(printerId)){
                                        Iterator<UsbDevice> iterator = devices.iterator();
                                        while (iterator.hasNext()){
                                            UsbDevice usbDevice = iterator.next();
                                            if(String.valueOf(usbDevice.getVendorId()).equals(vendorId) && String.valueOf(usbDevice.getProductId()).equals(productId) && String.valueOf(usbDevice.getDeviceId()).equals(deviceId)){
                                                printDeviceData.setIp(usbDevice.getDeviceName());
                                                printDeviceDAO.update(printDeviceData);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                    }
                }
            }

            ArrayList<String> allPrinters = printDeviceDAO.getAllDeviceIp();
            BrilezoPrintManager4Android.getInstance().restart(allPrinters);
            for(String ip : allPrinters){
                BrilezoPrintManager4Android.getInstance().startPrint(ip);
            }

            app.loadPrintDevices();
        }
    }


    /**
     * 对选择的宴位应用特价信息更新价格
     */
    public void applyPriceSettings(ArrayList<OrderInfoData> orderInfoDatas, MemberInfoData memberData, String payTypeKey){
        if(orderInfoDatas!=null && orderInfoDatas.size()>0){
            recalculatePrices(orderInfoDatas);
            if(payTypeKey.isEmpty()){
                return;
            }
            //多个订单暂不处理
            if(orderInfoDatas.size()>1){
                return;
            }

            LongSparseArray<ArrayList<ProductPriceSetting>> allPrices = app.getProductPriceSettings();           //所有商品的特价信息
            LongSparseArray<ArrayList<ProductPriceCondition>> allPriceConditions = app.getProductPriceConditions();//所有特价商品的附加信息
            //遍历所有订单中的商品
            for(OrderInfoData orderInfoData : orderInfoDatas){
                for(OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()){
                    if(orderDetailData.getPackageId() != 0){        //套餐下级不处理
                        continue;
                    }
                    if(orderDetailData.getProductType() == 3 || orderDetailData.getCouponType() == 2){
                        continue;
                    }
                    if(String.valueOf(orderDetailData.getProductId()).isEmpty() || orderDetailData.getProductId() == 0 || orderDetailData.getCount()<=0){
                        continue;
                    }
                    if(orderDetailData.getIsHandChanged() != CateTableData.FALSE){   //手动修改过价格的跳过
                        continue;
                    }

                    ArrayList<ProductPriceSetting> productPriceSettings = allPrices.get(orderDetailData.getProductId());  //当前商品的特价信息
                    if(productPriceSettings == null){   //不存在特价信息，视为正价销售
                        continue;
                    }
                    BigDecimal maxPriceWithPrivilege = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                    ProductPriceSetting thisProductPriceSetting = null;

                    //遍历该商品所有特价信息
                    for(ProductPriceSetting productPriceSetting : productPriceSettings){
                        ArrayList<ProductPriceCondition> productPriceConditions = allPriceConditions.get(productPriceSetting.get_id());
                        boolean isMatch = false;    //特价设置条件是否都匹配
                        //遍历该商品该特价设置的所有设置条件，该商品只要有一个条件匹配就应用该特价
                        if(productPriceConditions != null){
                            for(ProductPriceCondition productPriceCondition : productPriceConditions){
                                //匹配销售方
                                List<String> moduleKeys = productPriceCondition.getModuleKeyList();
                                if(moduleKeys==null || moduleKeys.size()==0 || (JSON.toJSONString(moduleKeys).contains(orderInfoData.getModuleKey()))){
                                }else{
                                    continue;
                                }
                                // 匹配支付方式
                                List<String> payTypeKeys = productPriceCondition.getPayTypeKey();
                                if(payTypeKeys==null || payTypeKeys.size()==0 || JSON.toJSONString(payTypeKeys).contains(payTypeKey)){
                                }else{
                                    continue;
                                }
                                //匹配餐台
                                List<String> tableIds = productPriceCondition.getTableId();
                                if(tableIds==null || tableIds.size()==0 || (JSON.toJSONString(tableIds).contains(String.valueOf(orderInfoData.getTableId())) && orderInfoData.getTableId()!=0)){
                                }else{
                                    continue;
                                }
                                //匹配生效时间
                                List<ProductPriceCondition.LimitUseTimeBean> limitUseTimes = productPriceCondition.getLimitUseTime();
                                if(limitUseTimes==null || limitUseTimes.size()==0){
                                }else{
                                    boolean isMatchTime = false;
                                    Calendar calendar = Calendar.getInstance();
                                    int nowWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;     //星期日为0
                                    int nowMinute = calendar.get(Calendar.MINUTE);
                                    int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

                                    for(ProductPriceCondition.LimitUseTimeBean limitUseTimeBean : limitUseTimes){
                                        BigDecimal nowTime = FrameUtilBigDecimal.getBigDecimal(String.valueOf(nowHour) + (nowMinute>=10?String.valueOf(nowMinute):("0"+nowMinute)));
                                        List<String> dates = limitUseTimeBean.getDate();
                                        for(String date : dates){
                                            if(date.equals(String.valueOf(nowWeek))
                                                    && nowTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTimeBean.getStartTime()))) >= 0
                                                    && nowTime.compareTo(FrameUtilBigDecimal.getBigDecimal(String.valueOf(limitUseTimeBean.getEndTime()))) <= 0
                                                ){
                                                isMatchTime = true;
                                            }
                                        }
                                    }
                                    if(!isMatchTime){
                                        continue;
                                    }
                                }
                                //匹配会员等级
                                List<String> memberLevelIds = productPriceCondition.getMemberLevelId();
                                if(memberLevelIds==null || memberLevelIds.size()==0){
                                }else{
                                    if(memberData == null){
                                        continue;
                                    }
                                    long phoneMemberLevelId = memberData.getMemberLevelId();
                                    boolean isMeetMemberLevel = false;
                                    for(String memberLevelId : memberLevelIds){
                                        if(String.valueOf(phoneMemberLevelId).equals(memberLevelId)){
                                            isMeetMemberLevel = true;
                                            break;
                                        }
                                    }
                                    if(!isMeetMemberLevel){
                                        continue;
                                    }
                                }
                                isMatch = true;
                                break;
                            }
                        }
                        if(isMatch){
                            for(ProductPriceSetting.PriceDetailBean priceDetailBean : productPriceSetting.getPriceDetail()){
                                if (priceDetailBean.getProductId() == orderDetailData.getProductId()){
                                    BigDecimal newPriceWithPrivilege = FrameUtilBigDecimal.getBigDecimal(priceDetailBean.getPrice());

                                    if(maxPriceWithPrivilege.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO)!=0 && maxPriceWithPrivilege.compareTo(newPriceWithPrivilege) <= 0 ){
                                    }else{
                                        maxPriceWithPrivilege = newPriceWithPrivilege;
                                        thisProductPriceSetting = productPriceSetting;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if(thisProductPriceSetting != null) {
                        BigDecimal baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;              //券
                        BigDecimal baseDiscount = FrameUtilBigDecimal.getBigDecimal("1");          //折扣
                        switch (thisProductPriceSetting.getSettingType()){
                            case 1:
                                baseCoupon = FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBasePrice()).subtract(maxPriceWithPrivilege);
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal("1.00");
                                break;
                            case 2:  //折扣
                                baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal(thisProductPriceSetting.getSettingDiff());
                                break;
                            case 3:
                                baseCoupon = FrameUtilBigDecimal.BIG_DECIMAL_ZERO.subtract(FrameUtilBigDecimal.getBigDecimal(thisProductPriceSetting.getSettingDiff()));
                                //控制券不得超过基本价格
                                if(baseCoupon.compareTo(BrilezoUtilsBigDecimal.getBigDecimal(orderDetailData.getBasePrice())) > 0){
                                    baseCoupon = BrilezoUtilsBigDecimal.getBigDecimal(orderDetailData.getBasePrice());
                                }
                                baseDiscount = FrameUtilBigDecimal.getBigDecimal("1.00");
                                break;
                        }
                        orderDetailData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(baseCoupon));
                        orderDetailData.setBaseDiscount(FrameUtilBigDecimal.bigDecimal2String_2(baseDiscount));
                        orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege()));
                        orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(orderDetailData.getAmountWithPrivilege().multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                    }
                }
            }
        }
    }


    /**
     * 记录确认支付日志
     */
    public void saveConfirmPayRecord(VoidCheckoutData voidCheckoutData){
        try {
            LogConfirmPayRecordData recordData = new LogConfirmPayRecordData();
            recordData.setOrderId(voidCheckoutData.getOrderInfoDatas().get(0).get_id());
            recordData.setTradeId(voidCheckoutData.getOrderTradeData().get_id());
            recordData.setUserId(app.getCurrentStaffAccount().get_id());
            recordData.setUsername(app.getCurrentStaffAccount().getRealName());
            recordData.setPayAmount(voidCheckoutData.getAllPayAmount().toString());
            recordData.setConfirmTime(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            recordData.setPayType(voidCheckoutData.getTradeDetailDatas().get(0).getPayType());
            app.getLogConfirmPayRecordDao().addData(recordData);
        } catch (Exception e) {
            CommonUtils.reportException(app, JSON.toJSONString(e), null);
        }
    }


    /**
     * 确认/取消电子订单
     */
    public String confirmOrCancelElemeOrder(int type, OrderInfoData orderInfoData, String cancelName, String cancelType, WorkRecordData workRecordData, ResultCallback resultCallback){
        String value = "";
        if(CommonUtils.isNetworkAvailable(app)){
            String accessToken = app.getFrameUtilSharePreferences().getDataString("meituan_access_token", "");
            String expiresTime = app.getFrameUtilSharePreferences().getDataString("meituan_expire_time", "");
            if(!accessToken.isEmpty() && !expiresTime.isEmpty() && BrilezoUtilsDateTime.string2LongDate(expiresTime, "yyyy-MM-dd HH:mm:ss") >= System.currentTimeMillis()){
                if(orderInfoData == null){
                    switch (type){
                        case 1:     //接单
                            value = "数据异常，导致接单失败！";
                            break;
                        case 2:     //取消
                            value = "数据异常，导致取消订单失败！";
                            break;
                    }
                }else{
                    switch (type){
                        case 1:     //接单
                            if(workRecordData != null){
                                orderInfoData.setWorkRecordId(workRecordData.get_id());
                                app.getOrderInfoDao().update(orderInfoData);
                            }

                            HashMap<String, String> postParams = new HashMap<>();
                            postParams.put("orderId", String.valueOf(orderInfoData.get_id()));
                            postParams.put("accessToken", accessToken);
                            BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.example/Server/ElemeApi/confirmOrder"), new ConfirmOrderCallbackListener(this, resultCallback), null, postParams);
                            break;
                        case 2:     //取消
                            if(workRecordData != null){
                                orderInfoData.setWorkRecordId(workRecordData.get_id());
                                app.getOrderInfoDao().update(orderInfoData);
                            }

                            postParams = new HashMap<>();
                            postParams.put("orderId", String.valueOf(orderInfoData.get_id()));
                            postParams.put("accessToken", accessToken);
                            postParams.put("type", cancelType);
                            postParams.put("remark", cancelName);
                            BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://api.example/Server/ElemeApi/cancelOrder"), new CancelOrderCallbackListener(this, resultCallback), null, postParams);
                            break;
                    }
                }
            }else{
                fetchMeituanAccessToken(new OrderCallbackAdapter(this, type, orderInfoData, cancelName, cancelType, workRecordData, resultCallback));
            }
        }else{
            switch (type){
                case 1:     //接单
                    value = "网络异常，导致接单失败！";
                    break;
                case 2:     //取消
                    value = "网络异常，导致取消订单失败！";
                    break;
            }
        }
        return value;
    }


    /**
     * Returns an error message synchronously. Types 1 and 2 send status 1 and 0 to the order
     * endpoint, 3 and 4 send them to the refund endpoint, 5 and 6 send status 0 and 1 for the
     * store, and 7 queries store info.
     */
    public String changeMeituanOrderStatus(int type, final OrderInfoData orderInfoData, CancelReasonData cancelReasonData, final StringCallback callback) {
        String url;
        HashMap<String, String> params;
        String error="";
        if (CommonUtils.isNetworkAvailable(app)) {
            String token = app.getFrameUtilSharePreferences().getDataString("meituan_access_token", "");
            String tokenExpireTime = app.getFrameUtilSharePreferences().getDataString("meituan_expire_time", "");
            // The token is used only when both stored values are non-empty and the expiry time has
            // not passed yet. Otherwise the original arguments are handed to the token request
            // instead of sending anything now.
            if (!token.isEmpty() && !tokenExpireTime.isEmpty()
                    && BrilezoUtilsDateTime.string2LongDate(tokenExpireTime, "yyyy-MM-dd HH:mm:ss") >= System.currentTimeMillis()) {
                // Types 5, 6 and 7 act on the store, not on an order, so only the other types need
                // orderInfoData. An unknown type with a null order gets this message rather than
                // "操作失败！".
                if((type !=5 && type!=6 && type!=7) && orderInfoData == null) return "数据异常，操作失败！";
                params = new HashMap<>();
                params.put("accessToken", token);
                // This is the default endpoint used by types 5 and 6, which send only the token
                // and a status. Type 7 replaces it and sends only the token.
                url = "https://cashier-server.example/Server/MtApi/changePoiStatus";
                switch (type) {
                    case 1: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "1");
                        url = "https://cashier-server.example/Server/MtApi/orderDeal";
                        break;
                    }
                    case 2: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "0");
                        if (cancelReasonData != null) {
                            // The reason fields are sent only when a cancel reason is given. Type
                            // 2 also sends the reason code, type 4 does not.
                            params.put("reasonCode", String.valueOf(cancelReasonData.getReasonCode()));
                            params.put("reason", cancelReasonData.getReason());
                        }
                        url = "https://cashier-server.example/Server/MtApi/orderDeal";
                        break;
                    }
                    case 3: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "1");
                        // Type 3 always sends an empty reason.
                        params.put("reason", "");
                        url = "https://cashier-server.example/Server/MtApi/orderRefundDeal";
                        break;
                    }
                    case 4: {
                        params.put("orderId", String.valueOf(orderInfoData.get_id()));
                        params.put("status", "0");
                        if (cancelReasonData != null) {
                            params.put("reason", cancelReasonData.getReason());
                        }
                        url = "https://cashier-server.example/Server/MtApi/orderRefundDeal";
                        break;
                    }
                    case 5: {
                        params.put("status", "0");
                        break;
                    }
                    case 6: {
                        params.put("status", "1");
                        break;
                    }
                    case 7: {
                        url = "https://cashier-server.example/Server/MtApi/queryPoiInfo";
                        break;
                    }
                    default:
                        return "操作失败！";
                }
                BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl(url),
                        new StringResultListener(this, callback),
                        null, params);
            } else {
                // 令牌为空或已过期时先重新获取令牌
                this.fetchMeituanAccessToken(new CancelCallbackAdapter(this, type, orderInfoData, cancelReasonData, callback));
            }
        } else {
            error = "网络异常，操作失败！";
        }
        // An empty string means the request or the token refresh was started and the result comes
        // through the callback. A non-empty string is a message for the user and means nothing was
        // sent.
        return error;
    }


    public void fetchMeituanAccessToken(StringCallback callback){
        // The credentials are read from the branch settings each time the token is requested.
        String appid = MainApplication.getSubbranchSetting().getAppid();
        String appSecret = MainApplication.getSubbranchSetting().getAppSecret();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("appSecret", appSecret);
        BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl("https://cashier-server.example/Server/Base/getAccessToken"),
                new MeiTuanTokenListener(this, callback),
                null, params);
    }


    /**
     * Builds five detail records, in the order wechat, ali, saving, other and card balance. The
     * cancelled lines collected while they are filled are stored on the work record.
     */
    public void fillWorkRecordDetails(WorkRecordData workRecordData) {
        // 初始化支付方式记录
        HashMap<String, PayTypeAmount> wechatPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> aliPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> savingAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> otherPayAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> cardBalanceAmountMap = new HashMap<>();
        HashMap<String, PayTypeAmount> hfAmountMap = new HashMap<>();

        // 初始化支付数据
        WorkRecordDetailData wechatDetailData = new WorkRecordDetailData();
        WorkRecordDetailData aliDetailData = new WorkRecordDetailData();
        WorkRecordDetailData savingDetailData = new WorkRecordDetailData();
        WorkRecordDetailData otherDetailData = new WorkRecordDetailData();
        WorkRecordDetailData cardBalanceDetailData = new WorkRecordDetailData();

        // 填写值
        wechatDetailData.setWorkRecordId(workRecordData.get_id());
        aliDetailData.setWorkRecordId(workRecordData.get_id());
        savingDetailData.setWorkRecordId(workRecordData.get_id());
        otherDetailData.setWorkRecordId(workRecordData.get_id());
        cardBalanceDetailData.setWorkRecordId(workRecordData.get_id());

        ArrayList<OrderDetailData> cancelDataList = new ArrayList<>();
        // 结算支付方式
        fillWorkRecordData(workRecordData, wechatDetailData, aliDetailData, savingDetailData, otherDetailData, cardBalanceDetailData,
                wechatPayAmountMap, aliPayAmountMap, savingAmountMap, otherPayAmountMap, cardBalanceAmountMap, hfAmountMap,
                workRecordData.get_id(), cancelDataList);
        workRecordData.setOrderDetailDataArrayList(cancelDataList);

        // The list order follows HashMap iteration, not the order in which entries were added.
        ArrayList<PayTypeAmount> wechatPayAmountList = toPayTypeList(wechatPayAmountMap);
        ArrayList<PayTypeAmount> aliPayAmountList = toPayTypeList(aliPayAmountMap);
        ArrayList<PayTypeAmount> savingAmountList = toPayTypeList(savingAmountMap);
        ArrayList<PayTypeAmount> otherPayAmountList = toPayTypeList(otherPayAmountMap);
        ArrayList<PayTypeAmount> cardBalancePayAmountList = toPayTypeList(cardBalanceAmountMap);

        wechatDetailData.setPayTypeAmounts(wechatPayAmountList);
        aliDetailData.setPayTypeAmounts(aliPayAmountList);
        savingDetailData.setPayTypeAmounts(savingAmountList);
        otherDetailData.setPayTypeAmounts(otherPayAmountList);
        cardBalanceDetailData.setPayTypeAmounts(cardBalancePayAmountList);

        // Each amount list is kept both as objects and as JSON in otherAmount.
        wechatDetailData.setOtherAmount(JSON.toJSONString(wechatPayAmountList));
        aliDetailData.setOtherAmount(JSON.toJSONString(aliPayAmountList));
        savingDetailData.setOtherAmount(JSON.toJSONString(savingAmountList));
        otherDetailData.setOtherAmount(JSON.toJSONString(otherPayAmountList));
        cardBalanceDetailData.setOtherAmount(JSON.toJSONString(cardBalancePayAmountList));

        // 添加到结果列表
        ArrayList<WorkRecordDetailData> existItems = new ArrayList<>();
        existItems.add(wechatDetailData);
        existItems.add(aliDetailData);
        existItems.add(savingDetailData);
        existItems.add(otherDetailData);
        existItems.add(cardBalanceDetailData);

        workRecordData.setWorkRecordDetailDatas(existItems);
    }


    public ArrayList<PayTypeAmount> toPayTypeList(HashMap<String, PayTypeAmount> payTypeAmountHashMap){
        return new ArrayList<>(payTypeAmountHashMap.values());
    }


    public void printPreCheckoutOrder(String printName,
                                      ArrayList<OrderInfoData> orderInfoSelectedList,
                                      BigDecimal amountTotal,
                                      BigDecimal amountWechat,
                                      BigDecimal amountAli,
                                      BigDecimal amountCash,
                                      BigDecimal amountSaving,
                                      BigDecimal amountOther,
                                      BigDecimal amountDelivery,
                                      BigDecimal preferentialAmount,
                                      BigDecimal compensateAmount,
                                      BigDecimal inGiftPrice
    ) {
        // An empty selection does nothing. Only the first selected order is marked and printed,
        // and the amounts are passed to the printer unchanged.
        if (orderInfoSelectedList.size() > 0) {
            OrderInfoData orderInfoData = orderInfoSelectedList.get(0);
            // The pre-checkout flag is set only when onlineMethod is 1 and the order is on a real
            // table (table id 0 means no table).
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1
                    && orderInfoData.getTableId() != 0L) {
                // 更新台桌的预结状态
                SubbranchTableData subbranchTableData = app.getSubbranchTableMap().get(orderInfoData.getTableId());
                if (subbranchTableData != null) {
                    // For a combined table the flag goes on the parent when one exists. Otherwise
                    // it stays on the table itself.
                    if (subbranchTableData.getCombineId() != 0L || subbranchTableData.getCombineTableDataList().size() > 1) {
                        // 有父台桌，取父台桌
                        if (subbranchTableData.getParentData() != null) {
                            subbranchTableData = subbranchTableData.getParentData();
                        }
                    }
                    subbranchTableData.setPreCheckout(1); // 预结中
                    app.getSubbranchTableDao().update(subbranchTableData);
                }
            }
            // 打印小票
            ArrayList<OrderInfoData> orderInfoDataArrayList = new ArrayList<>();
            orderInfoDataArrayList.add(orderInfoData);
            app.getPrintController().printPreCheckout(orderInfoDataArrayList,printName,amountTotal,
                    amountWechat,amountAli,amountCash,amountSaving,amountOther,amountDelivery,
            preferentialAmount,compensateAmount,inGiftPrice
            );
        }
    }


    public SubbranchTableData createTableFromCart(ShoppingCartData shoppingCartData) {
        // Returns null for a null cart, a missing product list or an empty product list.
        if (shoppingCartData != null && shoppingCartData.getProductList() != null && shoppingCartData.getProductList().size() > 0) {
            SubbranchTableData subbranchTableData = new SubbranchTableData(); // 用购物车数据填充供展示的临时台桌
            subbranchTableData.setFloorId(app.getWaitReceiveFloorId());
            subbranchTableData.setShoppingCartData(shoppingCartData);
            subbranchTableData.setPeopleCount(shoppingCartData.getPeopleNum());
            // The name is copied from the existing table, but the status comes from the cart.
            SubbranchTableData existData = app.getSubbranchTableMap().get(shoppingCartData.getTableId());
            if (existData != null) {
                subbranchTableData.setTableName(existData.getTableName());
            } else {
                subbranchTableData.setTableName("无餐桌");
            }
            // This temporary table takes the cart's table id and is never saved. "无餐桌" is used
            // when that id is not in the table map.
            subbranchTableData.set_id(shoppingCartData.getTableId());
            subbranchTableData.setStatus(shoppingCartData.getStatus()); // 使用购物车的状态
            // 生成订单信息
            OrderInfoData orderInfoData = buildOrderFromProducts(shoppingCartData.getProductList(), shoppingCartData.getMemberId());
            orderInfoData.setTableName(subbranchTableData.getTableName());
            orderInfoData.setTableId(subbranchTableData.get_id());
            orderInfoData.setCreateTime(shoppingCartData.getCreateTime());
            orderInfoData.setPeopleCount(shoppingCartData.getPeopleNum());
            orderInfoData.setOrderFrom(shoppingCartData.getOrderFrom());
            subbranchTableData.setOrderInfoData(orderInfoData); // 将订单数据放到临时台桌里面显示,但不保存台桌数据
            return subbranchTableData;
        }
        return null;
    }


    private OrderInfoData buildOrderFromProducts(List<ProductTempData> orderInfoDetailData, long memberId) {
        OrderInfoData orderInfoData = new OrderInfoData();
        orderInfoData.setMemberId(memberId);
        ArrayList<OrderDetailData> orderDetailData = orderInfoData.getOrderDetailDatas();
        ConcurrentHashMap<Long, ProductData> productDataHashMap = app.getProductMap();
        // Null cart entries, and products missing from the product map, are left out without any
        // error, so the order can hold fewer lines than the cart.
        for (ProductTempData productTempData : orderInfoDetailData) {
            if (productTempData != null) {
                ProductData productData = productDataHashMap.get(productTempData.getProductId());
                if (productData != null) {
                    OrderDetailData runData = createOrderDetail(productData, null, productTempData.getCount(), "0.00", false);
                    runData.setCouponType(productTempData.getCouponType());
                    // Coupon type 2 sets a base discount of "1" and a base coupon equal to the
                    // whole undiscounted amount of the line.
                    if (productTempData.getCouponType() == 2) {
                        runData.setBaseDiscount("1");
                        runData.setBaseCoupon(FrameUtilBigDecimal.bigDecimal2String_2(runData.getAmountWithoutPrivilege()));
                        runData.setCouponType(2);
                    }
                    runData.setRemark(productTempData.getRemark());
                    // 其他配置
                    List<ProductPropertyData> properties = productTempData.getProperties();
                    ArrayList<OrderDetailPropertyData> newPropertyList = new ArrayList<>();
                    if (properties.size() > 0) {
                        for (ProductPropertyData pc : properties) {
                            for (ProductPropertyChooseData data : pc.getChooseList()) {
                                OrderDetailPropertyData dataNeed = new OrderDetailPropertyData();
                                dataNeed.setPlusPrice(data.getPlusPrice());
                                dataNeed.setChooseName(data.getChooseName());
                                dataNeed.setChooseId(data.getChooseId());
                                dataNeed.setPropertyId(pc.getPropertyId());
                                dataNeed.setPropertyName(pc.getPropertyName());
                                dataNeed.setType(pc.getType());
                                newPropertyList.add(dataNeed);
                            }
                        }
                    }
                    runData.getPropertyDataList().addAll(newPropertyList);
                    // The lookup map is rebuilt from the complete property list as propertyId to
                    // chooseId to choice. A repeated chooseId under one property keeps only the
                    // last choice in the map, while the list keeps both.
                    runData.getHashMapProperty().clear();
                    for (OrderDetailPropertyData data : runData.getPropertyDataList()) {
                        LongSparseArray<OrderDetailPropertyData> propertyItem = null;
                        if (runData.getHashMapProperty().indexOfKey(data.getPropertyId()) >= 0) {
                            propertyItem = runData.getHashMapProperty().get(data.getPropertyId());
                        } else {
                            propertyItem = new LongSparseArray<>();
                            runData.getHashMapProperty().put(data.getPropertyId(), propertyItem);
                        }
                        propertyItem.put(data.getChooseId(), data);
                    }
                    // Property and method prices are computed only after the lookup map has been
                    // rebuilt.
                    runData.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(runData.calculatePropertyPrice()));
                    runData.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(runData.calculateMethodPrice()));
                    // 配置结束
                    // 处理套餐组
                    List<PackageGroupData> group = productTempData.getGroupList();
                    if (group != null && group.size() > 0) {
                        for (PackageGroupData packageGroupData : group) {
                            List<PackageDetailData> packageDetailDataList = packageGroupData.getDetailList();
                            if (packageDetailDataList != null && packageDetailDataList.size() > 0) {
                                for (PackageDetailData packageDetailData : packageDetailDataList) {
                                    ProductData extraProduct = productDataHashMap.get(packageDetailData.getProductId());
                                    if (extraProduct != null) {
                                        OrderDetailData runDatai = new OrderDetailData();
                                        runDatai.setProductData(extraProduct);
                                        if (app.getCurrentStaff() != null) {
                                            runDatai.setUserId(app.getCurrentStaff().get_id());
                                        }
                                        runDatai.setModuleKey("eatIn");
                                        runDatai.setPriceTypeKey("general");
                                        runDatai.setProductType(extraProduct.getType());
                                        runDatai.setProductId(extraProduct.get_id());
                                        runDatai.setCategoryId(extraProduct.getCategoryId());
                                        runDatai.setProductMakeId(extraProduct.getProductMakeId());
                                        runDatai.setProductName(extraProduct.getName());
                                        runDatai.setProductCode(extraProduct.getCode());
                                        runDatai.setMakeType(extraProduct.getMakeType());
                                        runDatai.setIsPackage(extraProduct.getIsPackage());
                                        runDatai.setPackageType(runData.getPackageType());
                                        runDatai.setPoint(extraProduct.getPoint());
                                        runDatai.setUnit(extraProduct.getUnit());
                                        runDatai.setRecommendType(extraProduct.getRecommendType());
                                        runDatai.setStar(extraProduct.getStar());
                                        runDatai.setCost(extraProduct.getCost());
                                        runDatai.setBasePrice(extraProduct.getBasePrice());
                                        runDatai.setCouponType(1);
                                        runDatai.setDiscountType(1);
                                        runDatai.setIsSelfGift(extraProduct.getIsSelfGift());
                                        // The discount flags come from the parent package product,
                                        // not from the item's own product, so a package item is
                                        // discounted as its package is.
                                        runDatai.setIsSelfDiscount(productData.getIsSelfDiscount());
                                        runDatai.setIsOrderDiscount(productData.getIsOrderDiscount());
                                        runDatai.setIsSuperposedDiscount(productData.getIsSuperposedDiscount());
                                        runDatai.setOrderMethod(3);
                                        runDatai.setDeliverCount(0);
                                        runDatai.setApplyCancelCount(0);
                                        runDatai.setCancelCount(0);
                                        runDatai.setRemindCount(0);
                                        runDatai.setRemindLastTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                                        runDatai.setStatus(4);
                                        // Package items are linked to their parent through the
                                        // parent's product id.
                                        runDatai.setPackageId(runData.getProductId());
                                        // Each package item's quantity is its per-pick count times
                                        // how many times it was picked, e.g. count 2 with selCount
                                        // 3 gives 6.
                                        runDatai.setCount(packageDetailData.getCount() * packageDetailData.getSelCount());
                                        List<ProductPropertyData> plist = packageDetailData.getProperties();
                                        ArrayList<OrderDetailPropertyData> orderProperties = new ArrayList<>();
                                        // 其他配置
                                        if (plist != null && plist.size() > 0) {
                                            for (ProductPropertyData pc : plist) {
                                                for (ProductPropertyChooseData data : pc.getChooseList()) {
                                                    OrderDetailPropertyData dataNeed = new OrderDetailPropertyData();
                                                    dataNeed.setPlusPrice(data.getPlusPrice());
                                                    dataNeed.setChooseName(data.getChooseName());
                                                    dataNeed.setChooseId(data.getChooseId());
                                                    dataNeed.setPropertyId(pc.getPropertyId());
                                                    dataNeed.setPropertyName(pc.getPropertyName());
                                                    dataNeed.setType(pc.getType());
                                                    orderProperties.add(dataNeed);
                                                }
                                            }
                                        }
                                        runDatai.getPropertyDataList().clear();
                                        runDatai.getPropertyDataList().addAll(orderProperties);
                                        for (OrderDetailPropertyData data : runDatai.getPropertyDataList()) {
                                            LongSparseArray<OrderDetailPropertyData> propertyItem = null;
                                            if (runDatai.getHashMapProperty().indexOfKey(data.getPropertyId()) >= 0) {
                                                propertyItem = runDatai.getHashMapProperty().get(data.getPropertyId());
                                            } else {
                                                propertyItem = new LongSparseArray<>();
                                                runDatai.getHashMapProperty().put(data.getPropertyId(), propertyItem);
                                            }
                                            propertyItem.put(data.getChooseId(), data);
                                        }
                                        runDatai.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(runDatai.calculatePropertyPrice()));
                                        runDatai.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(runDatai.calculateMethodPrice()));
                                        // 其他配置结束
                                        if (!packageDetailData.getAddPrice().isEmpty() && !packageDetailData.getAddPrice().equals("0.00")) {
                                            // 加价乘以数量
                                            runData.plusPackagePrice(FrameUtilBigDecimal.getBigDecimal(packageDetailData.getAddPrice())
                                                    .multiply(FrameUtilBigDecimal.getBigDecimal(String.valueOf(packageDetailData.getSelCount()))));
                                        }
                                        runData.getOrderDetailDatas().add(runDatai);
                                    }
                                }
                            }
                        }
                    }
                    orderDetailData.add(runData);
                }
            }
        }
        return orderInfoData;
    }


    /**
     * Saves the cart with the given status. Only type 1 turns the cart items into a submitted
     * order on mainTableData.
     */
    public void confirmCartOrder(ShoppingCartData shoppingCartData, int type,
                                 SubbranchTableData mainTableData, OrderInfoData currentOrderInfoData) {
        // The cart status is saved and the wait-receive floor's pending list is rebuilt before
        // any order work. This keeps the pending view updated even when type is not 1 or the table
        // status is unsupported.
        shoppingCartData.setStatus(type);
        app.getShoppingCartDao().update(shoppingCartData);
        // 更新列表内容
        ArrayList<ShoppingCartData> shoppingCartDataArrayList = app.getShoppingCartDao().findPendingDataList();
        ArrayList<SubbranchTableData> newList = new ArrayList<>();
        for (ShoppingCartData item : shoppingCartDataArrayList) {
            // 会生成临时的台桌类
            newList.add(app.getOrderController().createTableFromCart(item));
        }
        app.getFloorTableMap().put(app.getWaitReceiveFloorId(), newList);
        // 处理生成正式的订单数据
        if (type == 1) {
            // 确认的情况下提交订单，并提交台桌信息及人数
            ArrayList<OrderDetailData> itemList = currentOrderInfoData.getOrderDetailDatas();
            // 得到人数
            int count = shoppingCartData.getPeopleNum();
            // A cart with no people count is treated as one person, which also drives per-person
            // auto-loaded items.
            if (count == 0) {
                count = 1;
            }
            // 只有台桌状态为1、2、3时才提交订单
            switch (mainTableData.getStatus()) {
                case 1:
                    CallBackResult result = app.getOrderController().handleTableAction(mainTableData, count, mainTableData.getStatus(), true, app.getCurrentStaff());
                    if (!result.getMessage().isEmpty()){
                        app.getCurrentActivity().getFrameToastData().reset().setMessage(result.getMessage());
                        app.getCurrentActivity().showToast();
                    }
                    // 成功后应用自动加菜
                    if (result.isSuccess()){
                        ArrayList<OrderDetailData> runList = new ArrayList<>();
                        // 自动加菜
                        ArrayList<ProductData> productDataList = app.getAutoloadProducts();
                        if (productDataList != null && productDataList.size() > 0) {
                            for (ProductData pdi : productDataList) {
                                // An isAutoloading value of -1 adds one portion per person. Any
                                // other value is used directly as the quantity.
                                if (pdi.getIsAutoloading() == -1) { // -1时代表随人数
                                    runList.add(app.getOrderController().createOrderDetail(pdi, null, count, "0.00"));
                                } else {
                                    runList.add(app.getOrderController().createOrderDetail(pdi, null, pdi.getIsAutoloading(), "0.00"));
                                }
                            }
                        }
                        if (runList.size() > 0) {
                            OrderInfoData orderInfoDataExist = mainTableData.getOrderInfoData();
                            orderInfoDataExist.getOrderDetailDatas().addAll(runList);
                            ArrayList<OrderInfoData> orderInfoDataArrayListPrint = new ArrayList<>();
                            orderInfoDataArrayListPrint.add(orderInfoDataExist);
                            // Auto-loaded items are submitted on their own, before the cart items.
                            app.getOrderController().submitOrders(true, orderInfoDataArrayListPrint, runList,true,true);
                        }
                    }
                    break;
                case 2:
                case 3:
                    break;
                // For table statuses other than 1, 2 or 3, the method returns without submitting
                // the cart items, although the cart status was already saved as confirmed.
                default:
                    return;
            }
            // For status 1 this is the order that was just opened on the table. The cart items are
            // appended to it.
            OrderInfoData data = mainTableData.getOrderInfoData(); // 随后统一加入到订单列表中
            data.setPeopleCount(count);
            // 放入列表中
            data.getOrderDetailDatas().addAll(itemList);
            for (OrderDetailData itemData : itemList) {
                // This requires a current staff member. Every cart item's user is overwritten with
                // that staff member.
                itemData.setUserId(app.getCurrentStaff().get_id());
            }
            ArrayList<OrderInfoData> orderInfoDataArrayListPrint = new ArrayList<>();
            orderInfoDataArrayListPrint.add(data);
            app.getOrderController().submitOrders(true, orderInfoDataArrayListPrint, itemList,true,true);
        }
    }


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
                    if (orderDetailData.getIsOrderDiscount() == CateTableData.TRUE) {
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
                        for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                            subTotalAmount = subTotalAmount.add(FrameUtilBigDecimal.getBigDecimal(childDetailData.getTrueAmount()));
                        }
                        for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                            BigDecimal subAmount;
                            if (FrameUtilBigDecimal.getBigDecimal(orderTradeData.getProductRealAmount())
                                    .compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                                // A set item's amount is split by each sub item's share of the sub
                                // total. For example, amount 27 with subs of 10 and 20 gives
                                // 0.3333×27 → 9.00 and 0.6667×27 → 18.00.
                                subAmount = amount.multiply(FrameUtilBigDecimal.getBigDecimal(childDetailData.getTrueAmount())
                                        .divide(subTotalAmount, 4, 4)).setScale(2, 4);
                            } else {
                                // When the trade's product real amount is not positive, every sub
                                // item gets the whole amount, not a share.
                                subAmount = amount;
                            }
                            String productName = childDetailData.getProductName();
                            // Rows are merged by product name only. The first row with a positive
                            // count becomes the map entry and is itself given the total. Later
                            // rows add to it even when their count is zero or negative, but such
                            // rows seen before any positive one are dropped.
                            if (productMap.containsKey(productName)) {
                                productMap.get(productName).plusCount(childDetailData.getCount());
                                productMap.get(productName).plusTotalAmount(subAmount);
                            } else if (childDetailData.getCount() > 0) {
                                childDetailData.setTotalAmount(FrameUtilBigDecimal.bigDecimal2String_2(subAmount));
                                productMap.put(productName, childDetailData);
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
                                CreditRecordData creditBackRecord = new CreditRecordData();
                                creditBackRecord.setCreditUserId(creditUserData.get_id());
                                creditBackRecord.setTradeId(orderTradeData.get_id());
                                creditBackRecord.setRecordType(2);
                                creditBackRecord.setIsPay(CateTableData.TRUE);
                                creditBackRecord.setAmount(orderRefundData.getRefundFee());
                                creditBackRecord.setSubbranchId(app.getSubbranchData().get_id());
                                app.getCreditRecordDao().addData(creditBackRecord);
                                creditUserData.plusCreditBackAmount(orderRefundData.getRefundFee());
                                app.getCreditUserDao().update(creditUserData);
                                app.getPrintController().printCreditBack(creditUserData, app.getLoginStaff().getRealName(), FrameUtilBigDecimal.getBigDecimal(creditBackRecord.getAmount()), "credit");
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
        saveMemberPoints(app.getMemberPointRule(), orderTradeData, orderInfoDatas, true);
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
                    for (OrderInfoData mergedOrderInfoData:orderInfoDatas){
                        mergedOrderInfoData.setOrderTradeData(orderTradeData);
                        mergedOrderInfoData.setOrderDetailDatas(app.getOrderDetailDao().getRealOrderDetailByOrderId(mergedOrderInfoData.get_id()));
                    }
                    orderTradeData.setOrderInfoDataArrayList(orderInfoDatas);
                }
            }

            orderTradeData.setTradeStatus(4);
            SubbranchTableData subbranchTableData = app.getTableMap().get(orderInfoData.getTableId());
            if (subbranchTableData != null) {
                // The table is cleared only when it is in status 5 and still holds this order, so
                // a table already reused by another order is left alone.
                if (subbranchTableData.getStatus() == 5 && subbranchTableData.getOrderId() == orderInfoData.get_id()) {
                    app.getOrderController().releaseTable(subbranchTableData);
                }
            }
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            saveMemberPoints(app.getMemberPointRule(), orderTradeData, orderInfoDatas, true);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 1) {
                app.getOrderInfoDao().updateNotUpload(orderTradeData.getOrderInfoDataArrayList());
            } else {
                app.getOrderInfoDao().updateNotUpload(orderInfoDatas);
            }

            ArrayList<SubbranchTableData> subbranchTableDatas = app.getFloorTableMap().get(app.getCurrentFloorId());
            SubbranchTableData oldTableData = app.getSubbranchTableDao().findDataByTableIdIncludeIsDelete(String.valueOf(orderInfoData.getTableId()));
            // This false is returned after the sync and refresh above have already run. The trade
            // status of 4 is set in memory but not saved.
            if (subbranchTableDatas == null || oldTableData == null) {
                return false;
            }
            // The old table row is re-added, undeleted, with status 3 and no combine or share
            // link, so the recheckout order can be reopened on the re-checkout floor.
            oldTableData.setCombineId(0L);
            oldTableData.setShareId(0L);
            oldTableData.setStatus(3);
            oldTableData.setIsDelete(CateTableData.FALSE);
            oldTableData.setPeopleCount(orderInfoData.getPeopleCount());
            oldTableData.setFloorId(app.getCurrentFloorId());
            oldTableData.setOrderId(orderInfoData.get_id());
            app.getSubbranchTableDao().addData(oldTableData);

            oldTableData.setOrderInfoData(orderInfoData);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 0) { //若该订单为合并订单
                for (OrderInfoData mergedOrderInfoData : orderTradeData.getOrderInfoDataArrayList()) {
                    mergedOrderInfoData.setIsReCheckout(CateTableData.TRUE);
                    mergedOrderInfoData.setTableId(oldTableData.get_id());
                    mergedOrderInfoData.setDeliverStatus(2);
                    mergedOrderInfoData.setOrderStatus(2);
                    // The pre-recheckout income is recorded only the first time, so later
                    // recheckouts keep the original amount.
                    if (mergedOrderInfoData.getRecheckoutCount() == 0) {
                        mergedOrderInfoData.setBeforeFirstRecheckoutAmount(orderTradeData.getIncomeAmount());
                    }
                    mergedOrderInfoData.setRecheckoutCount(mergedOrderInfoData.getRecheckoutCount() + 1);
                }
            } else {
                orderInfoData.setIsReCheckout(CateTableData.TRUE);
                orderInfoData.setTableId(oldTableData.get_id());
                orderInfoData.setDeliverStatus(2);
                orderInfoData.setOrderStatus(2);
                if (orderInfoData.getRecheckoutCount() == 0) {
                    orderInfoData.setBeforeFirstRecheckoutAmount(orderTradeData.getIncomeAmount());
                }
                orderInfoData.setRecheckoutCount(orderInfoData.getRecheckoutCount() + 1);
            }
            app.getTableMap().put(oldTableData.get_id(), oldTableData);
            app.getOrderTradeDao().update(orderTradeData);
            if (orderTradeData.getOrderInfoDataArrayList() != null && orderTradeData.getOrderInfoDataArrayList().size() > 0) { //若该订单为合并订单
                app.getOrderInfoDao().update(orderTradeData.getOrderInfoDataArrayList());
            } else {
                app.getOrderInfoDao().update(orderInfoData);
            }
            subbranchTableDatas.add(oldTableData);
            return true;
        } else {
            // Here sync and refresh run before the recheckout flags are set and saved.
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            saveMemberPoints(app.getMemberPointRule(), orderTradeData, orderInfoDatas, true);
            app.getOrderInfoDao().updateNotUpload(orderInfoDatas);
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
                for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                    childDetailData.setOrderMethod(5);
                    app.getOrderDetailDao().update(childDetailData);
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
                    for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                        childDetailData.setOrderInfoData(orderInfoData);
                        childDetailData.setApplyCancelCount(childDetailData.getCount());
                    }
                }
                if (orderDetailData.getCount() > 0) {
                    cod.add(orderDetailData);
                }
            }
            app.getPrintController().printCancelProduct(cod, staffAccountData.getRealName());
        }

        // The order and its details are saved as cancelled before the trade refund is started with
        // trade status 3.
        refundOrder(orderInfoData, 3, staffAccountData, refundType, refundRemark);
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
                for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                    childDetailData.setOrderMethod(5);
                    app.getOrderDetailDao().update(childDetailData);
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
                    for (OrderDetailData childDetailData : orderDetailData.getOrderDetailDatas()) {
                        childDetailData.setOrderInfoData(orderInfoData);
                        childDetailData.setApplyCancelCount(childDetailData.getCount());
                    }
                }
                if (orderDetailData.getCount() > 0) {
                    cod.add(orderDetailData);
                }
            }
            app.getPrintController().printCancelProduct(cod, staffAccountData.getRealName());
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

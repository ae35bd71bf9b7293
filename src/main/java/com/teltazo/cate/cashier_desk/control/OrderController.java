package com.teltazo.cate.cashier_desk.control;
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
                packageInfo = packageManager.getPackageInfo(app.getPackageName(), 1);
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
        eatInOrderData.setIsBooking(0);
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
        selfTakeOrderData.setIsBooking(1);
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
        takeOutOrderData.setIsBooking(0);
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
        CouponCardInfo couponCardInfo1 = JSON.parseObject(orderInfoData.getCouponsData(), CouponCardInfo.class);
        // The order may have no card info yet; in that case the dynamic entries are merged into an
        // empty one.
        CouponCardInfo couponCardInfo2 = JSON.parseObject(orderInfoData.getCouponCardInfo(), CouponCardInfo.class);
        if (couponCardInfo2 == null) {
            couponCardInfo2 = new CouponCardInfo();
        }

        // Entries are appended without a duplicate check, so calling this twice adds them twice.
        if (couponCardInfo1.getCardCouponPrivilege() != null && couponCardInfo1.getCardCouponPrivilege().size() > 0) {
            for (String privilege : couponCardInfo1.getCardCouponPrivilege()) {
                couponCardInfo2.getCardCouponPrivilege().add(privilege);
            }
        }
        if (couponCardInfo1.getCardDiscount() != null && couponCardInfo1.getCardDiscount().size() > 0) {
            for (String discount : couponCardInfo1.getCardDiscount()) {
                couponCardInfo2.getCardDiscount().add(discount);
            }
        }
        if (couponCardInfo1.getCardProduct() != null && couponCardInfo1.getCardProduct().size() > 0) {
            for (String product : couponCardInfo1.getCardProduct()) {
                couponCardInfo2.getCardProduct().add(product);
            }
        }
        orderInfoData.setCouponCardInfo(JSON.toJSONString(couponCardInfo2));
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
                        app.getCurrentStaffData(), true);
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
    private void resetUnchangedPrices(ArrayList<OrderInfoData> orderInfoDatas) {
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
                SubbranchTableData tableData = (SubbranchTableData) app.getSubbranchTableMap().get(orderInfoData.getTableId());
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
}

package com.teltazo.cate.cashier_desk.control;

import android.os.Build;
import android.widget.EditText;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.data.MasterAccount;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartDuty;
import com.teltazo.cate.cashier_desk.model.table.CacheSoundsData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.GeneralSoundsData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.baseframework.utils.FrameUtilDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderController {
    MainApplication app;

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
        activity.getWindow().setSoftInputMode(3);
        int sdkInt = Build.VERSION.SDK_INT;
        String methodName;
        // The method name depends on the SDK level, so it is looked up by reflection. Below level
        // 14 there is none, and input type 0 is used instead.
        if (sdkInt >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (sdkInt >= 14) {
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }
        if (methodName == null) {
            editText.setInputType(0);
        } else {
            try {
                Method method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // A missing method falls back to input type 0. The other failures are only logged,
                // so the keyboard may still appear.
                editText.setInputType(0);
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
        app.getCashboxService().update(cashboxData);
        // 增加签到记录
        WorkRecordData workRecordData = new WorkRecordData();
        workRecordData.setStartTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        workRecordData.setSubbranchId(app.getSubbranchData().get_id());
        workRecordData.setUserId(staffData.get_id());
        workRecordData.setUsername(staffData.getRealName());
        workRecordData.setBackupAmount(actionStartDuty.getBackAmount());
        workRecordData.setOffDutyFrom("client_phone");
        app.getWorkRecordService().addData(workRecordData);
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
        HashMap<Long, OrderTradeData> orderTradeDataMap = app.getOrderTradeService().getMasterPayMapDataByUserIdDuringDuty
                (userId, workRecordData.getStartTime(), endTime);
        // 早前支付但退款在这次交班之间的交易id。
        ArrayList<Long> oldTradeDatas = app.getOrderTradeService().findOldTradeIdList(userId, workRecordData.getStartTime(), endTime);
        // 得到当前时间段内退单退菜的退款。
        ArrayList<OrderRefundData> masterRefundDatas = app.getOrderRefundService()
                .getMasterRefundDataDuringDuty(workRecordData.getStartTime(), endTime);
        // 得到当前用户当前时间段内直接退款的订单
        ArrayList<OrderRefundData> staffRefundDatas = app.getOrderRefundService()
                .getClientRefundDataByUserIdDuringDutyByTime(workRecordData.getUserId(), workRecordData.getStartTime(), endTime);
        masterAccount.getOrderTradeDataArrayList().addAll(orderTradeDataMap.values());
        masterAccount.getOrderRefundDataArrayList().addAll(staffRefundDatas);
        // 把交班表中的用户id换成了username
        masterAccount.setWaiterName(app.getStaffAccountService().findNameById(userId));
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

        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = app.getOrderTradeDetailService().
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
            app.getActionService().changeTable(fromTable, toTable);
            app.getTableService().update(fromTable);
            app.getTableService().update(toTable);
            app.getOrderInfoService().update(orderInfoData);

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
            app.getActionService().changeTable(fromTable, toTable);
            app.getTableService().update(fromTable);
            app.getTableService().update(toTable);
            CateTableData cateOrder = fromTable.getOrderInfoData();
            // This is read after releaseTable, hence the null guard.
            if (cateOrder != null) {
                cateOrder.setIsDelete(CateTableData.TRUE);
                app.getOrderInfoService().update(cateOrder);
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
        app.getTableService().addData(shareTable);
        OrderInfoData orderInfoData = shareTable.getOrderInfoData();
        orderInfoData.setSubbranchFloorId(shareTable.getFloorId());
        orderInfoData.setModuleKey("eatIn");
        orderInfoData.setIsBooking(0);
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
        app.getTableService().update(shareTable);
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
        app.getTableService().update(tableDatas);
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
        QueueTableData queueTableData = app.getQueueTableService().findDataByTableType(tableType);
        QueueOrderData queueOrderData = new QueueOrderData();
        queueOrderData.setTableType(tableType);
        if (queueTableData == null) {
            return null;
        }
        int count = app.getQueueOrderService().findOrderCountToday(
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
        app.getQueueOrderService().addData(queueOrderData);
        if (callNow) {
            app.getActionService().startQueue(queueOrderData, "");
        }
        // The queue is refreshed whether or not the number is called now.
        app.refreshQueue();
        return queueOrderData;
    }

    public void playSoundByText(String text) {
        // This runs on the shared executor, not on the caller's thread.
        MainApplication.getExecutorService().submit(() -> {
            GeneralSoundsData prefixGeneralSoundsData = app.getGeneralSoundsService().getDataByText(app.getString(R.string.activity_main_video_type9));
            GeneralSoundsData suffixGeneralSoundsData = app.getGeneralSoundsService().getDataByText(app.getString(R.string.activity_main_video_type3));
            CacheSoundsData textCacheSoundsData = app.getCacheSoundsService().getDataByText(text);

            // 缺少缓存的语音文件时改用语音合成播报
            if (prefixGeneralSoundsData == null || suffixGeneralSoundsData == null ||
                    textCacheSoundsData == null) {
                app.flagDebug = false;
                app.oldMethodName = text;
                app.getSpeaker().speak(app.getString(R.string.activity_main_video_type9) + text + app.getString(R.string.activity_main_video_type3));
            } else {
                try {
                    FileInputStream fis = new FileInputStream(new File(prefixGeneralSoundsData.getPath()));
                    FileInputStream fis1 = new FileInputStream(new File(textCacheSoundsData.getPath()));
                    FileInputStream fis2 = new FileInputStream(new File(suffixGeneralSoundsData.getPath()));
                    // The argument order sets playback order: prefix, text, suffix.
                    playAudioTriple(fis, fis1, fis2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void playAudioTriple(FileInputStream fis, FileInputStream fis1, FileInputStream fis2) {
        try {
            byte[] bytes = new byte[fis.available()];
            byte[] bytes1 = new byte[fis1.available()];
            byte[] bytes2 = new byte[fis2.available()];
            fis.read(bytes);
            fis1.read(bytes1);
            fis2.read(bytes2);
            // Example sizes 10, 20 and 5 give 35 bytes. The second clip starts at offset 10 and
            // the third at 30.
            byte[] bytes3 = new byte[bytes.length + bytes1.length + bytes2.length];
            System.arraycopy(bytes, 0, bytes3, 0, bytes.length);
            System.arraycopy(bytes1, 0, bytes3, bytes.length, bytes1.length);
            System.arraycopy(bytes2, 0, bytes3, bytes1.length + bytes.length, bytes2.length);
            app.getAudioPlayer().playAudioData(bytes3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playAudioPair(FileInputStream fis, FileInputStream fis1) {
        try {
            byte[] bytes = new byte[fis.available()];
            byte[] bytes1 = new byte[fis1.available()];
            fis.read(bytes);
            fis1.read(bytes1);
            byte[] bytes3 = new byte[bytes.length + bytes1.length];
            System.arraycopy(bytes, 0, bytes3, 0, bytes.length);
            System.arraycopy(bytes1, 0, bytes3, bytes.length, bytes1.length);
            app.getAudioPlayer().playAudioData(bytes3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

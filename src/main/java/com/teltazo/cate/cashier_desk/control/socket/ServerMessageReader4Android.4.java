package com.teltazo.cate.cashier_desk.control.socket;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.data.MasterAccount;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetDutyData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastTableOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetKitchenOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderCount;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderExactly;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetQueueOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberWalletRecordList;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;

    @BrilezoReadLogic(level = 1, value = 2020)
    public void getFastTableOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        ActionGetFastTableOrder actionGetFastTableOrder = new ActionGetFastTableOrder();
        for (SubbranchTableData tableData : application.getSubbranchTableMap().values()) {
            String time = FrameUtilDate.getCurrentDate("yyyy-MM-dd");
            if (application.getCurrentWorkRecord() != null) {
                time = application.getCurrentWorkRecord().getStartTime();
            }
            ArrayList<OrderInfoData> orderInfoDatas = application.getOrderInfoDao().findTableOrderDuringWorkRecordTime(tableData, time);
            for (OrderInfoData orderInfoData : orderInfoDatas) {
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderInfoData.getTableId() != 0) {
                    SubbranchTableData subbranchTableData = application.getSubbranchTableDao().findDataById(orderInfoData.getTableId());
                    if (subbranchTableData != null && subbranchTableData.getIsVirtual() == CateTableData.TRUE) {
                        orderInfoData.setTableId(subbranchTableData.getShareId());
                    }
                }
            }
            actionGetFastTableOrder.getOrderInfoListOfTable().add(orderInfoDatas);
        }
        if (actionGetFastTableOrder.getOrderInfoListOfTable().size() > 0) {
            actionGetFastTableOrder.setSuccess(true);
        } else {
            actionGetFastTableOrder.setSuccess(false);
        }
        BrilezoSocketData<ActionGetFastTableOrder> socketData = BrilezoSocketData.getNewInstance
                (data, ActionGetFastTableOrder.class).setData(actionGetFastTableOrder);
        worker.writeJsonData(socketData);

        sendChatDataToClient(worker.getUniqueKey());
    }

    @BrilezoReadLogic(level = 1, value = 2002)
    public void getFloor(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getFloorDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2019)
    public void getKitchenOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetKitchenOrder kitchenOrder = new ActionGetKitchenOrder();

        ArrayList<OrderInfoData> tmpOrderInfoDatas = application.getOrderInfoDao().findCurWorkDutyOrderInfo
                (application.getWorkRecordDao().getLastData().getStartTime());

        HashMap<Long, OrderDetailData> tmpDetailHashMap;
        for (OrderInfoData orderInfoData : tmpOrderInfoDatas) {
            tmpDetailHashMap = new HashMap<>();
            ArrayList<OrderDetailData> orderDetailDatas = application.getOrderDetailDao().findDataListByOrderId(orderInfoData.get_id());
            for (OrderDetailData orderDetailData : orderDetailDatas) {
                tmpDetailHashMap.put(orderDetailData.get_id(), orderDetailData);
            }

            if (tmpDetailHashMap.size() > 0) {
                kitchenOrder.getOrderInfoDataHashMap().put(orderInfoData.get_id(), orderInfoData);
                kitchenOrder.getOrderDetailHashMap().put(orderInfoData.get_id(), tmpDetailHashMap);
            }
        }
        BrilezoSocketData<ActionGetKitchenOrder> socketData = BrilezoSocketData.getNewInstance((data), ActionGetKitchenOrder.class).setData(kitchenOrder);
        worker.writeJsonData(socketData);
    }

    @BrilezoReadLogic(level = 1, value = 4001)
    public void getMSWorkrecordDetail(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetDutyData actionGetDutyData = JSON.parseObject(data.getData(), ActionGetDutyData.class);
        WorkRecordData workRecordData = application.getWorkRecordDao().findDataById(actionGetDutyData.getWorkrecordId());
        if (workRecordData != null) {
            application.getTableResolver().prepareWorkRecord(workRecordData);
            actionGetDutyData.setProductSumarryList(application.getTableResolver().getProductSummaryList(workRecordData));
            actionGetDutyData.setSuccessfull(true);
            actionGetDutyData.setWoRecordData(workRecordData);
        } else {
            actionGetDutyData.setSuccessfull(false);
            actionGetDutyData.setMessage("找不到交班数据");
            actionGetDutyData.setWoRecordData(null);
        }
        BrilezoSocketData<ActionGetDutyData> newSocketData = new BrilezoSocketData<ActionGetDutyData>().setData(actionGetDutyData);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, newSocketData));
    }

    @BrilezoReadLogic(level = 1, value = 4002)
    public void getMSWorkrecordDetailLastOrNext(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetDutyData actionGetDutyData = JSON.parseObject(data.getData(), ActionGetDutyData.class);
        LongSparseArray<WorkRecordData> recordDatas = new LongSparseArray<>();
        long userId = application.getUserDao().findUserId(worker.getUniqueKey());
        ArrayList<WorkRecordData> workRecordDatas = application.getWorkRecordDao().findDataListByUserId(userId);

        for (WorkRecordData workRecordData : workRecordDatas) {
            recordDatas.put(workRecordData.get_id(), workRecordData);
        }

        long currentWorkrecordId = actionGetDutyData.getWorkrecordId();
        actionGetDutyData.setWorkrecordId(0);
        WorkRecordData currentWorkRecordData = recordDatas.get(currentWorkrecordId);
        if (currentWorkRecordData != null) {
            int index = workRecordDatas.indexOf(currentWorkRecordData);
            if (actionGetDutyData.isLastOrNext()) {
                index -= 1;
            } else {
                index += 1;
            }
            if (index < 0) {
                actionGetDutyData.setSuccessfull(false);
                actionGetDutyData.setMessage("没有更多记录了!");
            } else if (index >= workRecordDatas.size()) {
                actionGetDutyData.setSuccessfull(false);
                actionGetDutyData.setMessage("没有更多记录了!");
            } else {
                WorkRecordData data1 = workRecordDatas.get(index);
                actionGetDutyData.setSuccessfull(true);
                actionGetDutyData.setWorkrecordId(data1.get_id());
            }
        } else {
            actionGetDutyData.setSuccessfull(false);
            actionGetDutyData.setMessage("没有更多记录了!");
        }
        BrilezoSocketData<ActionGetDutyData> newSocketData = new BrilezoSocketData<ActionGetDutyData>().setData(actionGetDutyData);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, newSocketData));
    }

    @BrilezoReadLogic(1010)
    public void getMainWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        WorkRecordData workRecordData = null;

        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            WorkDutyTimeData workDutyTimeData = application.getCurrentWorkDuty();
            if (workDutyTimeData != null) {
                workRecordData = application.getWorkRecordDao().findDataById(workDutyTimeData.getMainWorkRecordId());
            }
        } else {
            workRecordData = application.getCurrentWorkRecord();
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance((data), WorkRecordData.class).setData(workRecordData));
    }

    @BrilezoReadLogic(level = 1, value = 2036)
    public void getMarketDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketDiscountDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24004)
    public void getMarketLuckyDrawActivityByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketLuckyDrawActivityDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24005)
    public void getMarketLuckyDrawProductByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketLuckyDrawProductDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24006)
    public void getMarketLuckyDrawRecordByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketLuckyDrawRecordDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24001)
    public void getMarketSecondKillActivityByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketSecondKillActivityDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24002)
    public void getMarketSecondKillProductByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketSecondKillProductDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 24003)
    public void getMarketSecondKillRecordByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMarketSecondKillRecordDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2009)
    public void getMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, new ArrayList<>());
    }

    @BrilezoReadLogic(level = 1, value = 2018)
    public void getMemberAddress(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, new ArrayList<>());
    }

    @BrilezoReadLogic(level = 1, value = 23001)
    public void getMemberLevelByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMemberLevelDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 3001)
    public void getMemberList(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject(data.getData(), ActionQueryMemberTimely.class);
        actionQueryMemberTimely.setUsername(worker.getUniqueKey());
        if (NetworkChecker.isConnected(application)) {
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<ActionQueryMemberTimely>().setAction(6002).setData(actionQueryMemberTimely));
        } else {
            BrilezoSocketData<ActionQueryMemberTimely> clientQueryMemberData = new BrilezoSocketData<ActionQueryMemberTimely>()
                    .setData(actionQueryMemberTimely)
                    .setAction(3001);
            worker.writeJsonData(clientQueryMemberData);
        }
    }

    @BrilezoReadLogic(level = 1, value = 23003)
    public void getMemberRechargeSettingByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getMemberRechargeSettingDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 3004)
    public void getMemberWalletRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        if (NetworkChecker.isConnected(application)) {
            ActionGetMemberWalletRecordList walletRecordList = JSON.parseObject(data.getData(), ActionGetMemberWalletRecordList.class);
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<ActionGetMemberWalletRecordList>()
                    .setAction(6003)
                    .setData(walletRecordList));
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                    .setAction(3004)
                    .setData(detailData));
        }

    }

    @BrilezoReadLogic(level = 1, value = 2025)
    public void getNotDealWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        long userId = application.getUserDao().findUserId(worker.getUniqueKey());
        WorkRecordData workRecordData = application.getWorkRecordDao().findClientPadLastData(userId);
        workRecordData.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        MasterAccount masterAccount = application.getTableResolver().calculateMasterAccount(workRecordData, workRecordData.getUserId());
        BrilezoSocketData<MasterAccount> responseSocketData = BrilezoSocketData.getNewInstance(data, MasterAccount.class).setData(masterAccount);
        worker.writeJsonData(responseSocketData);
    }

    @BrilezoReadLogic(level = 1, value = 2027)
    public void getNotice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getNoticeDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2011)
    public void getNotify(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getNotifyDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2024)
    public void getOffWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        long userId = application.getUserDao().findUserId(worker.getUniqueKey());
        WorkRecordData workRecordData = application.getWorkRecordDao().findClientPadLastData(userId);
        workRecordData.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        MasterAccount masterAccount = application.getTableResolver().calculateMasterAccount(workRecordData, workRecordData.getUserId());
        BrilezoSocketData<MasterAccount> responseSocketData = BrilezoSocketData.getNewInstance(data, MasterAccount.class).setData(masterAccount);
        worker.writeJsonData(responseSocketData);
    }

    @BrilezoReadLogic(level = 1, value = 2169)
    public void getOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetOrderDetail actionGetOrderDetail = JSON.parseObject(data.getData(), ActionGetOrderDetail.class);

        OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionGetOrderDetail.getOrderId());
        if (orderInfoData != null) {
            actionGetOrderDetail.setOrderInfoData(orderInfoData);
            actionGetOrderDetail.setSuccess(true).setMessage("获取成功！");
        } else {
            actionGetOrderDetail.setSuccess(false).setMessage("找不到对应的订单！");
        }

        BrilezoSocketData<ActionGetOrderDetail> orderDetailSocketData = BrilezoSocketData.getNewInstance(data, ActionGetOrderDetail.class)
                .setData(actionGetOrderDetail);
        worker.writeJsonData(orderDetailSocketData);
    }

    @BrilezoReadLogic(level = 1, value = 3017)
    public synchronized void getOrderCount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetOrderCount tmpAction = JSON.parseObject(data.getData(), ActionGetOrderCount.class);

        if (tmpAction.getModuleKey().equals("selfTake")) {

        } else if (tmpAction.getModuleKey().equals("takeOut")) {

        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetOrderCount>().setData(tmpAction)));
    }

    @BrilezoReadLogic(level = 1, value = 2010)
    public void getOrderInfo(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionOrderDish.class);

        if (actionOrderDish == null || actionOrderDish.getTableData() == null) {
        } else {
            SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionOrderDish.getTableData().get_id());
            if (subbranchTableData != null) {
                actionOrderDish.getTableData().setOrderInfoData(subbranchTableData.getOrderInfoData());
            }
        }
        BrilezoSocketData<ActionOrderDish> socketData = BrilezoSocketData.getNewInstance(data, ActionOrderDish.class).setData(actionOrderDish);
        worker.writeJsonData(socketData);
    }

    @BrilezoReadLogic(level = 1, value = 3016)
    public void getOrderInfos(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetOrderExactly actionGetOrderExactly = JSON.parseObject(data.getData(), ActionGetOrderExactly.class);
        ActionGetOrderSearch getOrderSearch = actionGetOrderExactly.getActionGetOrderSearch();
        if (getOrderSearch.getModuleKey().equals("appoint")) {
            ConditionLimit conditionLimit = new ConditionLimit();
            if (getOrderSearch.getStartCreateTime().isEmpty() || getOrderSearch.getEndCreateTime().isEmpty()) {
                conditionLimit.setCreateTime(false);
                conditionLimit.setStartTime(getOrderSearch.getStartBookingTime());
                conditionLimit.setEndTime(getOrderSearch.getEndBookingTime());
            } else {
                conditionLimit.setCreateTime(true);
                conditionLimit.setStartTime(getOrderSearch.getStartCreateTime());
                conditionLimit.setEndTime(getOrderSearch.getEndCreateTime());
            }
            conditionLimit.setOrderStatus(getOrderSearch.getBookStatus());
            conditionLimit.setPhone(getOrderSearch.getPhone());
            conditionLimit.setBookName(getOrderSearch.getBookName());
            ArrayList<BookRecordData> bookRecordDatas = application.getBookRecordDao().findDataListByCondition(conditionLimit, actionGetOrderExactly.getPage().getPageCurrent());
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            HashMap<Long, ArrayList<OrderDetailData>> detailHashMap = new HashMap<>();
            HashMap<Long, ArrayList<OrderTradeDetailData>> tradeDetailDataHashMap = new HashMap<>();
            HashMap<Long, OrderTradeData> tradeDataHashMap = new HashMap<>();
            for (BookRecordData bookRecordData : bookRecordDatas) {
                OrderInfoData orderInfoData = bookRecordData.getOrderInfoData();
                if (orderInfoData != null) {
                    orderInfoDatas.add(orderInfoData);
                    detailHashMap.put(orderInfoData.get_id(), orderInfoData.getOrderDetailDatas());
                    if (orderInfoData.getTradeId() != 0L && orderInfoData.getOrderTradeData() != null) {
                        OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                        if (orderTradeData != null) {
                            tradeDataHashMap.put(orderInfoData.get_id(), orderTradeData);
                            if (orderTradeData.getOrderTradeDetailDatas().size() > 0) {
                                tradeDetailDataHashMap.put(orderTradeData.get_id(), orderTradeData.getOrderTradeDetailDatas());
                            }
                        }
                    }
                }
            }
            actionGetOrderExactly.setBookRecordData(bookRecordDatas);
            actionGetOrderExactly.setOrderDetailHashMap(detailHashMap);
            actionGetOrderExactly.setOrderInfoList(orderInfoDatas);
            actionGetOrderExactly.setLongOrderTradeData(tradeDataHashMap);
            actionGetOrderExactly.setLongTradeDetailDatas(tradeDetailDataHashMap);
        } else {
            ArrayList<OrderInfoData> tmpDataList = application.getOrderInfoDao().findDataListByCondition(
                    actionGetOrderExactly.getActionGetOrderSearch(), actionGetOrderExactly.getPage());
            HashMap<Long, ArrayList<OrderDetailData>> detailHashMap = new HashMap<>();
            HashMap<Long, ArrayList<OrderTradeDetailData>> tradeDetailDataHashMap = new HashMap<>();
            HashMap<Long, OrderTradeData> tradeDataHashMap = new HashMap<>();
            for (OrderInfoData orderInfoData : tmpDataList) {
                detailHashMap.put(orderInfoData.get_id(), orderInfoData.getOrderDetailDatas());
                if (orderInfoData.getTradeId() != 0L && orderInfoData.getOrderTradeData() != null) {
                    //如果交易编号不是默认值0，则设置交易数据，否则保持默认值
                    OrderTradeData orderTradeData = orderInfoData.getOrderTradeData();
                    if (orderTradeData != null) {
                        tradeDataHashMap.put(orderInfoData.get_id(), orderTradeData);
                        if (orderTradeData.getOrderTradeDetailDatas().size() > 0) {//如果有交易详细数据，则发送数据
                            tradeDetailDataHashMap.put(orderTradeData.get_id(), orderTradeData.getOrderTradeDetailDatas());
                        }
                    }
                }
            }
            actionGetOrderExactly.setOrderDetailHashMap(detailHashMap);
            actionGetOrderExactly.setOrderInfoList(tmpDataList);
            actionGetOrderExactly.setLongOrderTradeData(tradeDataHashMap);
            actionGetOrderExactly.setLongTradeDetailDatas(tradeDetailDataHashMap);
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetOrderExactly>()
                .setData(actionGetOrderExactly)));
    }

    @BrilezoReadLogic(level = 1, value = 2033)
    public void getOrderRefund(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getOrderRefundDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = 2016)
    public void getPayModel(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getPayModelDao().getAllSortedDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2034)
    public void getPrinters(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getPrintDeviceDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = 2005)
    public void getProduct(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2008)
    public void getProductMake(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductMakeDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2004)
    public void getProductMethod(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductMethodDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2035)
    public void getProductPrice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductPriceDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2041)
    public void getProductPriceCondition(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductPriceConditionDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2042)
    public void getProductPriceSetting(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getProductPriceSettingDao().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2029)
    public void getQueueOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetQueueOrder actionGetQueueOrder = JSON.parseObject(data.getData(), ActionGetQueueOrder.class);
        actionGetQueueOrder.setQueueOrderDataArrayList(application.getQueueOrderDao().findTodayData());
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetQueueOrder>().setData(actionGetQueueOrder)));
    }
}

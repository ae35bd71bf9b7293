package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.socket4Server.DownLoadDataCondition;
import com.teltazo.cate.cashier_desk.model.socket4Server.SingleOrderData;
import com.teltazo.cate.cashier_desk.model.table.CouponLogData;
import com.teltazo.cate.cashier_desk.model.table.DictReasonData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.OrderReceiptData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.PrintSwitchData;
import com.teltazo.cate.cashier_desk.model.table.PrintTemplateData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceCondition;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceData;
import com.teltazo.cate.cashier_desk.model.table.ProductPriceSetting;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueSettingData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchBusinessTimeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchMachineSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchOrderTimeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import com.teltazo.cate.cashier_desk.util.HeartbeatManager;
import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientWorker;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

/**
 * Handles the replies of the download sequence with the server; each handler stores one list and
 * passes on the action number of the next step, so the steps form a chain (1003 → 1004 → 1005,
 * 1016 → 1017 → 1018 → 1019 → 1048, 1070 → 1071 → 1072 → 17).
 */
public class ClientMessageReader4Internet extends BrilezoReadInject<BrilezoClientWorker> {
    private MainApplication application;
    /**
     * Starts false, so the refresh steps after the business time and notify downloads run unless
     * this flag is true.
     */
    private boolean                  isNew    = false;

    // 拉取最近三天订单数据的逻辑
    @BrilezoReadLogic(17)
    public void getSignificantLastData(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // fastjson returns null for empty or null text, so a reply without an order body skips the
        // local insert and still sends the next request.
        SingleOrderData order = JSON.parseObject(socketData.getData(), SingleOrderData.class);
        if (order != null) {
            application.getOrderInfoDao().initDataOfGetData_(order);
        }

        DownLoadDataCondition downLoadCondition = new DownLoadDataCondition();
        // The condition starts from id 0.
        downLoadCondition.set_id(0L);
        // 1000L forces long arithmetic: 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, three days back.
        // The start keeps only the date while the end keeps seconds, so the window begins at that
        // day's boundary and not three days back to the second.
        downLoadCondition.setStartTime(FrameUtilDate.date2String(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 3, "yyyy-MM-dd"));
        downLoadCondition.setEndTime(FrameUtilDate.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The same condition object is kept on the application and sent below, so changes made to
        // it after this point affect both.
        application.setDownLoadCondition(downLoadCondition);

        application.incrementCleanupCounter();
        Bundle bundle = new Bundle();
        bundle.putInt("percent", application.getSubbranch10Number());
        bundle.putString("msg", "正在拉取订单数据中，请稍候...");
        // Sends the three-day window as action 6001. It goes out after the order reply is stored
        // locally.
        socketWorker.writeJsonData(new BrilezoSocketData<DownLoadDataCondition>().setAction(6001).setData(downLoadCondition));
    }

    // 获取门店信息的消息逻辑
    @BrilezoReadLogic(1003)
    public void getSubbranch(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店信息并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchInfo", SubbranchData.class, application.getSubbranchDao(), 1004, "正在向服务端获取门店信息数据");
        // Read back after the download so the cached subbranch is the first stored row, not the
        // raw reply.
        application.setSubbranch(application.getSubbranchDao().getFirstData());
    }

    // 获取门店设置的消息逻辑
    @BrilezoReadLogic(1004)
    public void getSubbranchSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店设置并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchSetting", SubbranchSettingData.class, application.getSubbranchSettingDao(), 1005, "正在向服务端获取门店设置数据");
        // Same as for the subbranch: the cached setting is refreshed from the first stored row
        // after saving.
        application.setSubbranchSetting(application.getSubbranchSettingDao().getFirstData());
    }

    // 获取门店营业时间的消息逻辑
    @BrilezoReadLogic(1060)
    public void getSubbranchBusinessTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The next step is 1061; the refresh below runs after the save so it reads the new times.
        downLoadDataList(socketWorker, socketData, "subbranchBusinessTimeList", SubbranchBusinessTimeData.class, application.getSubbranchBusinessTimeDao(), 1061, "正在向服务端获取门店营业时间");
        // Skipped while isNew is true.
        if (!isNew) {
            application.refreshBusinessTimeData();
        }
    }

    // 获取门店楼面的消息逻辑
    @BrilezoReadLogic(1006)
    public void getSubbranchFloor(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店楼面数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "floorList", SubbranchFloorData.class, application.getSubbranchFloorDao(), 1007, "正在向服务端获取门店楼面数据");
    }

    // 获取门店桌台的消息逻辑
    @BrilezoReadLogic(1007)
    public void getSubbranchTable(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店桌台数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "tableList", SubbranchTableData.class, application.getSubbranchTableDao(), 1008, "正在向服务端获取门店餐桌数据");
    }

    // 获取门店打印机的消息逻辑
    @BrilezoReadLogic(1016)
    public void getPrinterList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印机数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "deviceList", PrintDeviceData.class, application.getPrintDeviceDao(), 1017, "正在向服务端获取门店打印机数据");
    }

    // 获取门店打印设置的消息逻辑
    @BrilezoReadLogic(1019)
    public void getPrintSettingList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The next step is 1048 rather than 1020, so print settings end this branch of the chain.
        downLoadDataList(socketWorker, socketData, "settingList", PrintSettingData.class, application.getPrintSettingDao(), 1048, "正在向服务端获取门店打印设置数据");
    }

    // 获取门店排队信息的消息逻辑
    @BrilezoReadLogic(1044)
    public void getQueueOrder(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店排队信息数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "queueOrderList", QueueOrderData.class, application.getQueueOrderDao(), 1006, "正在向服务端获取门店排队订单数据");
    }

    // 获取门店点餐时间的消息逻辑
    @BrilezoReadLogic(1014)
    public void getOrderTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店点餐时间数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "orderTimeList", SubbranchOrderTimeData.class, application.getSubbranchOrderTimeDao(), 1020, "正在向服务端获取门店点餐时间数据");
    }

    // 获取门店打印开关的消息逻辑
    @BrilezoReadLogic(1018)
    public void getSwitchList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印开关数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "switchList", PrintSwitchData.class, application.getPrintSwitchDao(), 1019, "正在向服务端获取门店打印开关数据");
    }

    // 获取门店打印模板的消息逻辑
    @BrilezoReadLogic(1017)
    public void getTemplateList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取门店打印模板数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "templateList", PrintTemplateData.class, application.getPrintTemplateDao(), 1018, "正在向服务端获取门店打印模板数据");
    }

    // 获取门店的原因数据消息逻辑
    @BrilezoReadLogic(1021)
    public void getRasonList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The next step is 1022.
        downLoadDataList(socketWorker, socketData, "dictReasonList", DictReasonData.class, application.getDictReasonDao(), 1022, "正在向服务端获取门店原因数据");
    }

    // 获取门店的多钱箱数据消息逻辑
    @BrilezoReadLogic(1036)
    public void getSubbranchCashBox(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        downLoadDataList(socketWorker, socketData, "cashboxList", SubbranchCashboxData.class, application.getSubbranchCashboxDao(), 1037, "正在向服务端获取门店多钱箱数据");
    }

    // 获取门店的支付模式数据消息逻辑
    @BrilezoReadLogic(1020)
    public void getPayModel(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Reached from the order time step (1014 → 1020) and leads to the reason step (1021).
        downLoadDataList(socketWorker, socketData, "payModeList", PayModelData.class, application.getPayModelDao(), 1021, "正在向服务端获取门店支付模式数据");
    }

    // 获取门店出品数据的消息逻辑
    @BrilezoReadLogic(1008)
    public void getProductMake(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The product chain runs 1008 → 1009 → 1010 → 1033 → 1035 → 1038 → 1036 → 1037.
        downLoadDataList(socketWorker, socketData, "makeList", ProductMakeData.class, application.getProductMakeDao(), 1009, "正在向服务端获取门店出品数据");
    }

    // 获取门店商品分类数据的消息逻辑
    @BrilezoReadLogic(1009)
    public void getProductCateGory(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        downLoadDataList(socketWorker, socketData, "categoryList", ProductCategoryData.class, application.getProductCategoryDao(), 1010, "正在向服务端获取门店商品分类数据");
    }

    // 获取商品价格数据的消息逻辑
    @BrilezoReadLogic(1055)
    public void getProductPrice(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        downLoadDataList(socketWorker, socketData, "productPriceList", ProductPriceData.class, application.getProductPriceDao(), 1056, "正在向服务端获取门店设置数据");
    }

    // 获取商品价格限制记录的消息逻辑
    @BrilezoReadLogic(1070)
    public void getProductPriceCondition(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The price limit and price setting steps lead to the self-order machine step (1072),
        // which returns to action 17.
        downLoadDataList(socketWorker, socketData, "productPriceConditionList", ProductPriceCondition.class, application.getProductPriceConditionDao(), 1071, "正在向服务端获取商品价格限制记录");
    }

    // 获取商品价格设置记录的消息逻辑
    @BrilezoReadLogic(1071)
    public void getProductPriceSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        downLoadDataList(socketWorker, socketData, "productPriceSettingList", ProductPriceSetting.class, application.getProductPriceSettingDao(), 1072, "正在向服务端获取商品价格设置记录");
    }

    // 获取门店排队桌台数据的消息逻辑
    @BrilezoReadLogic(1043)
    public void getQueueTable(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The queue steps run 1042 → 1043 → 1044 and then continue into floors (1006) and tables
        // (1007).
        downLoadDataList(socketWorker, socketData, "queueTableList", QueueTableData.class, application.getQueueTableDao(), 1044, "正在向服务端获取门店排队餐桌数据");
    }

    // 获取门店排队设置数据的消息逻辑
    @BrilezoReadLogic(1042)
    public void getQueueSetting(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        downLoadDataList(socketWorker, socketData, "queueSettingList", QueueSettingData.class, application.getQueueSettingDao(), 1043, "正在向服务端获取门店排队设置数据");
    }

    // 获取门店上班时间数据的消息逻辑
    @BrilezoReadLogic(1038)
    public void getWorkTime(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Work duty time (1038) is followed by cashbox (1036), not by the next higher number.
        downLoadDataList(socketWorker, socketData, "workDutyTimeList", WorkDutyTimeData.class, application.getWorkDutyTimeDao(), 1036, "正在向服务端获取门店上班时间数据");
    }

    // 获取门店交接班数据的消息逻辑
    @BrilezoReadLogic(1035)
    public void getWorkRecord(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Shift records (1035) lead to work duty time (1038).
        downLoadDataList(socketWorker, socketData, "workRecordList", WorkRecordData.class, application.getWorkRecordDao(), 1038, "正在向服务端获取门店交接班数据");
    }

    // 获取门店退款数据的消息逻辑
    @BrilezoReadLogic(1037)
    public void getOrderRefund(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Refund records end with action 1013.
        downLoadDataList(socketWorker, socketData, "orderRefundWxList", OrderRefundData.class, application.getOrderRefundDao(), 1013, "正在向服务端获取门店退款数据");
    }

    // 获取门店账号数据的消息逻辑
    @BrilezoReadLogic(1033)
    public void getStaffAccount(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Staff accounts (1033) come after products and lead to shift records (1035).
        downLoadDataList(socketWorker, socketData, "staffAccountList", StaffAccountData.class, application.getStaffAccountDao(), 1035, "正在向服务端获取门店账号数据");
    }

    // 获取发票数据的消息逻辑
    @BrilezoReadLogic(1046)
    public void getReceipt(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Receipts (1046) lead to shift details (1047), which lead to the queue settings (1042).
        downLoadDataList(socketWorker, socketData, "orderReceiptList", OrderReceiptData.class, application.getOrderReceiptDao(), 1047, "正在向服务端获取发票数据");
    }

    // 获取门店商品数据的消息逻辑
    @BrilezoReadLogic(1010)
    public void getProduct(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Products lead to staff accounts (1033).
        downLoadDataList(socketWorker, socketData, "productList", ProductData.class, application.getProductDao(), 1033, "正在向服务端获取门店商品数据");
    }

    // 获取门店交接班详情数据的消息逻辑
    @BrilezoReadLogic(1047)
    public void getWorkRecordDetail(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Shift details continue into the queue chain at 1042.
        downLoadDataList(socketWorker, socketData, "workRecordDetailList", WorkRecordDetailData.class, application.getWorkRecordDetailDao(), 1042, "正在向服务端获取交接班详情数据");
    }

    // 获取银联刷卡记录数据的消息逻辑
    @BrilezoReadLogic(1064)
    public void getUnionRecord(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Union card records end with action 1065.
        downLoadDataList(socketWorker, socketData, "logUnionRecordList", UnionRecordData.class, application.getUnionRecordDao(), 1065, "正在向服务端获取银联刷卡记录");
    }

    // 获取纸质优惠卷使用记录数据的消息逻辑
    @BrilezoReadLogic(1068)
    public void getPaperCouponLog(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取纸质优惠券使用记录并保存到数据库
        downLoadDataList(socketWorker, socketData, "couponLogList", CouponLogData.class, application.getCouponLogDao(), 1069, "正在向服务端获取纸质优惠券使用记录");
    }

    // 获取APP通知数据的消息逻辑
    @BrilezoReadLogic(1045)
    public void getNotice(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取APP通知数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "appNoticeList", NoticeData.class, application.getNoticeDao(), 1046, "正在向服务端获取APP通知数据");
    }

    // 获取门店知会数据的消息逻辑
    @BrilezoReadLogic(1023)
    public void getNotifyList(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // The next step is 1039; the notify refresh below runs only after the list is saved.
        downLoadDataList(socketWorker, socketData, "notifyList", NotifyData.class, application.getNotifyDao(), 1039, "正在向服务端获取门店知会数据");
        if (!isNew) {
            // Skipped while isNew is true, as for business times.
            application.refreshNotifyData();
        }
    }

    // 获取自助点餐机数据的消息逻辑
    @BrilezoReadLogic(1072)
    public void getSubbranchMachine(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {
        // 从服务端获取自助点餐机数据并保存到数据库
        downLoadDataList(socketWorker, socketData, "subbranchMachineSettingList", SubbranchMachineSettingData.class, application.getSubbranchMachineSettingDao(), 17, "正在向服务端获取自助点餐机数据，请勿关闭程序");
    }

    /**
     * Starts the heartbeat and then sends action 2245 with no data to every client connected to
     * the server registered as "server".
     */
    @BrilezoReadLogic(4050)
    public void getUpdateAction(BrilezoClientWorker socketWorker, BrilezoSocketData<String> socketData) {

        // The heartbeat starts before any client is notified, even when no server or client
        // exists.
        HeartbeatManager.getInstance().start();

        // 通知所有已连接的客户端
        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        // The server may be absent, for example when it has not been started; in that case only
        // the heartbeat starts.
        if (serverController != null) {
            BrilezoServerWorker[] worker = serverController.getAllClients();
            // An empty client array sends nothing; null slots in the array are skipped below.
            if (worker != null && worker.length > 0) {
                for (BrilezoSocketWorker w : worker) {
                    if (w != null) {
                        w.writeJsonData(new BrilezoSocketData<String>().setAction(2245));
                    }
                }
            }
        }

    }

    /**
     * Exposes the flag that decides whether the business time and notify refreshes run.
     */
    public boolean isNew() {
        return isNew;
    }
}

package com.teltazo.cate.cashier_desk.control.socket;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionFastOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetCheckOutOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastModel;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetMasterData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMessageLogin;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPrintOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.LoadOrderData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;

import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;

    /**
     * 接收服务获取基础数据
     */
    @BrilezoReadLogic(1007)
    public void getClientVersionCode(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        ActionGetMasterData actionCheckoutData = new ActionGetMasterData();
        actionCheckoutData.setSubbranchId(String.valueOf(application.getCurrentSubbranch().get_id()));
        actionCheckoutData.setMasterType(UpdateManager.appTypeName);
        String currentVersionCode = "";
        try {
            android.content.pm.PackageManager manager = application.getPackageManager();
            PackageInfo info = manager.getPackageInfo(application.getPackageName(), 1);
            currentVersionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        actionCheckoutData.setMasterVersionCode(currentVersionCode);
        actionCheckoutData.setLimitVersionCode(application.getLimitVersionCode());
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<>().setData(actionCheckoutData)));
    }

    @BrilezoReadLogic(1006)
    public void getAllAccount(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData,
                        new BrilezoSocketData<>().setData(application.getStaffAccountDAO().getAllDataList()))
        );
    }

    @BrilezoReadLogic(1002)
    public void getAccount(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData,
                        new BrilezoSocketData<>().setData(application.getStaffAccountDAO().getAllClientLoginAccount()))
        );
    }


    @BrilezoReadLogic(1009)
    public synchronized void forceLogin(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionMessageLogin actionMessageLogin = JSON.parseObject(socketData.getData(), ActionMessageLogin.class);
        StaffAccountData staffAccountData = application.getStaffAccountDAO().findStaffAccountByAccount(actionMessageLogin.getUsername());
        if (staffAccountData != null) {
            if (staffAccountData.getPwd().equals(actionMessageLogin.getPassword())) {
                if (application.getLoginStaffAccount() != null && application.getLoginStaffAccount().getAccount().equals(actionMessageLogin.getUsername())) {
                    actionMessageLogin.setLogined(false);
                    actionMessageLogin.setMessage("登录失败！当前账号已经登录主控服务器，不能强制下线！");
                } else {
                    BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
                    if (controller != null) {
                        BrilezoServerWorker serverWorker = controller.findWorkerByUniqueKey(actionMessageLogin.getUsername());
                        if (serverWorker != null) {
                            actionMessageLogin.setLogined(false);
                            actionMessageLogin.setMessage("当前的账号已经登录收银系统，您被强制下线了！");
                            serverWorker.writeJsonData(
                                    new BrilezoSocketData<>().setData(actionMessageLogin).setAction(4)
                            );
                            serverWorker.setUniqueKey(serverWorker.getBaseKey());
                            serverWorker.setLevel(0);
                        }
                    }
                    actionMessageLogin.setLogined(true);
                    actionMessageLogin.setMessage("登录成功！");
                    worker.setUniqueKey(actionMessageLogin.getUsername());
                    worker.setLevel(1);
                }
            } else {
                actionMessageLogin.setLogined(false);
                actionMessageLogin.setMessage("登录失败！输入密码错误！");
            }
        } else {
            actionMessageLogin.setLogined(false);
            actionMessageLogin.setMessage("登录失败！没有该用户");
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<>().setData(actionMessageLogin)));
    }


    @BrilezoReadLogic(level = 1, value = 2007)
    public void getBuyer(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(worker, socketData, application.getBuyerDAO().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 1004)
    public void getCashBox(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(worker, socketData, application.getCashBoxDAO().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = 2006)
    public void getCategory(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(worker, socketData, application.getCategoryDAO().getAllDataList());
    }



    @BrilezoReadLogic(level = 1, value = 2038)
    public void getCreditUser(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(worker, socketData, application.getCreditUserDAO().getAllDataList());
    }

    @BrilezoReadLogic(level = 1, value = 2039)
    public void getCreditRecord(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(worker, socketData, application.getCreditRecordDAO().getAllDataList());
    }


    /**
     * 获取卡券列表
     */
    @BrilezoReadLogic(level = 1, value = 24028)
    public void getCoupons(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        sendDataList2Client(socketWorker, socketData, application.getCouponDAO().getAllDataList());
    }



    @BrilezoReadLogic(level = 1, value = 2021)
    public void getFastModel(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetFastModel actionGetFastModel = new ActionGetFastModel();
        actionGetFastModel.setFastModel(application.getFrameUtilSharePreferences().getDataInt("fast_model"))
                .setPhoneContinueOrder(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_phone_continue_order"))
                .setInputPersonCount(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_need_input_count"))
                .setPhoneCheckout(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_checkout_authority"))
                .setDelivery(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_delivery"))
                .setSubmitOrderPrint(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print"))
                .setTotalPrintNewProduct(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_total_print_new_product"))
                .setPreChooseTable(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_pre_choose_table"))
                .setNeedChooseTable(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_must_select_table"))
                .setCheckoutSelectPrinter(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_select_printer_for_checkout"))
                .setOpenUnionPay(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay"))
                .setOpenHybridPay(application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_hybrid_pay"))
                .setOpenOpenTableSelectTea(application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_open_table_need_tea_seat"));
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionGetFastModel.class).setData(actionGetFastModel));
    }

    @BrilezoReadLogic(level = 1, value = 2015)
    public void getFastOrder(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetFastOrder actionGetFastOrder = JSON.parseObject(socketData.getData(), ActionGetFastOrder.class);
        int currentPage = actionGetFastOrder.getCurrentPage();
        if (currentPage == 0) {
            currentPage = -1;
        }
        String someBody = actionGetFastOrder.getSomeBody();
        if (someBody.equals("#")) {
            String startTime;
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                startTime = application.getShiftDAO().getLastData().getCreateTime();
            } else {
                startTime = application.getPadShiftDAO().findServerPadLastData().getCreateTime();
            }
            actionGetFastOrder.setOrderInfoDataArrayList(
                    application.getOrderInfoDAO().findWxDataByCondition(startTime,
                            actionGetFastOrder.getOrderStatus(),
                            currentPage,
                            actionGetFastOrder.getTableId()));
            actionGetFastOrder.setTotalSize(
                    application.getOrderInfoDAO().findWxDataByConditionCount(startTime,
                            actionGetFastOrder.getOrderStatus(),
                            -1,
                            actionGetFastOrder.getTableId()));
        } else {
            String someBodyId;
            if (someBody.equals("%")) {
                someBodyId = "%";
            } else {
                someBodyId = String.valueOf(application.getStaffAccountDAO().findUserId(someBody));
            }
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                if (someBodyId.equals("%")) {  //所有用户
                    actionGetFastOrder.setOrderInfoDataArrayList(
                            application.getOrderInfoDAO().findAllDutyDataOfCashBox(
                                    actionGetFastOrder.getOrderStatus(),
                                    currentPage,
                                    actionGetFastOrder.getTableId())
                    );
                    actionGetFastOrder.setTotalSize(
                            application.getOrderInfoDAO().findAllDutyDataSizeOfCashBox(
                                    actionGetFastOrder.getOrderStatus(),
                                    -1,
                                    actionGetFastOrder.getTableId())
                    );
                } else {
                    String userPadCreateTime = application.getPadShiftDAO()
                            .findClientPadLastData(application.getStaffAccountDAO().findUserId(worker.getUniqueKey()))
                            .getCreateTime();
                    actionGetFastOrder.setOrderInfoDataArrayList(
                            application.getOrderInfoDAO().findDutyData(userPadCreateTime,
                                    actionGetFastOrder.getOrderStatus(),
                                    someBodyId,
                                    currentPage,
                                    actionGetFastOrder.getTableId())
                    );
                    actionGetFastOrder.setTotalSize(
                            application.getOrderInfoDAO().findDutyDataSize(userPadCreateTime,
                                    actionGetFastOrder.getOrderStatus(),
                                    someBodyId,
                                    -1,
                                    actionGetFastOrder.getTableId())
                    );
                }
            } else {
                String startTime = application.getPadShiftDAO().findServerPadLastData().getCreateTime();
                actionGetFastOrder.setOrderInfoDataArrayList(
                        application.getOrderInfoDAO().findDutyData(startTime,
                                actionGetFastOrder.getOrderStatus(),
                                someBodyId,
                                currentPage,
                                actionGetFastOrder.getTableId())
                );
                actionGetFastOrder.setTotalSize(
                        application.getOrderInfoDAO().findDutyDataSize(startTime,
                                actionGetFastOrder.getOrderStatus(),
                                someBodyId,
                                -1,
                                actionGetFastOrder.getTableId())
                );
            }
        }
        for (OrderInfoData orderInfoData : actionGetFastOrder.getOrderInfoDataArrayList()) {
            if (orderInfoData.getTradeId() != 0) {
                orderInfoData.setRealGet(application.getOrderTradeDAO().findIncomeAmountById(orderInfoData.getTradeId()));
            }
        }
        if (actionGetFastOrder.getOrderInfoDataArrayList().size() > 0) {
            actionGetFastOrder.setSuccess(true);
        } else {
            actionGetFastOrder.setSuccess(false);
        }
        worker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData, ActionGetFastOrder.class).setData(actionGetFastOrder));
    }

    @BrilezoReadLogic(level = 1, value = 21001)
    public void getFastOrderByPC(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ArrayList<OrderInfoData> orderInfoDataArrayList = null;
        LoadOrderData loadOrderData = JSON.parseObject(socketData.getData(), LoadOrderData.class);
        if (loadOrderData != null) {
            orderInfoDataArrayList = application.getOrderInfoDAO().findDataListByTimeAndId(
                    loadOrderData.getLastId(),
                    MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE
            );
            loadOrderData.setFistData(loadOrderData.getLastId() == 0);
            int size = orderInfoDataArrayList.size();
            if (size > 0) {
                loadOrderData.setLastId(orderInfoDataArrayList.get(size - 1).get_id());
            }
            loadOrderData.setMore(size != 0);
        }
        LongSparseArray<ArrayList<OrderDetailData>> longOrderDetailDatas = new LongSparseArray<>();
        LongSparseArray<ArrayList<OrderTradeDetailData>> longTradeDetailDatas = new LongSparseArray<>();
        LongSparseArray<OrderTradeData> orderTradeDataLongSparseArray = new LongSparseArray<>();
        for (OrderInfoData orderInfoData : orderInfoDataArrayList) {
            longOrderDetailDatas.put(orderInfoData.get_id(),
                    application.getOrderDetailDAO().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            if (orderInfoData.getTradeId() != 0) {
                OrderTradeData orderTradeData = application.getOrderTradeDAO().findDataById(orderInfoData.getTradeId());
                if (orderTradeData != null) {
                    orderTradeDataLongSparseArray.put(orderInfoData.get_id(), orderTradeData);
                    ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList = application.getOrderTradeDetailDAO().findDataByTradeId(orderTradeData.get_id());
                    if (orderTradeDetailDataArrayList.size() > 0) {
                        longTradeDetailDatas.put(orderTradeData.get_id(), orderTradeDetailDataArrayList);
                    }
                }
            }
        }
        loadOrderData.setDetailMapList(longOrderDetailDatas);
        loadOrderData.setOrderlist(orderInfoDataArrayList);
        loadOrderData.setLongOrderTradeData(orderTradeDataLongSparseArray);
        loadOrderData.setLongTradeDetailDatas(longTradeDetailDatas);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<>().setData(loadOrderData)));
    }

    @BrilezoReadLogic(level = 1, value = 2022)
    public void getDialogOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetOrderDetail actionGetOrderDetail = JSON.parseObject(socketData.getData(), ActionGetOrderDetail.class);
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDAO()
                .getAllDataMapKeyIdByOrderId(actionGetOrderDetail.getOrderInfoData().get_id());
        for (Long key : orderDetailDataHashMap.keySet()) {   //逐个读取注入
            OrderDetailData itemData = orderDetailDataHashMap.get(key);
            if (itemData.getParentId() == 0) {   //一级单品父类为0
                actionGetOrderDetail.getOrderDetailDataArrayList().add(itemData);
            } else { //一级单品子类不为0
                OrderDetailData parent = orderDetailDataHashMap.get(itemData.getParentId());
                parent.getOrderDetailDatas().add(itemData);
            }
        }
        actionGetOrderDetail.setSuccess(true);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionGetOrderDetail.class)
                .setData(actionGetOrderDetail));
    }

    @BrilezoReadLogic(level = 1, value = 2023)
    public void getCheckoutOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetCheckOutOrderDetail actionGetOrderDetail = JSON.parseObject(socketData.getData(), ActionGetCheckOutOrderDetail.class);
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDAO()
                .getAllDataMapKeyIdByOrderId(actionGetOrderDetail.getOrderInfoData().get_id());
        for (Long key : orderDetailDataHashMap.keySet()) {   //逐个读取注入
            OrderDetailData itemData = orderDetailDataHashMap.get(key);
            if (itemData.getParentId() == 0) {   //一级单品父类为0
                actionGetOrderDetail.getOrderDetailDataList().add(itemData);
            } else { //一级单品子类不为0
                OrderDetailData parent = orderDetailDataHashMap.get(itemData.getParentId());
                parent.getOrderDetailDatas().add(itemData);
            }
        }
        actionGetOrderDetail.setSuccess(true);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionGetCheckOutOrderDetail.class)
                .setData(actionGetOrderDetail));
    }

    @BrilezoReadLogic(level = 1, value = 2017)
    public void getCurOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetFastOrderDetail actionGetFastOrderDetail = JSON.parseObject(socketData.getData(), ActionGetFastOrderDetail.class);
        actionGetFastOrderDetail.setOrderTradeData(
                application.getOrderTradeDAO().getDataByTradeId(actionGetFastOrderDetail.getTradeId())
        );
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDAO().getAllDataMapKeyIdByOrderId(actionGetFastOrderDetail.getOrderId());
        for (Long key : orderDetailDataHashMap.keySet()) {   //逐个读取注入
            OrderDetailData itemData = orderDetailDataHashMap.get(key);
            if (itemData.getParentId() == 0) {   //一级单品父类为0
                actionGetFastOrderDetail.getOrderDetailDataArrayList().add(itemData);
            } else { //一级单品子类不为0
                OrderDetailData parent = orderDetailDataHashMap.get(itemData.getParentId());
                parent.getOrderDetailDatas().add(itemData);
            }
        }
        actionGetFastOrderDetail.setSuccess(true);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionGetFastOrderDetail.class)
                .setData(actionGetFastOrderDetail));
    }


    /**
     * 快速菜单 反菜
     */
    @BrilezoReadLogic(level = 1, value = 2132)
    public void fastOperateReturn(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionFastOperateOrder actionFastOrder = JSON.parseObject(socketData.getData(), ActionFastOperateOrder.class);
        OrderInfoData orderInfoData = actionFastOrder.getOrderInfoData();
        ArrayList<OrderDetailData> returnOrderDetailDataList = actionFastOrder.getOrderDetailDataList();
        if (orderInfoData != null && returnOrderDetailDataList != null && returnOrderDetailDataList.size() > 0) {
            ArrayList<OrderDetailData> realOrderDetailDataList = application.getOrderDetailDAO().getRealOrderDetailByOrderId(orderInfoData.get_id());
            for (OrderDetailData realDetailData : realOrderDetailDataList) {
                for (OrderDetailData returnData : returnOrderDetailDataList) {
                    if (returnData.getApplyCancelCount() > 0 && realDetailData.get_id() == returnData.get_id()) {
                        realDetailData.setApplyCancelCount(returnData.getApplyCancelCount());
                        realDetailData.setCount(returnData.getCount() - returnData.getApplyCancelCount());
                        realDetailData.setCancelReasonId(returnData.getCancelReasonId());
                        realDetailData.setCancelReasonText(returnData.getCancelReasonText());
                    }
                }
            }
            orderInfoData.setOrderDetailDatas(realOrderDetailDataList);
            ArrayList<OrderInfoData> changeOrderInfoDataList = new ArrayList<>();
            changeOrderInfoDataList.add(orderInfoData);
            StaffAccountData staffAccountData = application.getStaffAccountDAO().findDataByAccount(worker.getUniqueKey());
            String operatorName = "";
            if (staffAccountData != null)
                operatorName = staffAccountData.getRealName();

            application.getReturnDishHelper().returnDishes(changeOrderInfoDataList, true, operatorName);
            actionFastOrder.getOrderDetailDataList().clear();
            actionFastOrder.getOrderDetailDataList().addAll(orderInfoData.getOrderDetailDatas());
            actionFastOrder.setOrderInfoData(orderInfoData);
            actionFastOrder.setSuccess(true).setMessage("退菜操作成功！");

            StringBuilder stringBuilder = new StringBuilder();
            for (OrderInfoData changeOrder : changeOrderInfoDataList) {
                stringBuilder.append(changeOrder.get_id());
                stringBuilder.append(",");
            }
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", stringBuilder.toString());
            application.getCurrentActivity().refresh(
                    CheckoutFragmentV3.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(
                    OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(
                    NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(
                    FastFragmentV3.class.getName(), 0);

        } else {
            actionFastOrder.setSuccess(false).setMessage("退菜操作失败！");
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionFastOperateOrder.class)
                .setData(actionFastOrder));
    }

    @BrilezoReadLogic(level = 1, value = 2121)
    public void fastPrintOrder(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionPrintOrder actionPrintOrder = JSON.parseObject(socketData.getData(), ActionPrintOrder.class);
        OrderInfoData orderInfoData = null;
        if (actionPrintOrder.getOrderInfoDataList() != null && actionPrintOrder.getOrderInfoDataList().size() > 0) {
            orderInfoData = actionPrintOrder.getOrderInfoDataList().get(0);
        }
        if (orderInfoData != null) {
            orderInfoData.setOrderDetailDatas(application.getOrderDetailDAO().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            OrderTradeData orderTradeData = application.getOrderTradeDAO().findDataById(orderInfoData.getTradeId());
            orderInfoData.setOrderTradeData(orderTradeData);
            if (orderInfoData.getIsReCheckout() == CateTableData.FALSE && orderTradeData != null) {
                application.getPrintHelper().printCheckout(orderTradeData, orderInfoData, "");
                actionPrintOrder.setMessage("打印成功").setSuccess(true);
            } else {
                actionPrintOrder.setMessage("打印失败，该订单未结账！").setSuccess(false);
            }
        }
        actionPrintOrder.setOrderInfoDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionPrintOrder.class)
                .setData(actionPrintOrder));
    }


}

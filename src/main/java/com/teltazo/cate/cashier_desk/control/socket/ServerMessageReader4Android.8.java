package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryTableStatus;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryTradeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueue;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionReCheck;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionReCheckout;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionShiftProduct;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionShoppingCart;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartQueue;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application = null;

    /**
     * 接收Android客户端给安卓原生软件包的信息，转发给安卓原生软件包即可
     */
    @BrilezoReadLogic(level = 1, value = 2162)
    public void queryPayRecords(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        /**
         * 重新取回自己做客户端
         */
        BrilezoClientController __clientController = BrilezoSocketMain.getInstance().getClient("client");
        if (__clientController == null || __clientController.getWorker() == null || (!__clientController.getWorker().isRunning())) {
            BaseActionData baseActionData = new BaseActionData();
            baseActionData.setErrCode("1");
            baseActionData.setErrMsg("网络异常！");
            __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(2162).setData(baseActionData));
            return;
        }
        __clientController.
                getWorker().
                writeJsonDataSafe(new BrilezoSocketData<>().setAction(15).setData(JSON.parseObject(__socketData.getData())));
    }

    @BrilezoReadLogic(level = 1, value = 2174)
    public void queryTableStatus(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionQueryTableStatus actionQueryTableStatus = JSON.parseObject(__socketData.getData(), ActionQueryTableStatus.class);
        if (actionQueryTableStatus != null) {
            long floorId = actionQueryTableStatus.getFloorId();
            HashMap<Long, Integer> tableStatusMap = new HashMap<>();
            ArrayList<SubbranchTableData> subbranchTableDatas = application.getTablesByFloorId(floorId);
            int tableStatus = 0;
            if (subbranchTableDatas != null && subbranchTableDatas.size() > 0) {
                for (SubbranchTableData subbranchTableData : subbranchTableDatas) {
                    /**
                     * 桌位是否有待处理的订单，1代表无，2代表有
                     */
                    String startTime = "";
                    if (MainApplication.getShopConfig().getIsMultiShift() == CateTableData.TRUE) {
                        startTime = application.getMultiShiftRecord().getCreateTime();
                    } else {
                        startTime = application.getSingleShiftRecord().getCreateTime();
                    }
                    boolean existWaitToDeal = application.getOrderInfoDao().existWaitToDeal(subbranchTableData, startTime);
                    if (existWaitToDeal) {
                        tableStatus = 2;
                    } else {
                        tableStatus = 1;
                    }
                    tableStatusMap.put(subbranchTableData.get_id(), tableStatus);
                }
            }
            actionQueryTableStatus.setTableStatus(tableStatusMap);
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionQueryTableStatus.class).setData(actionQueryTableStatus));
        } else {
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionQueryTableStatus.class).setData(actionQueryTableStatus));
        }
    }

    /**
     * 查询交易流水
     */
    @BrilezoReadLogic(level = 1, value = 2166)
    public void queryTradeDetail(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {

        ActionQueryTradeDetail actionQueryTradeDetail = JSON.parseObject(__socketData.getData(), ActionQueryTradeDetail.class);
        if (actionQueryTradeDetail != null) {
            String startTime = actionQueryTradeDetail.getStartTime();
            String endTime = actionQueryTradeDetail.getEndTime();
            ArrayList<OrderTradeDetailData> tradeDetailDatas = null;
            if (startTime.isEmpty() && endTime.isEmpty()) {
                String shiftRecordStartTime = "";
                if (MainApplication.getShopConfig().getIsMultiShift() == CateTableData.TRUE) {
                    shiftRecordStartTime = application.getMultiShiftRecord().getStartTime();
                } else {
                    shiftRecordStartTime = application.getSingleShiftRecord().getStartTime();
                }
                tradeDetailDatas = application.getOrderTradeDetailDao().findDatasByUserId(actionQueryTradeDetail.getUserId(), shiftRecordStartTime, BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                tradeDetailDatas = application.getOrderTradeDetailDao().findDatasByUserId(actionQueryTradeDetail.getUserId(), startTime, endTime);
            }

            actionQueryTradeDetail.setOrderTradeDetailDatas(tradeDetailDatas);
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionQueryTradeDetail.class).setData(actionQueryTradeDetail));
        }

    }

    /**
     * 叫号
     */
    @BrilezoReadLogic(level = 1, value = 2140)
    public void queue(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionQueue actionQueue = JSON.parseObject(__socketData.getData(), ActionQueue.class);
        QueueOrderData queueOrderData = actionQueue.getQueueOrderData();
        QueueOrderData orderData = application.getQueueOrderDao().findDataById(queueOrderData.get_id());
        switch (actionQueue.getAction()) {
            case 1:
                application.getTableResolver().callQueueNumber(String.format("%s%s", orderData.getCodePrefix(), orderData.getCode()));
                actionQueue.setMessage("叫号成功").setSuccess(true);
                break;
            case 2:
                orderData.setStatus(2);
                orderData.setUpdateTime();
                application.getQueueOrderDao().update(orderData);
                application.refreshCurrentFragmentMode1();
                actionQueue.setMessage("就餐成功").setSuccess(true);
                break;
            case 3:
                orderData.setStatus(4);
                application.getQueueOrderDao().update(orderData);
                application.refreshCurrentFragmentMode1();
                actionQueue.setMessage("过号成功").setSuccess(true);
                break;
            default:
                actionQueue.setMessage("操作失败").setSuccess(false);
        }
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionQueue.class).setData(actionQueue));
    }

    /**
     * 结账撤销
     */
    @BrilezoReadLogic(level = 1, value = 2154)
    public void reCheckout(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionReCheckout actionReCheckout = JSON.parseObject(__socketData.getData(), ActionReCheckout.class);
        boolean isRefund = false;
        OrderInfoData orderInfo = application.getOrderInfoDao().findDataById(actionReCheckout.getOrderId());
        if (orderInfo != null && orderInfo.getTradeId() != 0) {
            OrderTradeData orderData = application.getOrderTradeDao().findDataById(orderInfo.getTradeId());
            isRefund = application.getTableResolver().reCheckoutOrder(orderInfo, orderData);
        }
        if (isRefund) {
            String ids = orderInfo.get_id() + "";
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", ids);
            application.getCurrentActivity().
                    refresh(OrderDetailFragmentV3.class.getName(),
                            0,
                            bundle);
            application.getCurrentActivity().
                    refresh(CheckoutFragmentV3.class.getName(),
                            1,
                            bundle);
            application.getCurrentActivity().
                    refresh(NormalOrderFragment.class.getName(),
                            1,
                            bundle);
            application.getCurrentActivity().
                    refresh(FastFragmentV3.class.getName(),
                            0);
            application.getCurrentActivity().
                    refresh(EatFragmentV3.class.getName(),
                            0);
        }
        actionReCheckout.setSuccess(isRefund);
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionReCheckout.class).setData(actionReCheckout));
    }

    /**
     * 返回交易数据及其交易明细
     */
    @BrilezoReadLogic(level = 1, value = 2143)
    public void recheck(final BrilezoServerWorker __controller, final BrilezoSocketData<String> __socketData) {
        ActionReCheck actionReCheck = JSON.parseObject(__socketData.getData(), ActionReCheck.class);
        OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(actionReCheck.getTradeId());
        actionReCheck.setOrderTradeData(orderTradeData);
        ArrayList<OrderTradeDetailData> tradeDetailDatas = application.getOrderTradeDetailDao().findDataByTradeId(actionReCheck.getTradeId());
        actionReCheck.setOrderTradeDetailDataArrayList(tradeDetailDatas);
        actionReCheck.setSuccess(true);
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionReCheck.class).setData(actionReCheck));
    }

    /**
     * 来自安卓原生软件包的确认结账命令，该软件包要告知我们确认结账是成功还是失败
     */
    @BrilezoReadLogic(level = 1, value = 2164)
    public void recordPaySucceed(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        JSONObject jsonObject = JSON.parseObject(__socketData.getData());
        String tradeId = jsonObject.get("tradeId").toString();
        String username = jsonObject.get("username").toString();
        long tradeIdLong = 0;
        try {
            tradeIdLong = Long.parseLong(tradeId);
        } catch (Exception e) {

        }
        VoidCheckoutData checkoutData = application.getCheckoutMap().get(tradeIdLong);
        if (checkoutData != null) {
            BigDecimal payAmount = checkoutData.getAllPayAmount();
            BigDecimal shouldAmount = checkoutData.getShouldAmount();

            checkoutData.setWxControlUserName(username);
            if (payAmount.compareTo(shouldAmount) == 0) {
                application.getTableResolver().confirmWxPaySuccess(checkoutData, new WxPayResultData());
            } else {
                application.getTableResolver().confirmWxPartialPay(checkoutData, new WxPayResultData());
            }
        } else {
            VoidCheckoutData checkoutData2 = application.getLastWorkRecord().findDataByTradeId(tradeId);
            if (checkoutData2 != null) {
                checkoutData2.setWxControlUserName(username);
                if (checkoutData2.getAllPayAmount().compareTo(checkoutData2.getShouldAmount()) == 0) {
                    application.getTableResolver().confirmWxPaySuccess(checkoutData2, new WxPayResultData());
                } else {
                    application.getTableResolver().confirmWxPartialPay(checkoutData2, new WxPayResultData());
                }
            } else {
                BaseActionData baseActionData = new BaseActionData();
                baseActionData.setErrCode("1");
                baseActionData.setErrMsg("结账数据已经丢失！");
                __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(2164).setData(baseActionData));
            }
        }
    }

    /**
     * 安卓原生端的相关软件包发来的支付记录刷新服务
     */
    @BrilezoReadLogic(level = 1, value = 2163)
    public void refreshPayRecord(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        /**
         * 重新取回自己做客户端
         */
        BrilezoClientController __clientController = BrilezoSocketMain.getInstance().getClient("client");
        if (__clientController == null || __clientController.getWorker() == null || (!__clientController.getWorker().isRunning())) {
            BaseActionData baseActionData = new BaseActionData();
            baseActionData.setErrCode("1");
            baseActionData.setErrMsg("网络异常！");
            __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(2163).setData(baseActionData));
            return;
        }
        __clientController.
                getWorker().
                writeJsonDataSafe(new BrilezoSocketData<>().setAction(14).setData(JSON.parseObject(__socketData.getData())));
    }

    /**
     * 安卓原生端软件申请拥有者身份
     */
    @BrilezoReadLogic(level = 1, value = 2145)
    public void setKitchenPresenter(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        StaffAccountData exclusiveReceivePOS = JSON.parseObject(__socketData.getData(), StaffAccountData.class);
        application.saveKitchenPresenter(exclusiveReceivePOS);
        // 向所有在线的客户端广播该消息
        BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
        if (serverController != null) {
            BrilezoServerWorker[] workers = serverController.getAllClients();
            if (workers != null) {
                int length = workers.length;
                for (int index = 0; index < length; index++) {
                    BrilezoSocketWorker socketWorker = workers[index];
                    if (socketWorker.isRunning()) {
                        socketWorker.writeJsonData(new BrilezoSocketData<>()
                                .setAction(2146)
                                .setData(application.getKitchenPresenterData()));
                    }
                }
            }
        }
    }

    /**
     * 转台操作
     */
    @BrilezoReadLogic(level = 1, value = 2141)
    public void shiftProduct(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionShiftProduct actionShiftProduct = JSON.parseObject(__socketData.getData(), ActionShiftProduct.class);
        ArrayList<OrderDetailData> clientsendOrderDetailDatas = actionShiftProduct.getOrderDetailDataArrayList();
        ArrayList<OrderInfoData> transferOrderInfoDatas = new ArrayList<>();
        SubbranchTableData curRefTableData = null;
        SubbranchTableData targetTableData = null;
        curRefTableData = application.getSubbranchTableMap().get(actionShiftProduct.getCurTable().get_id());
        targetTableData = application.getSubbranchTableMap().get(actionShiftProduct.getTargetTable().get_id());
        if (curRefTableData != null) {
            if (curRefTableData.getCombineTableDataList().size() > 1 || curRefTableData.getCombineId() != 0) {
                SubbranchTableData tableRoot = curRefTableData.getParentData() == null ? curRefTableData : curRefTableData.getParentData();
                for (SubbranchTableData childTable : tableRoot.getCombineTableDataList()) {
                    if (childTable.getOrderInfoData() != null) {
                        transferOrderInfoDatas.add(childTable.getOrderInfoData());
                    }
                }
            } else {
                if (curRefTableData.getOrderInfoData() != null) {
                    transferOrderInfoDatas.add(curRefTableData.getOrderInfoData());
                }
            }
        }
        if (curRefTableData == null || targetTableData == null || transferOrderInfoDatas.size() <= 0) {
            actionShiftProduct.setSuccess(false);
            actionShiftProduct.setMessage("操作失败");
        } else {
            for (OrderInfoData orderInfo : transferOrderInfoDatas) {
                ArrayList<OrderDetailData> orderDetails = orderInfo.getOrderDetailDatas();
                for (OrderDetailData orderDetailData1 : orderDetails) {
                    for (OrderDetailData orderDetailData2 : clientsendOrderDetailDatas) {
                        if (orderDetailData2.getTurnCount() > 0 && orderDetailData1.get_id() == orderDetailData2.get_id()) {
                            orderDetailData1.setTurnCount(orderDetailData2.getTurnCount());
                        }
                    }
                }
            }
            StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(__controller.getUniqueKey());
            String message = application.getTableResolver().shiftOrders(application, curRefTableData, targetTableData,
                    transferOrderInfoDatas, staffAccountData);
            actionShiftProduct.setOrderInfoDataArrayList(transferOrderInfoDatas);
            actionShiftProduct.getOrderDetailDataArrayList().clear();
            if (message.isEmpty()) {
                actionShiftProduct.setSuccess(true);
                actionShiftProduct.setMessage("操作成功");
                //刷新转台界面
                StringBuilder sb = new StringBuilder();
                for (OrderInfoData orderInfoData : transferOrderInfoDatas) {
                    sb.append(orderInfoData.get_id());
                    sb.append(",");
                }
                Bundle bundle = new Bundle();
                bundle.putString("changeOrderInfoDataIdList", sb.toString());
                application.getCurrentActivity().
                        refresh(OrderDetailFragmentV3.class.getName(),
                                0,
                                bundle);
                application.getCurrentActivity().
                        refresh(CheckoutFragmentV3.class.getName(),
                                1,
                                bundle);
                application.getCurrentActivity().
                        refresh(NormalOrderFragment.class.getName(),
                                1,
                                bundle);
                application.getCurrentActivity().
                        refresh(EatFragmentV3.class.getName(),
                                0);
            } else {
                actionShiftProduct.setSuccess(false);
                actionShiftProduct.setMessage(message);
            }
        }
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionShiftProduct.class).
                setData(actionShiftProduct));
    }

    /**
     * 操作购物车
     */
    @BrilezoReadLogic(level = 1, value = 2179)
    public void shoppingCartOpreate(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionShoppingCart actionShoppingCart = JSON.parseObject(__socketData.getData(), ActionShoppingCart.class);

        ShoppingCartData shoppingCartData = actionShoppingCart.getShoppingCartData();
        long selectTableId = actionShoppingCart.getSelectTableId();
        SubbranchTableData subbranchTableData = application.getTableResolver().findTableByCart(shoppingCartData);
        switch (actionShoppingCart.getActionCode()) {
            case 0:
                OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                if (orderInfoData.getOrderDetailDatas().size() <= 0) {
                    actionShoppingCart.setSucceed(false);
                    actionShoppingCart.setMessage("打印失败");
                } else {
                    ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                    orderInfoDatas.add(orderInfoData);
                    application.getOrderPrinter().printTotalOrderWithoutCache(orderInfoDatas);
                    actionShoppingCart.setSucceed(true);
                    actionShoppingCart.setMessage("打印成功");
                }
                break;
            case 1:
                //接单
                SubbranchTableData tableData = application.getSubbranchTableMap().get(selectTableId);
                if (tableData == null || shoppingCartData == null) {
                    actionShoppingCart.setSucceed(false);
                    actionShoppingCart.setMessage("确认接单失败");
                } else {
                    OrderInfoData thinShoppingOrderInfo = subbranchTableData.getOrderInfoData();
                    application.getTableResolver().handleCartAction(shoppingCartData, 1, tableData, thinShoppingOrderInfo);
                    actionShoppingCart.setSucceed(true);
                    actionShoppingCart.setMessage("确认接单成功");
                }
                application.getActivityNavigator().refresh(EatFragmentV3.class.getName(),
                        0);
                application.getActivityNavigator().refresh(MainFragmentV3.class.getName(),
                        33);
                break;
            case 2:
                // 拒绝
                if (shoppingCartData != null) {
                    application.getTableResolver().handleCartAction(subbranchTableData.getShoppingCartData(),
                            2, null, null);
                    actionShoppingCart.setSucceed(true);
                    actionShoppingCart.setMessage("拒绝接单成功");
                } else {
                    actionShoppingCart.setSucceed(false);
                    actionShoppingCart.setMessage("拒绝接单失败");
                }
                application.getActivityNavigator().refresh(EatFragmentV3.class.getName(),
                        0);
                application.getActivityNavigator().refresh(MainFragmentV3.class.getName(),
                        33);
        }
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionShoppingCart.class).
                setData(actionShoppingCart));
    }

    /**
     * pos机开启排队功能
     */
    @BrilezoReadLogic(level = 1, value = 2139)
    public void startQueue(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionStartQueue actionStartQueue = JSON.parseObject(__socketData.getData(), ActionStartQueue.class);
        QueueOrderData queueOrder = application.getTableResolver().createQueueOrder(actionStartQueue.getCurTableType(),
                actionStartQueue.getPhone(), actionStartQueue.getCount(), actionStartQueue.isPrint(), 2);
        if (queueOrder != null) {
            actionStartQueue.setQueueOrderData(queueOrder);
            actionStartQueue.setSuccess(true);
            actionStartQueue.setWaitCount(application.getQueueOrderDao().findWaitCount(actionStartQueue.getQueueOrderData().getCreateTime(), actionStartQueue.getQueueOrderData().getCodePrefix()));
        } else {
            actionStartQueue.setQueueOrderData(null);
            actionStartQueue.setSuccess(false);
        }
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionStartQueue.class).
                setData(actionStartQueue));
    }

    /**
     * 从点菜客户端请求下单
     */
    @BrilezoReadLogic(level = 1, value = 2118)
    public void submitFastOrder(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        PreventRepeatAction preventRepeatAction = isRepeatAction(__socketData, 1);
        if (preventRepeatAction == null) {
            ActionOrderDish actionOrderDish = JSON.parseObject(__socketData.getData(), ActionOrderDish.class);
            actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());
            OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
            if (orderInfoData != null && orderInfoData.get_id() != 0 && orderInfoData.getTradeId() != 0) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().getDataByTradeId(orderInfoData.getTradeId());
                if (orderTradeData.getTradeStatus() != 4) {
                    actionOrderDish.setOrderInfoData(null);
                    actionOrderDish.setOrderDetailDataList(null);
                    actionOrderDish.setNewOrderDetailDataList(null);
                    actionOrderDish.setOrdered(false).setMessage(application.getString(R.string.order_null_msg));
                    __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionOrderDish.class).
                            setData(actionOrderDish));
                    return;
                }
            }
            if (actionOrderDish.getOrderDetailDataList() != null && actionOrderDish.getOrderDetailDataList().size() > 0) {
                actionOrderDish.setOrdered(true).setMessage(application.getString(R.string.order_create_success));
                if (orderInfoData == null) {
                    orderInfoData = application.getTableResolver().createOrderInfo();
                    orderInfoData.setOrderFrom(3);
                    orderInfoData.setDeviceType(2);
                }
                /**
                 * 从table层判断台位信息
                 * */
                SubbranchTableData tableData = actionOrderDish.getTableData();
                if (tableData != null) {
                    orderInfoData.setTableId(tableData.get_id());
                    orderInfoData.setTableName(tableData.getTableName());
                    orderInfoData.setPeopleCount(tableData.getPeopleCount());
                }
                PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                if (paidInfoData != null) {
                    paidInfoData.setZeroAmount("0");
                    paidInfoData.setCouponPrivilege("0");
                    paidInfoData.setDiscount("100");
                }
                application.getTableResolver().submitFastOrderDetails(orderInfoData, true, actionOrderDish.getOrderDetailDataList(),
                        application.getStaffAccountDao().findDataByAccount(__controller.getUniqueKey()),
                        actionOrderDish.isPrintTotalOrder());
                /**
                 * 必须将获得的真实orderDetail返回移动端
                 */
                actionOrderDish.setOrderDetailDataList(application.getOrderDetailDao().
                        getRealOrderDetailByOrderId(orderInfoData.get_id()));
                SubbranchTableData _tableData = new SubbranchTableData();
                _tableData.setPeopleCount(orderInfoData.getPeopleCount());
                _tableData.setOrderInfoData(orderInfoData);
                actionOrderDish.setTableData(_tableData);
                actionOrderDish.setOrderInfoData(null);
                String ids = orderInfoData.get_id() + "";
                Bundle bundle = new Bundle();
                bundle.putString("changeOrderInfoDataIdList", ids);
                application.getCurrentActivity().
                        refresh(OrderDetailFragmentV3.class.getName(),
                                0,
                                bundle);
                application.getCurrentActivity().
                        refresh(CheckoutFragmentV3.class.getName(),
                                1,
                                bundle);
                application.getCurrentActivity().
                        refresh(NormalOrderFragment.class.getName(),
                                1,
                                bundle);
                application.getCurrentActivity().
                        refresh(FastFragmentV3.class.getName(),
                                0);
            } else {
                actionOrderDish.setOrderInfoData(null);
                actionOrderDish.setOrderDetailDataList(null);
                actionOrderDish.setNewOrderDetailDataList(null);
                actionOrderDish.setOrdered(false).setMessage(application.getString(R.string.order_info_null));
            }
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionOrderDish.class).
                    setData(actionOrderDish));
            addPreventRepeatAction(__socketData, 1, JSON.toJSONString(actionOrderDish));
        } else {
            ActionOrderDish dupOrderDish = JSON.parseObject(preventRepeatAction.getJson(), ActionOrderDish.class);
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionOrderDish.class).
                    setData(dupOrderDish));
        }
    }

}

package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionFastOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetCoupons;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionManageProduct;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPreCheckout;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberAndAddress;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrderTrade;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartQueue;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberConsumeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.table.MemberAddressData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {

    private MainApplication application;

    /**
     * 修改商品价格
     */
    @BrilezoReadLogic(level = 1, value = 2165)
    public void operatorProductPrice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ActionOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(), ActionOperateOrder.class);
            HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();

            SubbranchTableData tempSubbranchTableData = map.get(actionOrderDetailManage.getTableData().get_id());

            if (actionOrderDetailManage.getOrderDetailDataList().size() > 0) {

                StaffAccountData currentUser = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());

                application.getTableResolver().resolveOperation(tempSubbranchTableData,
                        actionOrderDetailManage,
                        2165,
                        currentUser.getRealName());
                actionOrderDetailManage.setSuccess(true);
            } else {
                actionOrderDetailManage.setSuccess(false);
            }

            actionOrderDetailManage.setTableData(tempSubbranchTableData);

            actionOrderDetailManage.setOrderInfoDataList(null);
            actionOrderDetailManage.setOrderDetailDataList(null);

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionOperateOrder>().setData(actionOrderDetailManage)));
        } else {

            ActionFastOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(),
                    ActionFastOperateOrder.class);
            OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionOrderDetailManage.getOrderInfoData().get_id());

            if (orderInfoData.getTradeId() == 0 || (application.getOrderTradeDao().findDataById(orderInfoData.getTradeId())).getTradeStatus() == 4) {
                if (actionOrderDetailManage.getOrderDetailDataList().size() > 0) {
                    StaffAccountData currentUser = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());
                    application.getTableResolver().resolveOperation(actionOrderDetailManage.getOrderInfoData(), actionOrderDetailManage,
                            2165,
                            currentUser == null ? "" : currentUser.getRealName());
                    actionOrderDetailManage.setSuccess(true);
                } else {
                    actionOrderDetailManage.setSuccess(false);
                }
            } else {
                actionOrderDetailManage.setSuccess(false);
            }

            actionOrderDetailManage.setOrderDetailDataList(null);
            actionOrderDetailManage.setOrderInfoData(orderInfoData);

            //刷新
            application.refreshCurrentFragmentMode1();

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionFastOperateOrder>().setData(actionOrderDetailManage)));
        }


    }

    /**
     * 修改称重商品重量
     */
    @BrilezoReadLogic(level = 1, value = 2161)
    public void operatorWeight(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ActionOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(), ActionOperateOrder.class);

            HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();
            FrameTableData frameTableData = actionOrderDetailManage.getTableData();

            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();

            if (frameTableData != null) {
                SubbranchTableData tempSubbranchTableData = map.get(frameTableData.get_id());
                if (tempSubbranchTableData != null) {
                    if(tempSubbranchTableData.getParentData()!=null){
                        tempSubbranchTableData = tempSubbranchTableData.getParentData();
                    }
                    if(tempSubbranchTableData!=null) {
                        for (SubbranchTableData tableData : tempSubbranchTableData.getCombineTableDataList()) {
                            orderInfoDatas.add(tableData.getOrderInfoData());
                        }
                    }
                }
            } else if (actionOrderDetailManage.getOrderInfoDataList() != null) {
                for (OrderInfoData tempOrderInfoData : actionOrderDetailManage.getOrderInfoDataList()) {
                    OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(tempOrderInfoData.get_id());
                    if (orderInfoData != null) {
                        orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                        orderInfoDatas.add(orderInfoData);
                    }
                }
            }

            ArrayList<OrderDetailData> actionOrderDetailDatas = actionOrderDetailManage.getOrderDetailDataList();
            ArrayList<OrderInfoData> success_orderInfoDatas = new ArrayList<>();

            if (orderInfoDatas.size() > 0 && actionOrderDetailDatas != null && actionOrderDetailDatas.size() > 0) {
                for (OrderInfoData orderInfoData : orderInfoDatas) {
                    for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                        for (OrderDetailData tempD : actionOrderDetailDatas) {
                            if (tempD.get_id() == orderDetailData.get_id()) {

                                orderDetailData.setWeight(tempD.getWeight());
                                orderDetailData.setWeightUnit(tempD.getWeightUnit());
                                orderDetailData.setTimePrice(tempD.getTimePrice());
                                orderDetailData.setBasePrice(tempD.getBasePrice());
                                orderDetailData.setIsPickProduct(tempD.getIsPickProduct());
                                orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailData.getAmountWithPrivilege()));
                                orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                        orderDetailData.getAmountWithPrivilege()
                                                .multiply(
                                                        FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                                application.getOrderDetailDao().update(orderDetailData);
                            }
                        }
                    }
                    success_orderInfoDatas.add(orderInfoData);
                }

                for (OrderInfoData orderInfoData : success_orderInfoDatas) {
                    application.getTableResolver().updateOrder(orderInfoData);
                }

                actionOrderDetailManage.setSuccess(true).setMessage("称重商品修改成功！");
            } else {
                actionOrderDetailManage.setSuccess(false).setMessage("称重商品修改失败！");
            }

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(actionOrderDetailManage));
        } else {
            ActionFastOperateOrder actionFastOperateOrder = JSON.parseObject(data.getData(), ActionFastOperateOrder.class);

            ArrayList<OrderDetailData> actionOrderDetailDatas = actionFastOperateOrder.getOrderDetailDataList();
            //默认为修改失败
            actionFastOperateOrder.setSuccess(false).setMessage("修改称重商品失败！");
            if (actionOrderDetailDatas != null && actionOrderDetailDatas.size() > 0) {
                OrderDetailData tempD = actionOrderDetailDatas.get(0);
                //获取订单信息
                OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(tempD.getOrderId());
                if (orderInfoData != null) {
                    orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                    for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                        if (tempD.get_id() == orderDetailData.get_id()) {
                            orderDetailData.setWeight(tempD.getWeight());
                            orderDetailData.setWeightUnit(tempD.getWeightUnit());
                            orderDetailData.setTimePrice(tempD.getTimePrice());
                            orderDetailData.setBasePrice(tempD.getBasePrice());
                            orderDetailData.setIsPickProduct(tempD.getIsPickProduct());
                            orderDetailData.setTruePrice(FrameUtilBigDecimal.bigDecimal2String_2(
                                    orderDetailData.getAmountWithPrivilege()));
                            orderDetailData.setTrueAmount(FrameUtilBigDecimal.bigDecimal2String_2(
                                    orderDetailData.getAmountWithPrivilege()
                                            .multiply(
                                                    FrameUtilBigDecimal.getBigDecimal(String.valueOf(orderDetailData.getCount())))));
                            application.getOrderDetailDao().update(orderDetailData);
                            break;
                        }
                    }
                    application.getTableResolver().updateOrder(orderInfoData);
                    actionFastOperateOrder.setSuccess(true).setMessage("修改称重商品成功！");
                }
            }

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionFastOperateOrder.class).setData(actionFastOperateOrder));
        }


    }

    /**
     * 退菜
     */
    @BrilezoReadLogic(level = 1, value = 2123)
    public void operateReturn(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();

        ActionOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(), ActionOperateOrder.class);

        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
        FrameTableData frameTableData = actionOrderDetailManage.getTableData();
        if (frameTableData != null) {
            SubbranchTableData tempSubbranchTableData = map.get(frameTableData.get_id());
            if (tempSubbranchTableData != null) {
                for (SubbranchTableData tableData : tempSubbranchTableData.getCombineTableDataList()) {
                    orderInfoDatas.add(tableData.getOrderInfoData());
                }
            }

        } else if (actionOrderDetailManage.getOrderInfoDataList() != null) {
            for (OrderInfoData tempOrderInfoData : actionOrderDetailManage.getOrderInfoDataList()) {
                if (tempOrderInfoData.getTableId() != 0) {
                    SubbranchTableData tempSubbranchTableData = map.get(tempOrderInfoData.getTableId());
                    if (tempSubbranchTableData != null) {
                        orderInfoDatas.add(tempSubbranchTableData.getOrderInfoData());
                    }
                }
            }
        }


        ArrayList<OrderDetailData> actionOrderDetailDatas = actionOrderDetailManage.getOrderDetailDataList();
        ArrayList<OrderInfoData> success_orderInfoDatas = new ArrayList<>();

        if (orderInfoDatas.size() > 0 && actionOrderDetailDatas != null && actionOrderDetailDatas.size() > 0) {
            for (OrderInfoData orderInfoData : orderInfoDatas) {
                for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                    for (OrderDetailData tempD : actionOrderDetailDatas) {
                        if (tempD.getApplyCancelCount() > 0 && tempD.get_id() == orderDetailData.get_id()) {


                            orderDetailData.setApplyCancelCount(tempD.getApplyCancelCount());
                            orderDetailData.setCount(orderDetailData.getCount() - tempD.getApplyCancelCount());
                            orderDetailData.setCancelReasonId(tempD.getCancelReasonId());
                            orderDetailData.setCancelReasonText(tempD.getCancelReasonText());
                            break;
                        }
                    }
                }
                success_orderInfoDatas.add(orderInfoData);
            }

            StaffAccountData currentUser = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());

            application.getTableResolver().resolveOrders(success_orderInfoDatas, true,
                    currentUser == null ? "" : currentUser.getRealName());

            actionOrderDetailManage.setSuccess(true).setMessage("退菜操作成功！");

            actionOrderDetailManage.setOrderInfoDataList(success_orderInfoDatas);
            actionOrderDetailManage.getOrderDetailDataList().clear();
            for (OrderInfoData orderInfoData : success_orderInfoDatas) {
                actionOrderDetailManage.getOrderDetailDataList().addAll(orderInfoData.getOrderDetailDatas());
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (OrderInfoData orderInfoData : success_orderInfoDatas) {
                stringBuilder.append(orderInfoData.get_id()).append(",");
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("changeOrderInfoDataIdList", stringBuilder.toString());

            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle1);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1,
                    bundle1);
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1,
                    bundle1);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(),
                    0);
        } else {
            actionOrderDetailManage.setSuccess(false).setMessage("退菜操作失败！");
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(actionOrderDetailManage));
    }

    /**
     * 打印预结账单
     */
    @BrilezoReadLogic(level = 1, value = 2158)
    public void printPreCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        ActionPreCheckout actionPreCheckout = JSON.parseObject(data.getData(), ActionPreCheckout.class);
        if (actionPreCheckout != null && actionPreCheckout.getOrderInfoDatas() != null) {
            application.getTableResolver().printPreCheckoutBill(
                    actionPreCheckout.getIp(),
                    actionPreCheckout.getOrderInfoDatas(),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getAllAmount()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getShouldAmount()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getCouponPrivilege()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getMaLingPrivilege()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getRoundAmount()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getDiscountPrivilege()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getCardCouponPrivilege()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getDiscount()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getRealDiscount()),
                    FrameUtilBigDecimal.getBigDecimal(actionPreCheckout.getServiceAmount()));
            actionPreCheckout.setSuccess(true);
            actionPreCheckout.setMessage("打印预结账单成功！");

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionPreCheckout.class).setData(actionPreCheckout));

            StringBuilder stringBuilder = new StringBuilder();
            for (OrderInfoData orderInfoData : actionPreCheckout.getOrderInfoDatas()) {
                stringBuilder.append(orderInfoData.get_id()).append(",");
            }
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", stringBuilder.toString());

            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1,
                    bundle);
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1,
                    bundle);


            application.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);

        }
    }

    /**
     * 打印商品标签
     */
    @BrilezoReadLogic(level = 1, value = 2172)
    public void printProductLabel(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionManageProduct actionManageProduct = JSON.parseObject(data.getData(), ActionManageProduct.class);
        if (actionManageProduct.getProductDataArrayList() != null) {
            application.getFloorById().printProductLabel(actionManageProduct.getProductDataArrayList(),
                    actionManageProduct.getProductionDate(),
                    actionManageProduct.getShelfLife(),
                    actionManageProduct.getCount());
            actionManageProduct.setMessage("打印成功");
            actionManageProduct.setSuccess(true);

        }else{
            actionManageProduct.setMessage("打印失败");
            actionManageProduct.setSuccess(false);
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionManageProduct>().setData(actionManageProduct)));
    }

    /**
     * 排队叫号，查询等待数
     */
    @BrilezoReadLogic(level = 1, value = 2147)
    public void printQueue(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionStartQueue actionStartTemp = JSON.parseObject(data.getData(), ActionStartQueue.class);
        int waitCount = application.getQueueOrderDao().findWaitCount(actionStartTemp.getQueueOrderData().getCreateTime(),
                actionStartTemp.getQueueOrderData().getCodePrefix());

        actionStartTemp.setWaitCount(waitCount);

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionStartQueue.class).setData(actionStartTemp));
    }

    /**
     * 卡券查询
     */
    @BrilezoReadLogic(level = 1, value = 3012)
    public void queryCardInfo(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        if (NetworkChecker.isNetworkAvailable(application)) {
            ActionGetCoupons queryCardInfo = JSON.parseObject(data.getData(), ActionGetCoupons.class);
            if (queryCardInfo != null) {

                HashMap<String, String> param = new HashMap<>();
                if (queryCardInfo.getCouponQrcode().matches("[0-9]*")) {
                    param.put("couponNum", queryCardInfo.getCouponQrcode());
                } else {
                    param.put("couponQrcode", queryCardInfo.getCouponQrcode());
                }
                param.put("username", queryCardInfo.getUsername());

                BrilezoSocketMain.getInstance().getClient("client")
                        .getWorker().writeJsonData(new BrilezoSocketData<>().setAction(6011).setData(param));
            }
        } else {
            SocketDetailData data1 = new SocketDetailData();
            data1.setErrCode(1);
            data1.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(3012).setData(
                    data1));
        }
    }

    /**
     * 查询会员消费记录
     */
    @BrilezoReadLogic(level = 1, value = 3005)
    public void queryMemberConsumption(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        if (NetworkChecker.isNetworkAvailable(application)) {
            ActionGetMemberConsumeDetail actionGetMemberConsumeDetail = JSON.parseObject(data.getData(), ActionGetMemberConsumeDetail.class);


            BrilezoSocketMain.getInstance().getClient("client")
                    .getWorker().writeJsonData(new BrilezoSocketData<>().setAction(6010).setData(actionGetMemberConsumeDetail));
        } else {
            SocketDetailData data1 = new SocketDetailData();
            data1.setErrCode(1);
            data1.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(3005).setData(data1));
        }
    }

    /**
     * 精确查询会员
     */
    @BrilezoReadLogic(level = 1, value = 3010)
    public void queryMemberExactly(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        BrilezoClientController client = application.getMarketLuckyDrawActivityDao().getClientController();
        if (client != null) {
            ActionQueryMemberExactly actionQueryMember = JSON.parseObject(data.getData(), ActionQueryMemberExactly.class);
            actionQueryMember.setUsername(worker.getUniqueKey());

            client.getWorker().writeJsonData(
                    new BrilezoSocketData<>().setAction(6007).setData(actionQueryMember));

        } else {
            SocketDetailData data1 = new SocketDetailData();
            data1.setErrCode(1);
            data1.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(3010).setData(data1));
        }
    }

    /**
     * 搜索会员
     */
    @BrilezoReadLogic(level = 1, value = 2153)
    public void queryMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionMemberSearch actionMemberSearch = JSON.parseObject(data.getData(), ActionMemberSearch.class);

        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            ActionQueryMemberTimely actionQueryMemberTimely = new ActionQueryMemberTimely();
            actionQueryMemberTimely.setSearch(actionMemberSearch);
            actionQueryMemberTimely.setPage(new ActionPage());
            actionQueryMemberTimely.setUsername(worker.getUniqueKey());

            client.getWorker().writeJsonDataSafe(
                    new BrilezoSocketData<>().setData(actionQueryMemberTimely).setAction(6007));
        } else {
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMemberSearch.class).setData(actionMemberSearch));
        }

    }

    /**
     * 查询会员及地址信息
     */
    @BrilezoReadLogic(level = 1, value = 2156)
    public void queryMemberAndAddressData(BrilezoServerWorker worker, BrilezoSocketData<String> data) {


        ActionQueryMemberAndAddress actionQueryMemberAndAddress = JSON.parseObject(data.getData(), ActionQueryMemberAndAddress.class);

        actionQueryMemberAndAddress.setMemberInfodata(new MemberInfoData());
        actionQueryMemberAndAddress.setMemberAddressData(new MemberAddressData());


        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionQueryMemberAndAddress.class).setData(actionQueryMemberAndAddress));


    }

    /**
     * 查询订单
     */
    @BrilezoReadLogic(level = 1, value = 2151)
    public void queryOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        ActionQueryOrder actionQueryOrder = JSON.parseObject(data.getData(), ActionQueryOrder.class);
        if (actionQueryOrder != null) {
            ArrayList<OrderInfoData> orderInfoByTime = application.getOrderInfoDao().advancedQueryOrderList(actionQueryOrder);
            actionQueryOrder.setSuccess(true);
            actionQueryOrder.setOrderInfoDatas(orderInfoByTime);

            //查询实收款
            for (OrderInfoData orderInfoData : actionQueryOrder.getOrderInfoDatas()) {
                if (orderInfoData.getTradeId() != 0) {
                    orderInfoData.setRealGet(application.getOrderTradeDao().findIncomeAmountById(orderInfoData.getTradeId()));
                }
            }

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionQueryOrder.class).setData(actionQueryOrder));
        }
    }

    /**
     * 查询交易
     */
    @BrilezoReadLogic(level = 1, value = 2152)
    public void queryOrderTrade(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionQueryOrderTrade actionQueryOrderTrade = JSON.parseObject(data.getData(), ActionQueryOrderTrade.class);
        if (actionQueryOrderTrade != null) {
            ArrayList<OrderTradeData> orderTradeDatas = application.getOrderTradeDao().advancedQueryOrderList(actionQueryOrderTrade);
            actionQueryOrderTrade.setSuccess(true);
            actionQueryOrderTrade.setOrderTradeDatas(orderTradeDatas);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionQueryOrderTrade.class).setData(actionQueryOrderTrade));
        }
    }
}

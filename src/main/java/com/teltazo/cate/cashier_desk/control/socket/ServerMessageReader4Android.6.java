package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionHandOver;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOnOrOffDuty;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOpenTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionRemind;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberEntitiyCard;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务端的消息获取类定义
 */
public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;

    @BrilezoReadLogic(level = 1, value = 3008)
    public void memberAddEntityCard(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        if (NetworkChecker.isNetworkAvailable(application)) {
            ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
            action.setUsername(socket.getUniqueKey());
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberEntitiyCard>()
                        .setAction(6013)
                        .setData(action));
        } else {
            SocketDetailData errDetailData = new SocketDetailData();
            errDetailData.setErrCode(1);
            errDetailData.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                        .setAction(3008)
                        .setData(errDetailData));
        }
    }
    /**
     * 新增合并实体会员卡
     */
    @BrilezoReadLogic(level = 1, value = 3009)
    public void memberMergeEntityCard(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (NetworkChecker.isNetworkAvailable(application)) {
            ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
            client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberEntitiyCard>()
                        .setAction(6014)
                        .setData(action));
        } else {
            SocketDetailData errDetailData = new SocketDetailData();
            errDetailData.setErrCode(1);
            errDetailData.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                    .setAction(3009)
                    .setData(errDetailData));
        }
    }
    @BrilezoReadLogic(level = 1, value = 2175)
    public void memberQueryBarcode(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionGetMemberByBarcode action = JSON.parseObject(data.getData(), ActionGetMemberByBarcode.class);
        if (action == null || action.getBarcode().isEmpty()) {
            socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionGetMemberByBarcode.class).setData(action));
        } else {
            BrilezoClientController client = application.getMainActivity().getClientController();
            if(client != null) {
                client.getWorker().writeJsonData(new BrilezoSocketData<ActionGetMemberByBarcode>()
                        .setAction(6016)
                        .setData(action));
            }
        }
    }
    /**
     *	会员充值
     */
    @BrilezoReadLogic(level = 1, value = 3002)
    public void memberRecharge(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionMemberRecharge action = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (NetworkChecker.isNetworkAvailable(application)) {
            action.setUserAccount(socket.getUniqueKey());
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberRecharge>()
                        .setAction(6005)
                        .setData(action));
        } else {
            action.setErrCode(1);
            action.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(BrilezoSocketData
                    .getNewInstance(data, new BrilezoSocketData().setData(action)));
        }
    }

    @BrilezoReadLogic(level = 1, value = 24023)
    public void multiOffDuty(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOnOrOffDuty action = JSON.parseObject(data.getData(), ActionOnOrOffDuty.class);
        WorkRecordData recordData = action.getWorkRecordData();
        if (recordData != null) {
            action.setSuccess(true);
            application.getPrintManager().printWorkRecord(recordData, "");
            application.getWorkRecordDao().update(recordData);
            for (WorkRecordDetailData detailData : recordData.getWorkRecordDetailDatas()) {
                application.getWorkRecordDetailDao().addData(detailData);
            }
            application.getMainActivity().refresh(HandOverFragmentV3.class.getName(), 1);
        } else {
            action.setSuccess(false);
        }
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(action)));
    }

    @BrilezoReadLogic(level = 1, value = 24022)
    public void multiOnDuty(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOnOrOffDuty action = JSON.parseObject(data.getData(), ActionOnOrOffDuty.class);
        if(action != null && action.getWorkRecordData() != null){
            WorkRecordData recordData = application.getWorkRecordDao().findLastDataByUserIdAndWorkTimeDutyId(action.getWorkRecordData().getUserId(), application.getCurrentWorkDutyTime().get_id());
            if(recordData == null){
                action.getWorkRecordData().setWorkDutyTimeId(application.getCurrentWorkDutyTime().get_id());
                application.getWorkRecordDao().addData(action.getWorkRecordData());
                action.setSuccess(true);
            } else if(recordData.getHandoverStatus() == 2){
                action.getWorkRecordData().setWorkDutyTimeId(application.getCurrentWorkDutyTime().get_id());
                application.getWorkRecordDao().addData(action.getWorkRecordData());
                action.setSuccess(true);
            } else {
                action.setWorkRecordData(recordData);
                action.setSuccess(true);
            }
        }
        application.refreshCurrentFragmentMode1();
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(action)));
    }

    @BrilezoReadLogic(level = 1, value = 2128)
    public void notDeal(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionHandOver action = JSON.parseObject(data.getData(), ActionHandOver.class);
        if (action == null) {
            action = new ActionHandOver();
            action.setSuccess(false);
            action.setMessage("发送的数据异常！");
        }
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionHandOver.class).setData(action));
    }
    /**
     *	打开钱箱
     */
    @BrilezoReadLogic(level = 1, value = 2129)
    public void openCashbox(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        application.getPrintManager().openCashBox();
    }
    /**
     *	开台操作
     */
    @BrilezoReadLogic(level = 1, value = 2101)
    public void openTable(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        String account = socket.getUniqueKey();
        StaffAccountData userData = application.getStaffAccountDao().findDataByAccount(account);
        ActionOpenTable action = JSON.parseObject(data.getData(), ActionOpenTable.class);
        SubbranchTableData tableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
        CallBackResult callBackResult = application.getOrderHelper().openTable(tableData,
                action.getTableData().getPeopleCount(),
                1,
                action.isPrint(), userData, "");
        if (callBackResult.isSuccess()) {//成功的话 同时添加菜品

            ArrayList<OrderDetailData> addList = action.getDetailDataArrayList(); //添加的菜品

            List<ProductData> autoOrderProductDatas = application.getAutoOrderProducts();
            if (autoOrderProductDatas != null && autoOrderProductDatas.size() > 0) {
                for (ProductData productData : autoOrderProductDatas) {
                    if (productData.getIsAutoloading() == -1) {//按开台人数自动点入
                        addList.add(application.getOrderHelper().createOrderDetail(productData, null, action.getTableData().getPeopleCount(),"0.00") );
                    } else {//这里是按照自己设好的数量来点入
                        addList.add(application.getOrderHelper().createOrderDetail(productData, null, productData.getIsAutoloading(),"0.00") );
                    }

                }
            }

            if (addList.size() > 0) { //登台同时添加了菜
                OrderInfoData originOrderInfo = tableData.getOrderInfoData();
                List<OrderDetailData> originList = originOrderInfo.getOrderDetailDatas();
                originList.addAll(addList);
                ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<>();
                orderInfoDataList.add(originOrderInfo);
                application.getOrderHelper().addOrderDetails(true,orderInfoDataList,addList,true,true);
            }

            application.refreshCurrentFragmentMode1();
        }
        action.setOpened(callBackResult.isSuccess()).setMessage(callBackResult.getMessage());
        action.setTableData(tableData);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOpenTable.class).setData(action));
    }

    /**
     *	操作优惠券
     */
    @BrilezoReadLogic(level = 1, value = 2103)
    public void operateCoupon(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        handleCouponOrDiscount(socket, data);
    }

    /**
     *	操作优惠
     */
    @BrilezoReadLogic(level = 1, value = 2104)
    public void operateDiscount(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        handleCouponOrDiscount(socket, data);
    }
    /**
     *	操作赠送
     */
    @BrilezoReadLogic(level = 1, value = 2105)
    public void operateGive(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        ArrayList<OrderInfoData> originOrderInfoList = action.getOrderInfoDataList();
        ArrayList<OrderDetailData> orderDetailList = action.getOrderDetailDataList();
        ArrayList<OrderInfoData> orderInfoList = new ArrayList<>();
        if (orderDetailList != null && orderDetailList.size() > 0) {
            OrderDetailData param = orderDetailList.get(0);
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                if (originOrderInfoList != null && originOrderInfoList.size() > 0) { //根据传过来的订单id
                    for (OrderInfoData orderInfoData : originOrderInfoList) {
                        OrderDetailData resultItem = null;
                        ArrayList<OrderDetailData> originDetailList = application.getOrderDetailDao()
                                .getRealOrderDetailByOrderId(orderInfoData.get_id());
                        boolean handerSuccess = false;
                        for (OrderDetailData originItem : originDetailList) {
                            if (originItem.get_id() == param.get_id()) {
                                if(param.getGiveCount() > 0) {//原先的订单详情对应传来的订单详情
                                    //-- 调整操作之前订单的商品数量
                                    int giveCount = param.getGiveCount();
                                    //赠送的赠送原因
                                    long giftReasonId = param.getGiftReasonId();
                                    String giftReasonText = param.getGiftReasonText();
                                    resultItem = application.getOrderHelper().giveOrderDetail(originItem,giveCount,
                                            giftReasonId,giftReasonText);
                                    application.getOrderDetailDao().update(originItem);
                                    orderInfoData.setOrderDetailDatas(originDetailList);
                                    orderInfoList.add(orderInfoData);
                                    handerSuccess = true;
                                    break;

                                }
                            }
                        }

                        if (resultItem != null) { //添加的赠送订单详情
                            application.getOrderDetailDao().addData(resultItem);
                            originDetailList.add(resultItem);
                        }

                        application.getOrderHelper().updateOrderInfo(orderInfoData); //实时更新购物车界面

                        if (handerSuccess) { //赠送成功后跳出循环
                            break;
                        }
                    }
                }
            } else {
                FrameTableData frameTableData = action.getTableData();
                if (frameTableData != null) {
                    ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                    SubbranchTableData tableData = application.getSubbranchTableMap().get(frameTableData.get_id());
                    if (tableData != null) {
                        if (tableData.getCombineTableDataList().size() >1 || tableData.getCombineId() != 0){
                            if (tableData.getParentData() != null){
                                tableData = tableData.getParentData();
                            }
                            for (SubbranchTableData combineTableData : tableData.getCombineTableDataList()) {
                                orderInfoDatas.add(combineTableData.getOrderInfoData());
                            }
                        } else {
                            orderInfoDatas.add(tableData.getOrderInfoData());
                        }

                        for (OrderInfoData orderInfoData : orderInfoDatas) {
                            OrderDetailData resultItem = null;
                            boolean handerSuccess = false;
                            for (OrderDetailData originItem : orderInfoData.getOrderDetailDatas()) {
                                if (originItem.get_id() == param.get_id()) {
                                    if(param.getGiveCount() > 0) {//原先的订单详情对应传来的订单详情
                                        //-- 调整操作之前订单的商品数量
                                        int giveCount = param.getGiveCount();
                                        long giftReasonId = param.getGiftReasonId();
                                        String giftReasonText = param.getGiftReasonText();
                                        resultItem = application.getOrderHelper().giveOrderDetail(originItem,giveCount,
                                                giftReasonId,giftReasonText);
                                        application.getOrderDetailDao().update(originItem);
                                        orderInfoList.add(orderInfoData);
                                        handerSuccess = true ;
                                        break;
                                    }
                                }
                            }

                            if (resultItem != null) { //添加的赠送订单详情
                                application.getOrderDetailDao().addData(resultItem);
                                orderInfoData.getOrderDetailDatas().add(resultItem);
                            }

                            if (handerSuccess) {
                                //改变总价
                                application.getOrderHelper().updateOrderInfo(orderInfoData); //实时更新购物车界面
                                break;
                            }
                        }
                    }
                }
            }
            action.setOrderInfoDataList(orderInfoList);
            action.setSuccess(true).setMessage("赠送操作成功！");

            StringBuilder changeOrderId = new StringBuilder();
            for (OrderInfoData orderInfoData : orderInfoList) {
                changeOrderId.append(orderInfoData.get_id()).append(",");
            }
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", changeOrderId.toString());
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(),
                    0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(),
                    1, bundle);

            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(),
                    1, bundle);

            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(),
                    0);

            application.getCurrentActivity().refresh(FastFragmentV3.class.getName(),
                    0);

        } else {
            action.setOrderInfoDataList(null);
            action.setSuccess(false).setMessage("赠送操作失败！");
        }

        action.setOrderDetailDataList(null);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(action));

    }
    /**
     *	操作起菜
     */
    @BrilezoReadLogic(level = 1, value = 2107)
    public void operateHandMarking(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        SubbranchTableData originTableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
        if (action.getOrderDetailDataList().size() > 0) {
            application.getOrderHelper().operateOrder(originTableData, action,
                    2107, socket.getUniqueKey());
            action.setSuccess(true).setMessage("起菜操作成功！");
        } else {
            action.setSuccess(false).setMessage("起菜操作失败！");
        }
        action.setTableData(originTableData);
        action.setOrderInfoDataList(null);
        action.setOrderDetailDataList(null);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(action));
    }

    /**
     *	操作叫起
     */
    @BrilezoReadLogic(level = 1, value = 2106)
    public void operateHandUp(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        HashMap<Long, SubbranchTableData> tableDataList = application.getSubbranchTableMap();
        SubbranchTableData tableData = action.getTableData();
        List<OrderInfoData> orderInfoDatas = new ArrayList<>();
        if (tableData != null) {
            SubbranchTableData subbranchTableData = tableDataList.get(tableData.get_id());
            if (subbranchTableData != null) {
                for (SubbranchTableData combineTableData : subbranchTableData.getCombineTableDataList()) {
                    orderInfoDatas.add(combineTableData.getOrderInfoData());
                }
            }
        } else {
            if (action.getOrderInfoDataList() != null) {
                for (OrderInfoData orderInfoData : action.getOrderInfoDataList()) {
                    if (orderInfoData.getTableId() != 0L) {
                        SubbranchTableData subbranchTableData = tableDataList.get(orderInfoData.getTableId());
                        if (subbranchTableData != null) {
                            orderInfoDatas.add(subbranchTableData.getOrderInfoData());
                        }
                    }
                }
            }
        }

        ArrayList<OrderDetailData> orderDetailDatas = action.getOrderDetailDataList();
        if (orderDetailDatas.size() > 0) {
            ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<>();
            if (orderInfoDatas.size() > 0 && orderDetailDatas.size() > 0) {
                for (OrderInfoData orderInfoData : orderInfoDatas) {
                    for (OrderDetailData item : orderInfoData.getOrderDetailDatas()) {
                        for (OrderDetailData originItem : orderDetailDatas) {
                            if (originItem.get_id() == item.get_id()) {
                                item.setStatus(originItem.getStatus());
                                application.getOrderDetailDao().update(item);
                            }
                        }
                    }
                    orderInfoDataList.add(orderInfoData);
                }
            }
            for (OrderInfoData orderInfoData : orderInfoDataList) {
                application.getOrderHelper().updateOrderInfo(orderInfoData);//立即更新界面
            }

            application.getPrintManager().callUp(orderDetailDatas);//自动打印
            action.setSuccess(true).setMessage("叫起操作成功！");
        } else {
            action.setSuccess(false).setMessage("叫起操作失败！");
        }
        action.setTableData(tableData);
        action.setOrderInfoDataList(null);
        action.setOrderDetailDataList(null);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(action));
    }

    /**
     *	操作打印订单
     */
    @BrilezoReadLogic(level = 1, value = 2108)
    public void operatePrintOrder(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        SubbranchTableData tableData = action.getTableData();
        if (tableData != null) {
            SubbranchTableData originTableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
            action.getOrderInfoDataList().add(originTableData.getOrderInfoData());
            application.getPrintManager().printTotalOrderWithoutCache(action.getOrderInfoDataList());
            action.setTableData(tableData);
            action.setMessage("打印成功");
            action.setSuccess(true);
        } else {
            if (action.getOrderInfoDataList().size() > 0) {
                OrderInfoData orderInfoData = action.getOrderInfoDataList().get(0);
                orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                application.getPrintManager().printTotalOrderWithoutCache(action.getOrderInfoDataList());
                action.setMessage("打印成功");
                action.setSuccess(true);
            } else {
                action.setMessage("打印失败");
                action.setSuccess(false);
            }
        }

        action.setOrderInfoDataList(null);
        action.setOrderDetailDataList(null);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(action));
    }
    /**
     *	操作知会
     */
    @BrilezoReadLogic(level = 1, value = 2109)
    public void operateRemind(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionRemind action = JSON.parseObject(data.getData(), ActionRemind.class);
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            application.getPrintManager().printNotify(action.getNotifyDataArrayList(),
                    action.getOrderInfoData(), "");
        } else {
            application.getPrintManager().printNotify(action.getNotifyDataArrayList(),
                    action.getOrderInfoData());
        }

        if (action.getNotifyDataArrayList().size() > 0) {
            action.setSuccess(true);
            action.setMessage("知会成功");
        } else {
            action.setSuccess(false);
            action.setMessage("知会失败");
        }
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionRemind.class).setData(action));
    }

}

package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.SelfTakeFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.TakeOutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderEndTime;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderOperate;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionTableOperation;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionTakeoutOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionUpdateDatabase;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.ChatIsReceive;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;

    /**
     * 堂食点餐 action=2102
     */
    @BrilezoReadLogic(value = 2102, level = 1)
    public void submitOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        //1.预防重复提交
        PreventRepeatAction preventRepeatAction = isRepeatAction(data, 1);
        if (preventRepeatAction == null) {

            ActionOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionOrderDish.class);

            //有桌数据
            if (actionOrderDish.getTableData() != null) {
                //获得桌数据
                SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionOrderDish.getTableData().get_id());
                if (subbranchTableData != null) {
                    //获得订单
                    final OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    final ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<OrderInfoData>();
                    orderInfoDatas.add(orderInfoData);
                    //重置抹零、优惠和折扣
                    PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                    if (paidInfoData != null) {
                        paidInfoData.setZeroAmount("0");
                        paidInfoData.setCouponPrivilege("0");
                        paidInfoData.setDiscount("100");
                    }
                    if (application.getTableResolver().submitOrderDetails(true, orderInfoDatas, actionOrderDish.getOrderDetailDataList(), true, actionOrderDish.isPrintTotalOrder())) {
                        actionOrderDish.setOrdered(true).setMessage("点餐成功！");
                        //获取下单的详情
                        actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());

                        //把新下单的菜品加入订单
                        for (OrderInfoData orderInfoData1 : orderInfoDatas) {
                            orderInfoData1.getOrderDetailDatas().addAll(actionOrderDish.getOrderDetailDataList());
                        }
                        String changeOrderInfoDataIdList = "" + orderInfoData.get_id();
                        //刷新订单详情
                        Bundle bundle = new Bundle();
                        bundle.putString("changeOrderInfoDataIdList", changeOrderInfoDataIdList);
                        application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
                        application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
                        //刷新订单界面
                        application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
                        application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
                    } else {
                        actionOrderDish.setOrdered(false).setMessage("点餐失败，餐台已消台！");
                    }


                    //重新查询订单的菜品详情
                    actionOrderDish.setOrderDetailDataList(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));

                } else {
                    actionOrderDish.setOrdered(false).setMessage("点餐失败，当前餐台不存在！");
                }
            }
            //没有桌数据，按订单列表点餐
            else {
                HashMap<Long, SubbranchTableData> subbranchTableDataHashMap = application.getSubbranchTableMap();
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<OrderInfoData>();
                for (OrderInfoData requestedOrderInfoData : actionOrderDish.getOrderInfoDatas()) {
                    SubbranchTableData subbranchTableData = subbranchTableDataHashMap.get(requestedOrderInfoData.getTableId());
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    if (orderInfoData != null) {
                        orderInfoDatas.add(orderInfoData);
                        //重置抹零、优惠和折扣
                        PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                        if (paidInfoData != null) {
                            paidInfoData.setZeroAmount("0");
                            paidInfoData.setCouponPrivilege("0");
                            paidInfoData.setDiscount("100");
                        }
                    }
                }
                if (application.getTableResolver()
                                .submitOrderDetails(true, orderInfoDatas, actionOrderDish.getOrderDetailDataList(), true, actionOrderDish.isPrintTotalOrder())) {
                    actionOrderDish.setOrdered(true).setMessage("点餐成功！");
                    //获取下单的详情
                    actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());

                    //刷新订餐界面
                    StringBuilder changeOrderInfoDataIdList = new StringBuilder();
                    for (OrderInfoData orderInfoData : orderInfoDatas) {
                        changeOrderInfoDataIdList.append(orderInfoData.get_id()).append(",");
                        orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                    }
                    //刷新订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("changeOrderInfoDataIdList", changeOrderInfoDataIdList.toString());
                    application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
                    application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
                    //刷新订单界面
                    application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
                    application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
                } else {
                    actionOrderDish.setOrdered(false).setMessage("点餐失败，餐台已消台！");
                }
            }
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderDish.class).setData(actionOrderDish));

            addPreventRepeatAction(data, 1, JSON.toJSONString(actionOrderDish));


        } else {
            ActionOrderDish actionOrderDish = JSON.parseObject(preventRepeatAction.getJson(), ActionOrderDish.class);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderDish.class).setData(actionOrderDish));
        }
    }


    @BrilezoReadLogic(value = 2110, level = 1)
    public void submitTakeoutOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionTakeoutOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionTakeoutOrderDish.class);
        if (actionOrderDish.getOrderDetailDataList() != null && actionOrderDish.getOrderDetailDataList().size() > 0) {
            OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
            StaffAccountData staffAccountData = application.getSpeechSynthesizer().findStaffAccountByAccount(worker.getUniqueKey());

            if (staffAccountData != null) {
                WorkRecordData workRecordData;
                //获取最后一个上班记录
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    workRecordData = application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id());
                } else {
                    workRecordData = application.getCurrentWorkRecord();
                }

                application.getTableResolver().submitTakeoutOrderDetails(orderInfoData, actionOrderDish.getOrderDetailDataList(), staffAccountData, workRecordData);
                application.getCurrentActivity().refresh(TakeOutFragmentV3.class.getName(), 0);
                actionOrderDish.setOrdered(true).setMessage(application.getString(R.string.text_order_success));
            } else {
                actionOrderDish.setOrdered(false).setMessage("数据异常，点餐失败！");
            }
        } else {
            actionOrderDish.setOrdered(false).setMessage("您没有点任何菜品！");
        }
        actionOrderDish.setOrderDetailDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionTakeoutOrderDish.class).setData(actionOrderDish));

    }

    /**
     * 餐台操作 action=2134
     */
    @BrilezoReadLogic(value = 2134, level = 1)
    public void tableOperate(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionTableOperation actionTableOperation = JSON.parseObject(data.getData(), ActionTableOperation.class);
        boolean isSuccess = false;
        //未知的操作不设置结果
        String msg = null;
        ArrayList<OrderInfoData> refreshOrderInfoDatas = new ArrayList<>();
        switch (actionTableOperation.getAction()) {
            case 1://转台
                SubbranchTableData subbranchTableData1 = application.getSubbranchTableMap().get(actionTableOperation.getCurTable().get_id());
                SubbranchTableData toSubbranchTableData = application.getSubbranchTableMap().get(actionTableOperation.getSubbranchTableList().get(0).get_id());

                if (subbranchTableData1 != null && toSubbranchTableData != null) {
                    SubbranchTableData subbranchTableData = application.getTableResolver().transferTable(subbranchTableData1, toSubbranchTableData);
                    if (subbranchTableData != null) {
                        isSuccess = true;
                        msg = "转台成功！";
                        refreshOrderInfoDatas.add(subbranchTableData.getOrderInfoData());
                    } else {
                        isSuccess = false;
                        msg = "转台失败";
                    }
                } else {
                    isSuccess = false;
                    msg = "转台失败";
                }
                break;
            case 2://并台
                SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionTableOperation.getCurTable().get_id());
                ArrayList<SubbranchTableData> subbranchTableDatas = new ArrayList<SubbranchTableData>();
                for (FrameTableData frameTableData : actionTableOperation.getSubbranchTableList()) {
                    SubbranchTableData subbranchTableData2 = application.getSubbranchTableMap().get(frameTableData.get_id());
                    if (subbranchTableData2 != null) {
                        subbranchTableDatas.add(subbranchTableData2);
                    }
                }
                if (application.getTableResolver().mergeTables(subbranchTableData, subbranchTableDatas)) {
                    isSuccess = true;
                    msg = "并台成功！";
                } else {
                    isSuccess = false;
                    msg = application.getString(R.string.poly_fail);
                }
                break;
            case 3://拆台
                ArrayList<SubbranchTableData> curSubbranchTableDatas = new ArrayList<SubbranchTableData>();
                for (SubbranchTableData subbranchTableData2 : actionTableOperation.getSubbranchTableList()) {
                    SubbranchTableData subbranchTableData3 = application.getSubbranchTableMap().get(subbranchTableData2.get_id());
                    curSubbranchTableDatas.add(subbranchTableData3);
                }
                if (application.getTableResolver().splitTables(curSubbranchTableDatas)) {
                    isSuccess = true;
                    msg = "拆台成功！";
                } else {
                    isSuccess = false;
                    msg = "拆台失败！";
                }
                break;
            case 4://挂起台
                SubbranchTableData stableData = application.getSubbranchTableMap().get(actionTableOperation.getCurTable().get_id());
                int finalShareCount = actionTableOperation.getShareCount();
                StaffAccountData staffAccountData = application.getSpeechSynthesizer().findDataByAccount(worker.getUniqueKey());
                if (application.getTableResolver().shareTable(stableData, finalShareCount, staffAccountData)) {
                    isSuccess = true;
                    msg = application.getString(R.string.text_hang_success);
                } else {
                    isSuccess = false;
                    msg = application.getString(R.string.text_hang_fail);
                }
                break;
        }
        if (msg != null) {
            actionTableOperation.setSuccess(isSuccess);
            actionTableOperation.setMessage(msg);
        }

        if (refreshOrderInfoDatas.size() > 0) {
            StringBuilder changeOrderInfoDataIdList = new StringBuilder();
            for (OrderInfoData orderInfoData : refreshOrderInfoDatas) {
                changeOrderInfoDataIdList.append(orderInfoData.get_id()).append(",");
            }
            //刷新订单详情
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", changeOrderInfoDataIdList.toString());
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
            //刷新订单界面
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
        }
        application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionTableOperation.class).setData(actionTableOperation));
    }

    /**
     * 外卖订单打印 action = 2125
     */
    @BrilezoReadLogic(value = 2125, level = 1)
    public void takeoutPrintOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOrderOperate actionOrderDish = JSON.parseObject(data.getData(), ActionOrderOperate.class);
        OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
        orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<OrderInfoData>();
        orderInfoDatas.add(actionOrderDish.getOrderInfoData());
        //打印出小票
        application.getFloorById().printOrderAgain(orderInfoDatas);
        //打印出结算单
        for (OrderInfoData orderInfoData1 : orderInfoDatas) {
            application.getFloorById().clientPrintCheckoutAgain(String.valueOf(orderInfoData1.getTradeId()));
        }
    }

    /**
     * 更新聊天消息接收状态 2160
     */
    @BrilezoReadLogic(value = 2160, level = 1)
    public void updateChatIsReceive(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ChatIsReceive receiveData = JSON.parseObject(data.getData(), ChatIsReceive.class);
        if (receiveData != null) {
            application.getProductDao().update(receiveData);
        }
    }

    /**
     * 更新数据库
     * 2173
     */
    @BrilezoReadLogic(value = 2173, level = 1)
    public void updateDatabase(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionUpdateDatabase actionUpdateDatabase = JSON.parseObject(data.getData(), ActionUpdateDatabase.class);
        if (actionUpdateDatabase.getOrderInfoDatas() != null && actionUpdateDatabase.getOrderInfoDatas().size() > 0) {
            application.getOrderInfoDao().update(actionUpdateDatabase.getOrderInfoDatas());
        }
        if (actionUpdateDatabase.getOrderDetailDatas() != null && actionUpdateDatabase.getOrderDetailDatas().size() > 0) {
            application.getMemberPointRuleDao().update(actionUpdateDatabase.getOrderDetailDatas());
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(actionUpdateDatabase)));
    }

    /**
     * 更新快餐订单的状态
     */
    @BrilezoReadLogic(value = 2120, level = 1)
    public void updateFastOrderStatus(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOrderOperate actionOrderDish = JSON.parseObject(data.getData(), ActionOrderOperate.class);
        if (actionOrderDish.getOrderInfoData() == null) {
            actionOrderDish.setSuccess(false);
            actionOrderDish.setMessage("订单操作失败！");
        } else {
            OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionOrderDish.getOrderInfoData().get_id());

            OrderTradeData orderTradeData = null;
            if (orderInfoData != null && orderInfoData.getTradeId() != 0) {
                orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            }
            String msg = "订单操作成功！";
            switch (actionOrderDish.getActionCode()) {
                case 1://接单
                    if (orderInfoData == null || orderInfoData.getDeliverStatus() != 1
                            || actionOrderDish.getOrderInfoData().getDeliverStatus() != 1) {
                        msg = "该订单已经被接单了";
                    } else {
                        //刷新主界面
                        application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 20);

                        StaffAccountData staffAccountData = application.getSpeechSynthesizer().findDataByAccount(worker.getUniqueKey());
                        application.getTableResolver().confirmDeliverOrder(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));
                        //打印小票
                        if (orderInfoData.getTradeId() != 0 && orderTradeData != null) {
                            orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            application.getFloorById().printCheckout(orderTradeData, orderInfoData, "");//打结算单
                            application.getFloorById().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");//打小票
                        } else if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {//无结算记录时，按未结账打印开关打印小票
                            orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            application.getFloorById().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");//打小票
                        }
                    }
                    break;
                case 2://拒绝
                    if (orderInfoData != null && orderInfoData.getDeliverStatus() == 1
                            && actionOrderDish.getOrderInfoData().getDeliverStatus() == 1) {
                        //先添加菜品集合
                        orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                        application.getTableResolver().changeDeliverStatus(orderInfoData, application.getSpeechSynthesizer().findStaffAccountByAccount(worker.getUniqueKey()), 1);
                    } else {
                        msg = "该订单已经被拒绝了";
                    }
                    break;
                case 3://取餐
                    if (orderInfoData.getDeliverStatus() == 2 && actionOrderDish.getOrderInfoData().getDeliverStatus() == 2) {
                        StaffAccountData staffAccountData = application.getSpeechSynthesizer().findStaffAccountByAccount(worker.getUniqueKey());
                        application.getTableResolver().confirmDeliverOrder(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));

                        application.getCurrentActivity().refresh(SelfTakeFragmentV3.class.getName(), 0);
                    } else {
                        msg = "该订单已经取餐了";
                    }
                    break;
                case 4://完结
                    //先添加菜品集合
                    orderInfoData.setOrderDetailDatas(application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                    application.getTableResolver().changeDeliverStatus(orderInfoData, application.getSpeechSynthesizer().findStaffAccountByAccount(worker.getUniqueKey()), 0);
                    break;
            }

            actionOrderDish.setSuccess(true);
            actionOrderDish.setMessage(msg);

            String changeOrderInfoDataIdList = +orderInfoData.get_id() + "";
            //刷新订单详情
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", changeOrderInfoDataIdList);
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);

            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderOperate.class).setData(actionOrderDish));
    }

    /**
     * 修改会员信息
     * 功能说明： 收银端修改会员信息
     */
    @BrilezoReadLogic(level = 1, value = 3003)
    public void updateMember(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        BrilezoSocketMain.getInstance().getClient("client");
        //查看网络
        if (NetworkChecker.isNetworkConnected(application)) {
            MemberInfoData memberInfoData = JSON.parseObject(data.getData(), MemberInfoData.class);
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<>().setAction(6004).setData(memberInfoData));
        } else {
            //回复请求方网络异常
            SocketDetailData socketDetailData = new SocketDetailData();
            socketDetailData.setErrCode(1);
            socketDetailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(3003).setData(socketDetailData));
        }
    }

    /**
     * 更新订单结束时间和人数
     */
    @BrilezoReadLogic(value = 2149, level = 1)
    public void updateOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOrderEndTime actionOrderEndTime = JSON.parseObject(data.getData(), ActionOrderEndTime.class);
        String msg = "更新失败！";
        if (actionOrderEndTime != null) {
            OrderInfoData orderInfoData = actionOrderEndTime.getOrderInfoData();
            orderInfoData.setEndTime(actionOrderEndTime.getEndTime());
            orderInfoData.setPeopleCount(actionOrderEndTime.getPeopleCount());
            application.getOrderInfoDao().update(orderInfoData);

            String changeOrderInfoDataIdList = +orderInfoData.get_id() + "";
            //刷新订单详情
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", changeOrderInfoDataIdList);
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
            //刷新订单界面
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
            msg = "更新成功！";
        }
        actionOrderEndTime.setMessage(msg);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderEndTime.class).setData(actionOrderEndTime));
    }

}

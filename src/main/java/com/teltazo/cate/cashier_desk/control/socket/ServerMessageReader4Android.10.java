package com.teltazo.cate.cashier_desk.control.socket;

import android.app.AlertDialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.NetworkChecker;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.TakeOutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderOperate;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionValidatePermission;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionVerifyCard;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPay;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPayTimeOut;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;

    @BrilezoReadLogic(level = 1, value = 24009)
    public void updateOrderInfoByPC(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        ActionOrderOperate actionOrderOperate = JSON.parseObject(socketData.getData(), ActionOrderOperate.class);
        if (actionOrderOperate.getOrderInfoData() == null) {
            actionOrderOperate.setSuccess(false);
            actionOrderOperate.setMessage("修改订单信息失败！");
        } else {
            actionOrderOperate.setSuccess(true);
            actionOrderOperate.setMessage("修改订单信息成功！");

            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
                SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionOrderOperate.getOrderInfoData().getTableId());
                if (subbranchTableData != null && subbranchTableData.getOrderInfoData() != null) {
                    OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                    // 更新支付信息
                    orderInfoData.setPaidInfo(actionOrderOperate.getOrderInfoData().getPaidInfo());
                    // 更新会员信息
                    orderInfoData.setMemberId(actionOrderOperate.getOrderInfoData().getMemberId());
                    // 更新优惠券信息
                    orderInfoData.setCouponCardInfo(actionOrderOperate.getOrderInfoData().getCouponCardInfo());

                    // 点餐人数变化
                    if (orderInfoData.getPeopleCount() != actionOrderOperate.getOrderInfoData().getPeopleCount()) {
                        int newPeopleCount = actionOrderOperate.getOrderInfoData().getPeopleCount();
                        orderInfoData.setPeopleCount(newPeopleCount);
                        subbranchTableData.setPeopleCount(newPeopleCount);
                    }

                    // 更新进DB
                    application.getOrderInfoDao().update(orderInfoData);
                    application.getSubbranchTableDao().update(subbranchTableData);
                } else {
                    actionOrderOperate.setSuccess(false);
                    actionOrderOperate.setMessage("修改订单信息失败！");
                }
            } else {
                application.getOrderInfoDao().update(actionOrderOperate.getOrderInfoData());
            }
            application.refreshCurrentFragmentMode1();
        }
        server.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionOrderOperate>().setData(actionOrderOperate)));
    }

    @BrilezoReadLogic(level = 1, value = 2115)
    public void updateTakeoutOrderStatus(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        ActionOrderOperate actionOrderOperate = JSON.parseObject(socketData.getData(), ActionOrderOperate.class);
        if (actionOrderOperate.getOrderInfoData() == null) {
            actionOrderOperate.setSuccess(false);
            actionOrderOperate.setMessage("订单操作失败！");
        } else {
            OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionOrderOperate.getOrderInfoData().get_id());
            OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());

            switch (actionOrderOperate.getActionCode()) {
                case 1: {
                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 20);
                    StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(server.getUniqueKey());
                    application.getOrderController().acceptTakeOutOrder(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));
                    if (orderInfoData.getTradeId() != 0) {
                        HashMap<Long, OrderDetailData> orderDetailDatas = application.getOrderDetailDao().getAllDataMapKeyIdByOrderId(orderInfoData.get_id());
                        for (OrderDetailData orderDetailData : orderDetailDatas.values()) {
                            if (orderDetailData.getParentId() == 0) {
                                orderInfoData.getOrderDetailDatas().add(orderDetailData);
                            } else {
                                orderDetailDatas.get(orderDetailData.getParentId()).getOrderDetailDatas().add(orderDetailData);
                            }
                        }
                        if (application.getFrameUtilSharePreferences().getDataBooleanTrue("switch_take_out_auto_print")) {
                            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {// 开启交班功能
                                application.getPrintManager().printTakeOutOrder(orderInfoData, orderTradeData, "");
                            } else {
                                application.getPrintManager().printTakeOutOrder(orderInfoData, orderTradeData, "");
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    application.getOrderController().updateTakeOutDeliverStatus(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(server.getUniqueKey()), 1);
                    break;
                }
                case 4: {
                    application.getOrderController().updateTakeOutDeliverStatus(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(server.getUniqueKey()), 0);
                    break;
                }
                case 5: {
                    orderTradeData.setTradeStatus(1);
                    orderTradeData.setPayStatus(3);
                    application.getOrderTradeDao().update(orderTradeData);

                    orderInfoData.setDeliverStatus(4);
                    orderInfoData.setPayStatus(3);
                    application.getOrderInfoDao().update(orderInfoData);
                    break;
                }
                case 6: {
                    orderTradeData.setAfterSaleStatus(2);
                    application.getOrderTradeDao().update(orderTradeData);
                    break;
                }
                case 7: {
                    orderInfoData.setDeliverStatus(6);
                    application.getOrderInfoDao().update(orderInfoData);
                    break;
                }
                default:
                    break;
            }
            actionOrderOperate.setSuccess(true);
            actionOrderOperate.setMessage("订单操作成功！");
            application.getCurrentActivity().refresh(TakeOutFragmentV3.class.getName(), 0);
        }
    }

    @BrilezoReadLogic(10)
    public void uploadException(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        AppExceptionData appExceptionData = JSON.parseObject(socketData.getData(), AppExceptionData.class);
        // 入库
        application.getAppExceptionDao().addData(appExceptionData);
    }

    @BrilezoReadLogic(level = 1, value = 2135)
    public void validatePermission(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        ActionValidatePermission ActionValidatePermission = JSON.parseObject(socketData.getData(), ActionValidatePermission.class);
        // 获取request
        String username = ActionValidatePermission.getUsername();
        String password = ActionValidatePermission.getPassword();
        String authority = ActionValidatePermission.getAuthority();
        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(username);
        if (staffAccountData.getPermissionList().contains(authority) && staffAccountData.getPwd().equals(password)) {
            ActionValidatePermission.setSuccess(true);
            ActionValidatePermission.setMessage(application.getString(R.string.check_password_success));
        } else {
            ActionValidatePermission.setSuccess(false);
            ActionValidatePermission.setMessage(application.getString(R.string.error_password));
        }

        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionValidatePermission.class).setData(ActionValidatePermission));
    }


    @BrilezoReadLogic(level = 1, value = 3013)
    public void verifyCard(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        if (NetworkChecker.isNetworkAvailable(application)) {
            ActionVerifyCard actionVerifyCard = JSON.parseObject(socketData.getData(), ActionVerifyCard.class);
            if (actionVerifyCard != null) {
                BrilezoClientController clientController = BrilezoSocketMain.getInstance().getClient("client");
                clientController.getWorker().writeJsonData(new BrilezoSocketData<ActionVerifyCard>().setAction(6012).setData(actionVerifyCard));
            } else {
                ActionVerifyCard coupon = new ActionVerifyCard();
                coupon.setErrCode(1);
                coupon.setMessage("核销失败");
                serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionVerifyCard>().setData(coupon)));
            }
        } else {
            ActionVerifyCard coupon = new ActionVerifyCard();
            coupon.setErrCode(1);
            coupon.setMessage("网络不稳定，请稍后再试");
            serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionVerifyCard>().setData(coupon)));
        }
    }

    @BrilezoReadLogic(level = 1, value = 2150)
    public void wxPay(BrilezoServerWorker serverWorker, final BrilezoSocketData<String> socketData) {
        try {
            ActionWxPay actionWxPay = JSON.parseObject(socketData.getData(), ActionWxPay.class);
            if (actionWxPay != null) {
                BrilezoClientController clientController = BrilezoSocketMain.getInstance().getClient("client");
                if (clientController != null && clientController.getWorker() != null && clientController.getWorker().isRunning()) {
                    // 当前是否是主机登录服务器
                    if (!application.isHostLoggedIn()) {
                        actionWxPay.setSuccess(false);
                        actionWxPay.setMessage("主机登录服务器失败，不能进行在线支付！！！");
                        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                        return;
                    }
                    ArrayList<OrderInfoData> statusChangeOrderInfoList = new ArrayList<>();
                    if (actionWxPay.getOrderInfoData() != null) {
                        statusChangeOrderInfoList.add(actionWxPay.getOrderInfoData());
                    } else if (actionWxPay.getOrderInfoDatas() != null) {
                        statusChangeOrderInfoList.addAll(actionWxPay.getOrderInfoDatas());
                    }
                    if (statusChangeOrderInfoList.size() == 0) {
                        actionWxPay.setSuccess(false);
                        actionWxPay.setMessage("结账失败，数据错误！");
                        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                        return;
                    }
                    // 判断是否是未操作过的
                    if (!application.getOrderController().canCheckout(statusChangeOrderInfoList.get(0))) {
                        actionWxPay.setSuccess(false);
                        actionWxPay.setMessage("结账失败，此订单已经结账！");
                        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                        return;
                    }

                    StringBuilder orderInfoDataIds = new StringBuilder();
                    for (OrderInfoData orderInfoData : statusChangeOrderInfoList) {
                        orderInfoDataIds.append(orderInfoData.get_id()).append(",");
                        for (OrderDetailData orderDetailData : actionWxPay.getOrderDetailDataArrayList()) {
                            if (orderDetailData.getOrderId() == orderInfoData.get_id()) {
                                orderInfoData.getOrderDetailDatas().add(orderDetailData);
                            }
                        }
                    }

                    Bundle bundleForHandAccount = new Bundle();
                    bundleForHandAccount.putString("changeOrderInfoDataIdList", orderInfoDataIds.toString());
                    application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundleForHandAccount);
                    application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundleForHandAccount);
                    application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundleForHandAccount);

                    // 构造OrderTradeData
                    OrderTradeData orderTradeData;
                    if (actionWxPay.getPaidTradeId() == 0) {
                        orderTradeData = new OrderTradeData();
                        orderTradeData.setIsDelete(CateTableData.TRUE);
                        orderTradeData.setModuleKey("eatIn");
                        application.getOrderTradeDao().addData(orderTradeData);
                    } else {
                        orderTradeData = application.getOrderTradeDao().findDataById(actionWxPay.getPaidTradeId());
                    }
                    // 构造OrderTradeDetailData
                    ArrayList<OrderTradeDetailData> orderTradeDetailDatas;
                    if (actionWxPay.getTradeDetailList() == null) {
                        orderTradeDetailDatas = new ArrayList<>();
                        OrderTradeDetailData orderTradeDetailData = new OrderTradeDetailData();
                        orderTradeDetailData.setModuleKey("eatIn");
                        orderTradeDetailData.setPayType(actionWxPay.getPayType());
                        orderTradeDetailData.setAmount(FrameUtilBigDecimal.bigDecimal2String_2(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getShouldAmount())));
                        orderTradeDetailData.setIsDelete(CateTableData.TRUE);

                        application.getOrderTradeDetailDao().addData(orderTradeDetailData);
                        orderTradeDetailDatas.add(orderTradeDetailData);
                    } else {
                        orderTradeDetailDatas = actionWxPay.getTradeDetailList();
                    }

                    VoidCheckoutData voidCheckoutData = new VoidCheckoutData();
                    if (actionWxPay.getWorkRecordId() == 0) {
                        voidCheckoutData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
                    } else {
                        voidCheckoutData.setWorkRecordId(actionWxPay.getWorkRecordId());
                    }
                    voidCheckoutData.setOrderTradeData(orderTradeData);
                    voidCheckoutData.setServiceAmount(actionWxPay.getServiceAmount() != null ? FrameUtilBigDecimal.getBigDecimal(actionWxPay.getServiceAmount()) : FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
                    voidCheckoutData.setOrderInfoDatas(statusChangeOrderInfoList);
                    voidCheckoutData.setCouponType(1);
                    voidCheckoutData.setCurDiscount(actionWxPay.getCurDiscount());
                    voidCheckoutData.setTradeDetailDatas(orderTradeDetailDatas);
                    voidCheckoutData.setAllAmount(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getAllAmount()));
                    voidCheckoutData.setDiscountPrivilege(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getDiscountPrivilege()));
                    voidCheckoutData.setCouponPrivilege(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getCouponPrivilege()));
                    voidCheckoutData.setMaLingPrivilege(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getMaLingPrivilege()));
                    voidCheckoutData.setShouldAmount(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getShouldAmount()));
                    voidCheckoutData.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getShouldAmount()));
                    voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getChangeAmount()));
                    StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(actionWxPay.getAccount());
                    voidCheckoutData.setStaffAccountData(staffAccountData);
                    voidCheckoutData.setIp(actionWxPay.getIp());
                    voidCheckoutData.setPaidAmount(FrameUtilBigDecimal.getBigDecimal(actionWxPay.getPaidAmount()));
                    voidCheckoutData.setWxControlUserName(actionWxPay.getAccount());
                    voidCheckoutData.setMemberId(actionWxPay.getMemberId());
                    voidCheckoutData.setMemberInfoData(actionWxPay.getMemberInfoData());
                    voidCheckoutData.setTradeId(actionWxPay.getTradeId());

                    String resultCode = actionWxPay.getCode();
                    application.getOrderController().onlinePay(voidCheckoutData, resultCode, actionWxPay.getPayType());
                } else {
                    actionWxPay.setSuccess(false);
                    actionWxPay.setMessage("主机与服务器的连接已经断开，不能进行在线支付！");
                    serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                }
            }
        } catch (Exception e) {
            // 异常忽略
        }
    }

    @BrilezoReadLogic(level = 1, value = 2157)
    public void wxPayTimeout(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        ActionWxPayTimeOut actionWxPayTimeOut = JSON.parseObject(socketData.getData(), ActionWxPayTimeOut.class);

        WxPayResultData wxPayResultData = new WxPayResultData();
        wxPayResultData.setUsername(actionWxPayTimeOut.getUsername());
        wxPayResultData.setTradeId(actionWxPayTimeOut.getTradeId());
        wxPayResultData.setModuleKey(actionWxPayTimeOut.getModuleKey());
        wxPayResultData.setErrMsg(actionWxPayTimeOut.getMessage());
        if (actionWxPayTimeOut.isSuccess()) {
            wxPayResultData.setErrCode(0L);
        } else {
            wxPayResultData.setErrCode(-1L);
        }
        application.getOrderController().handleWxPayResult(wxPayResultData);
    }

    private void sendDataList2Client(BrilezoSocketWorker serverWorker, BrilezoSocketData<String> socketData, ArrayList<? extends CateTableData> dataArrayList) {
        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ArrayList<? extends CateTableData>>().setData(dataArrayList)));
    }

    @Override
    protected void doWithActionException(BrilezoServerWorker server, BrilezoSocketData<String> socketData, Exception exception) {
        if ("访问等级不足".equals(exception.getMessage())) {
            CommonUtils.reportException(application, "client 端访问等级不足，当前等级：" + "level" + server.getLevel() + "，返回信息：" + JSON.toJSONString(socketData), (AppExceptionData) null);
        }
    }

    @Override
    protected void doWithCoreException(BrilezoServerWorker server, BrilezoSocketData<String> socketData, Exception exception) {
        exception.printStackTrace();
        String errorReport = JSON.toJSONString(exception);
        CommonUtils.reportException(application, errorReport, (AppExceptionData) null);
        application.getCurrentActivity().runOnUiThread(() -> {
                    // 创建一个 AlertDialog.Builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(application.getCurrentActivity());
                    builder.setTitle(application.getString(R.string.tip)) // 设置对话框标题
                            .setMessage("系统捕获一只bug,请重新登录！") // 设置对话框内容
                            .setIcon(R.drawable.ic_launcher) // 设置对话框图标
                            .setPositiveButton(application.getString(R.string.confirm), (dialog, which) -> {
                                application.exit();
                            }).show(); // 显示对话框
                }
        );
    }

    @Override
    protected void doWithJson(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        super.doWithJson(server, socketData);
    }

    @Override
    protected void doWithJsonException(BrilezoServerWorker server, String content) {
        String errorReport = content;
        CommonUtils.reportException(application, errorReport, (AppExceptionData) null);
        application.getCurrentActivity().runOnUiThread(() -> {
                    // 创建一个 AlertDialog.Builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(application.getCurrentActivity());
                    builder.setTitle(application.getString(R.string.tip)) // 设置对话框标题
                            .setMessage("系统捕获一只bug,请重新登录！") // 设置对话框内容
                            .setIcon(R.drawable.ic_launcher) // 设置对话框图标
                            .setPositiveButton(application.getString(R.string.confirm), (dialog, which) -> {
                                application.exit();
                            }).show(); // 显示对话框
                }
        );
    }

    @Override
    public void doWithString(BrilezoServerWorker brilezoServerWorker, String s) {
        super.doWithString(brilezoServerWorker, s);
    }

    // 不做处理
    @BrilezoReadLogic(level = 1, value = 2245)
    public void actionHotFix(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {}
}

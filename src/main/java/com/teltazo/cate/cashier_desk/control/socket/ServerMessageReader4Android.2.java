package com.teltazo.cate.cashier_desk.control.socket;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionCash;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionChangePassword;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionChangeTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionClearTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionCredit;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionCreditCash;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionEatinFirstReCheckout;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMarkDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMessageLogin;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartDuty;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionValidatePermission;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.ChatData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerWorker;
import java.util.ArrayList;

public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    private MainApplication application;


    @BrilezoReadLogic(level = 1, value = 2117)
    public void cash(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        PreventRepeatAction preventRepeatAction = isRepeatAction(data, 2);
        ActionCash actionCash;
        if (preventRepeatAction == null) {
            actionCash = JSON.parseObject(data.getData(), ActionCash.class);
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            if (actionCash.getTableData() != null && actionCash.getTableData().getOrderInfoData() != null) {
                orderInfoDatas.add(actionCash.getTableData().getOrderInfoData());
            } else if (actionCash.getOrderInfoDatas().size() > 0) {
                orderInfoDatas.addAll(actionCash.getOrderInfoDatas());
            }
            if (orderInfoDatas.size() > 0 && (orderInfoDatas.get(0).getModuleKey().equals("takeOut") ||
                    application.getTableResolver().isOrderCheckable(orderInfoDatas.get(0)))) {
                UnionRecordData unionRecordData = actionCash.getUnionRecordData();
                if (unionRecordData != null) {
                    application.getNotifyList().addData(unionRecordData);
                }

                OrderInfoData printOrderInfoData = orderInfoDatas.get(0);

                for (OrderInfoData orderInfoData : orderInfoDatas) {
                        if (orderInfoData.getOrderDetailDatas() == null) {
                            orderInfoData.setOrderDetailDatas(new ArrayList<OrderDetailData>());
                        } else {
                            orderInfoData.getOrderDetailDatas().clear();
                        }

                        for (OrderDetailData orderDetailData : actionCash.getOrderDetailDataArrayList()) {
                            if (orderDetailData.getOrderId() == orderInfoData.get_id()) {
                                orderInfoData.getOrderDetailDatas().add(orderDetailData);
                            }
                        }
                }


                VoidCheckoutData voidCheckoutData = new VoidCheckoutData();

                //设置workRecordId
                long workRecordId = actionCash.getWorkRecordId();
                if (workRecordId == 0) {
                    voidCheckoutData.setWorkRecordId(application.getWorkRecordDao().get_id());
                } else {
                    voidCheckoutData.setWorkRecordId(workRecordId);
                }

                voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
                voidCheckoutData.setServiceAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getServiceAmount()));
                voidCheckoutData.setCouponType(actionCash.getCouponType());
                voidCheckoutData.setCurDiscount(actionCash.getCurDiscount());
                voidCheckoutData.setTradeDetailDatas(actionCash.getOrderTradeDetailDataArrayList());
                voidCheckoutData.setAllAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getAllAmount()));
                voidCheckoutData.setDiscountPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCash.getDiscountPrivilege()));
                voidCheckoutData.setCouponPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCash.getCouponPrivilege()));
                voidCheckoutData.setMaLingPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCash.getMaLingPrivilege()));
                voidCheckoutData.setShouldAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getShouldAmount()));
                voidCheckoutData.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getAllPayAmount()));
                voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getChangeAmount()));
                voidCheckoutData.setPaidAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getPaidAmount()));
                voidCheckoutData.setDictReasonData(actionCash.getDictReasonData());
                voidCheckoutData.setRefundAmount(FrameUtilBigDecimal.getBigDecimal(actionCash.getRefundAmount()));
                voidCheckoutData.setPayModelData(actionCash.getPayModelData());
                voidCheckoutData.setIp(actionCash.getIp());
                voidCheckoutData.setMemberId(actionCash.getMemberId());
                voidCheckoutData.setMemberInfoData(actionCash.getPayMember());
                voidCheckoutData.setTradeId(actionCash.getTradeId());
                voidCheckoutData.setCreditUserId(actionCash.getCreditUserId());

                voidCheckoutData.setStaffAccountData(application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey()));

                voidCheckoutData.setCreditUserId(actionCash.getCreditUserId());

                voidCheckoutData.setCreditRecordData(actionCash.getCreditRecordData());

                actionCash.setOrderInfoData(printOrderInfoData);

                if (voidCheckoutData.getRefundAmount().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    //退款金额为负时，优惠退款金额为优惠券优惠与折扣优惠之和
                    voidCheckoutData.setPrivilegeRefundFee(voidCheckoutData.getCouponPrivilege().add(voidCheckoutData.getDiscountPrivilege()));
                }

                if (printOrderInfoData.getModuleKey().equals("eatIn")) {
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && !application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                        actionCash.setOrderTradeData(application.getTableResolver().checkoutEatInUnchecked(voidCheckoutData, voidCheckoutData.getIp(), actionCash.isPrintCheckout()));
                    } else {
                        actionCash.setOrderTradeData(application.getTableResolver().checkoutEatIn(voidCheckoutData, voidCheckoutData.getIp(), actionCash.isPrintCheckout()));
                    }
                } else if (printOrderInfoData.getModuleKey().equals("takeOut")) {

                    actionCash.setOrderTradeData(application.getTableResolver().checkoutEatIn(voidCheckoutData, "", false));
                }

                actionCash.setSuccess(true).setMessage("结账成功！");
                if (unionRecordData != null) {
                    OrderTradeData orderTradeData = actionCash.getOrderTradeData();
                    if (orderTradeData != null) {
                        unionRecordData.setTradeNumber(String.valueOf(orderTradeData.get_id()));
                        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = orderTradeData.getOrderTradeDetailDatas();
                        if (orderTradeDetailDatas != null) {
                            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                                if (orderTradeDetailData.getPayType().equals("union")
                                        || orderTradeDetailData.getPayType().equals("alipay")
                                        || orderTradeDetailData.getPayType().equals("wx")) {
                                    unionRecordData.setTradeDetailNumber(String.valueOf(orderTradeDetailData.get_id()));
                                }
                            }
                        }
                        application.getNotifyList().update(unionRecordData);
                    }
                }
            } else {
                actionCash.setSuccess(false).setMessage("结账失败，订单已经结账或者数据出错！");
            }

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCash.class).setData(actionCash));
            application.refreshCurrentFragmentMode1();
            addPreventRepeatAction(data, 2, JSON.toJSONString(actionCash));
        } else {
            actionCash = JSON.parseObject(preventRepeatAction.getJson(), ActionCash.class);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCash.class).setData(actionCash));
        }
    }


    @BrilezoReadLogic(level = 1, value = 2111)
    public void changePassword(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionChangePassword actionChangePassword = JSON.parseObject(data.getData(), ActionChangePassword.class);
        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionChangePassword.getUsername());
        if (staffAccountData != null) {
            if (staffAccountData.getPwd().equals(actionChangePassword.getOriginalPassword())) {
                actionChangePassword.setSuccess(true);
                staffAccountData.setPwd(actionChangePassword.getNewPassword());
                application.getStaffAccountDao().update(staffAccountData);
                actionChangePassword.setMessage("密码修改成功！");
            } else {
                actionChangePassword.setSuccess(false);
                actionChangePassword.setMessage("修改失败！原始密码错误！");
            }
        } else {
            actionChangePassword.setSuccess(false);
            actionChangePassword.setMessage("修改失败！");
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionChangePassword.class).setData(actionChangePassword));
    }

    @BrilezoReadLogic(level = 1, value = 2142)
    public void changeTable(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionChangeTable actionChangeTable = JSON.parseObject(data.getData(), ActionChangeTable.class);
        OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionChangeTable.getOrderInfoData().get_id());
        ArrayList<OrderDetailData> orderDetailDatas = application.getMemberPointRuleDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
        application.getFloorById().fastChangeTable(orderInfoData.getTableName(), actionChangeTable.getTableData().getTableName(), orderDetailDatas, "");

        orderInfoData.setTableId(actionChangeTable.getTableData().get_id());
        orderInfoData.setTableName(actionChangeTable.getTableData().getTableName());
        orderInfoData.setPeopleCount(actionChangeTable.getTableData().getPeopleCount());
        application.getOrderInfoDao().update(orderInfoData);
        //刷新可操作Fragment
        String orderInfoDataIdList = orderInfoData.get_id() + "";

        Bundle bundle = new Bundle();
        bundle.putString("changeOrderInfoDataIdList", orderInfoDataIdList);

        application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
        application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
        application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);

        application.getCurrentActivity().refresh(FastFragmentV3.class.getName(), 0);


        actionChangeTable.setMessage("转台成功");
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionChangeTable.class).setData(actionChangeTable));
    }

    @BrilezoReadLogic(level = 1, value = 2159)
    public void chatDataSubmit(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ChatData chatData = JSON.parseObject(data.getData(), ChatData.class);
        if (chatData != null) {
            if (chatData.getMessageType() != 1) {
                application.playChatSound(chatData.getSoundsFile(), application.getWorkRecordSelected(), chatData.getFileName());
            }
            application.getProductCategoryDao().initData(chatData);
        }
    }

    @BrilezoReadLogic(level = 1, value = 2138)
    public void clearShareTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionClearTable actionClearTable = JSON.parseObject(data.getData(), ActionClearTable.class);
        SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionClearTable.getTableData().get_id());
        application.getTableResolver().clearTable(subbranchTableData);
        application.refreshCurrentFragmentMode1();
    }

    @BrilezoReadLogic(level = 1, value = 2116)
    public void clearTable(BrilezoServerWorker worker, BrilezoSocketData<String> data){

        String account = worker.getUniqueKey();
        ActionClearTable actionClearTable = JSON.parseObject(data.getData(), ActionClearTable.class);
        StaffAccountData staffAccountData = actionClearTable.getStaffAccountData();
        if (staffAccountData == null) {
            staffAccountData = application.getStaffAccountDao().findDataByAccount(account);
        }
        SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionClearTable.getTableData().get_id());
        if (subbranchTableData != null){
            if (subbranchTableData.getFloorId() == application.getPrintController() &&
                    subbranchTableData.getStatus() == 1) {
                application.getSubbranchTableMap().remove(subbranchTableData.get_id());
                application.getTablesByFloorMap().get(application.getPrintController()).remove(subbranchTableData);
                subbranchTableData.setStatus(1);
                subbranchTableData.setIsDelete(CateTableData.TRUE);
                application.getSubbranchTableDao().update(subbranchTableData);
            } else if (subbranchTableData.getOrderInfoData() != null && subbranchTableData.getOrderInfoData().get_id() == 0) {
                application.getTableResolver().clearTable(subbranchTableData);
            } else {
                if (subbranchTableData.getStatus() != 3 &&
                        subbranchTableData.getStatus() != 4 &&
                        subbranchTableData.getStatus() != 2) {
                    application.getTableResolver().clearTable(subbranchTableData);
                } else {
                    application.getTableResolver().clearTableWithReason(subbranchTableData,
                            actionClearTable.getReason(),
                            staffAccountData);
                }
                application.getMarketLuckyDrawActivityDao().refresh(EatFragmentV3.class.getName(), 18);
            }
        }


        actionClearTable.setMessage("消台成功！");
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionClearTable.class).setData(actionClearTable));
    }

    @BrilezoReadLogic(level = 1, value = 2126)
    public void clientStartDuty(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        synchronized (this) {
            ActionStartDuty actionStartDuty = JSON.parseObject(data.getData(), ActionStartDuty.class);
            SubbranchCashboxData subbranchCashboxData = application.getSubbranchCashboxDao().findDataById(actionStartDuty.getSubbranchCashboxData().get_id());
            //如果钱箱没人，就开始交班
            if (subbranchCashboxData.getUserId() == 0) {
                StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionStartDuty.getAccount());
                actionStartDuty.setWorkRecordData(application.getTableResolver().startDuty(subbranchCashboxData, staffAccountData, actionStartDuty));
                actionStartDuty.setSuccess(true);
            } else {

                if (actionStartDuty.isForceChoose()) {//强制选择，直接交班吧
                    StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionStartDuty.getAccount());
                    actionStartDuty.setWorkRecordData(application.getTableResolver().startDuty(subbranchCashboxData, staffAccountData, actionStartDuty));
                    actionStartDuty.setSuccess(true);
                } else {
                    actionStartDuty.setSuccess(false);
                    actionStartDuty.setMessage(application.getString(R.string.already_have_user));
                    ArrayList<SubbranchCashboxData> subbranchCashboxDatas = application.getSubbranchCashboxDao().getAllDataList();
                    actionStartDuty.setSubbranchCashboxDatas(subbranchCashboxDatas);
                }
            }
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionStartDuty.class).setData(actionStartDuty));
        }
    }

    @BrilezoReadLogic(level = 1, value = 2119)
    public void credit(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionCredit actionCredit = JSON.parseObject(data.getData(), ActionCredit.class);
        if (actionCredit.getTableData() != null && actionCredit.getBuyerAccountData() != null) {
            actionCredit.setSuccess(true).setMessage("挂账成功！");
            OrderInfoData orderInfoData = actionCredit.getTableData().getOrderInfoData();
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            VoidCheckoutData voidCheckoutData = new VoidCheckoutData();

            voidCheckoutData.setWorkRecordId(application.getWorkRecordDao().get_id());
            voidCheckoutData.setOrderInfoDatas(orderInfoDatas);
            voidCheckoutData.setCouponType(1);
            voidCheckoutData.setCurDiscount(actionCredit.getCurDiscount());
            voidCheckoutData.setTradeDetailDatas(actionCredit.getOrderTradeDetailDataArrayList());
            voidCheckoutData.setAllAmount(FrameUtilBigDecimal.getBigDecimal(actionCredit.getAllAmount()));
            voidCheckoutData.setDiscountPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCredit.getDiscountPrivilege()));
            voidCheckoutData.setCouponPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCredit.getCouponPrivilege()));
            voidCheckoutData.setMaLingPrivilege(FrameUtilBigDecimal.getBigDecimal(actionCredit.getMaLingPrivilege()));
            voidCheckoutData.setShouldAmount(FrameUtilBigDecimal.getBigDecimal(actionCredit.getShouldAmount()));
            voidCheckoutData.setAllPayAmount(FrameUtilBigDecimal.getBigDecimal(actionCredit.getShouldAmount()));
            voidCheckoutData.setChangeAmount(FrameUtilBigDecimal.BIG_DECIMAL_ZERO);
            voidCheckoutData.setStaffAccountData(application.getStaffAccountDao().findStaffAccountByAccount(actionCredit.getAccount()));
            application.getTableResolver().creditCheckout(actionCredit.getBuyerAccountData(), actionCredit.getName(), actionCredit.getPhone(),
                    voidCheckoutData, true, false, "");

        } else {
            actionCredit.setSuccess(false).setMessage("挂账失败！");
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCredit.class).setData(actionCredit));
        application.refreshCurrentFragmentMode1();
    }

    @BrilezoReadLogic(level = 1, value = 3014)
    public void creditCash(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionCreditCash actionCreditCash = JSON.parseObject(data.getData(), ActionCreditCash.class);

        if (actionCreditCash.getOrderTradeData() != null
                && actionCreditCash.getOrderTradeDetailDatas() != null
                && actionCreditCash.getOrderTradeDetailDatas().size() > 0
                && actionCreditCash.getCreditUserData() != null
                && actionCreditCash.getCreditRecordData() != null
                && application.getPrintDeviceDao().findDataById(actionCreditCash.getCreditUserData().get_id()) != null) {

            application.getPrintDeviceDao().update(actionCreditCash.getCreditUserData());

            application.getFloorById().printCreditBack(actionCreditCash.getCreditUserData(),
                    actionCreditCash.getOrderTradeData().getUserName(),
                    FrameUtilBigDecimal.getBigDecimal(actionCreditCash.getOrderTradeData().getPayableAmount()),
                    actionCreditCash.getOrderTradeData().getPayTypeList());

            actionCreditCash.getOrderTradeData().setWorkRecordId(application.getWorkRecordDao().get_id());

            application.getOrderTradeDao().addData(actionCreditCash.getOrderTradeData());

            actionCreditCash.getCreditRecordData().setTradeId(actionCreditCash.getOrderTradeData().get_id());

            application.getCreditRecordDao().addData(actionCreditCash.getCreditRecordData());

            for (OrderTradeDetailData orderTradeDetailData : actionCreditCash.getOrderTradeDetailDatas()) {
                orderTradeDetailData.setTradeId(actionCreditCash.getOrderTradeData().get_id());
                application.getOrderTradeDetailDao().addData(orderTradeDetailData);
            }

            actionCreditCash.setMessage("还款成功");
            actionCreditCash.setSuccess(true);
        } else {
            actionCreditCash.setMessage("还款失败");
            actionCreditCash.setSuccess(false);
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<>().setData(actionCreditCash)));
    }

    @BrilezoReadLogic(level = 1, value = 2136)
    public void deliverOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionValidatePermission actionValidatePermission = JSON.parseObject(data.getData(), ActionValidatePermission.class);

        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionValidatePermission.getUsername());
        if (staffAccountData != null && staffAccountData.getPermissionList().contains(actionValidatePermission.getAuthority()) && staffAccountData.getPwd().equals(actionValidatePermission.getPassword())) {
            actionValidatePermission.setSuccess(true);
            actionValidatePermission.setMessage(application.getString(R.string.validate_true));
        } else {
            actionValidatePermission.setSuccess(false);
            actionValidatePermission.setMessage(application.getString(R.string.validate_error));
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionValidatePermission.class).setData(actionValidatePermission));

    }

    @BrilezoReadLogic(level = 1, value = 24011)
    public void eatInReCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionEatinFirstReCheckout actionEatinFirstReCheckout = JSON.parseObject(data.getData(), ActionEatinFirstReCheckout.class);
        OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(actionEatinFirstReCheckout.getOrderTradeData().get_id());

        OrderInfoData orderInfoData = null;

        if (orderTradeData != null) {
            ArrayList<OrderInfoData> orderInfoDatas = application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
            if (orderInfoDatas.size() > 0) {
                orderInfoData = orderInfoDatas.get(0);
            }
        }

        boolean isSucceed = application.getTableResolver().recheckoutEatIn(orderInfoData, orderTradeData);

        if (isSucceed) {
            //刷新可操作Fragment
            String orderInfoDataIdList = orderInfoData.get_id() + "";

            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", orderInfoDataIdList);

            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
        }

        actionEatinFirstReCheckout.setSucceed(isSucceed);

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionEatinFirstReCheckout.class).setData(actionEatinFirstReCheckout));

    }

    @BrilezoReadLogic(2122)
    public void exit(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionMessageLogin actionMessageLogin = JSON.parseObject(data.getData(), ActionMessageLogin.class);
        if (actionMessageLogin != null) {
            //清空权限使worker恢复原始状态
            worker.setLevel(0);
            worker.setUniqueKey(worker.getBaseKey());

            actionMessageLogin.setLogined(false).setMessage("您的账号已经退出登陆！");
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMessageLogin.class).setData(actionMessageLogin));
        }
    }

    @BrilezoReadLogic(level = 1, value = 2131)
    public void fastMarkDish(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionMarkDish actionMarkDish = JSON.parseObject(data.getData(), ActionMarkDish.class);
        String message = application.getTableResolver().markDish(actionMarkDish.getOrderDetailData(), actionMarkDish.getMarkAction());
        actionMarkDish.setMessage(message);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMarkDish.class).setData(actionMarkDish));
    }
}

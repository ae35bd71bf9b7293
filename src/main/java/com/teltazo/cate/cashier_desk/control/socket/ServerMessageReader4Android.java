/*
 * Dispatches JSON socket requests from LAN clients to handler methods on the main cashier device,
 * one handler per action code bound by @BrilezoReadLogic. A typical handler parses the payload
 * with fastjson into an action object, reads or changes state held by MainApplication (the live
 * table map, the locked-table map, the DAOs, the order and print controllers), refreshes UI
 * fragments, and writes a reply built with getNewInstance from the request. Handlers marked level
 * = 1 work alongside the login handlers, which raise a worker's level to 1 and set its unique key
 * to the account; exit and logOut drop it back to 0 and the base key. Member, card and payment
 * requests are forwarded to the cloud connection named "client" instead of being answered here.
 * Cash and order submission replay a stored reply when a request uuid repeats, and the exception
 * hooks report problems and may close the app.
 */
package com.teltazo.cate.cashier_desk.control.socket;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.OrderDetailFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.SocketDetailData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionAddCreditRecord;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionAddOrUpdateMember;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionLockTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionSyncDataList;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRechargeRefund;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.ChatData;
import com.teltazo.cate.cashier_desk.model.table.ChatIsReceive;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PreventRepeatAction;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.model.entity.table.FrameTableData;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.read.BrilezoReadInject;
import info.brilezo.socket.read.BrilezoReadLogic;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.teltazo.cate.cashier_desk.R;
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
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchCashboxData;
import com.teltazo.cate.cashier_desk.model.table.UnionRecordData;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.LongSparseArray;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionFastOperateOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetCheckOutOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastModel;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetMasterData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPrintOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.LoadOrderData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;
import com.teltazo.cate.cashier_desk.model.data.ConditionLimit;
import com.teltazo.cate.cashier_desk.model.data.MasterAccount;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetDutyData;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetFastTableOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetKitchenOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderCount;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderExactly;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetQueueOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberWalletRecordList;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import info.brilezo.baseframework.utils.FrameUtilDate;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTakeoutOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTrade;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetTradeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionHandOver;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionManageProduct;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionNoticeMakeRead;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPrintProductSaleData;
import com.teltazo.cate.cashier_desk.model.socket4Android.GetTableData;
import com.teltazo.cate.cashier_desk.model.table.KitchenTimeOutData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderRefundData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchSettingData;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import java.util.Map;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOnOrOffDuty;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOpenTable;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionRemind;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberByBarcode;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberEntitiyCard;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import info.brilezo.socket.client.BrilezoClientController;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetCoupons;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPreCheckout;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberAndAddress;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrder;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryOrderTrade;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionStartQueue;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberConsumeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.table.MemberAddressData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryTableStatus;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryTradeDetail;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueue;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionReCheck;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionReCheckout;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionShiftProduct;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionShoppingCart;
import com.teltazo.cate.cashier_desk.model.socket4Server.BaseActionData;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.socket4Server.WxPayResultData;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import java.math.BigDecimal;
import com.teltazo.cate.cashier_desk.control.fragment.child.SelfTakeFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.TakeOutFragmentV3;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderEndTime;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionOrderOperate;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionTableOperation;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionTakeoutOrderDish;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionUpdateDatabase;
import android.app.AlertDialog;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionVerifyCard;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPay;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionWxPayTimeOut;
import com.teltazo.cate.cashier_desk.model.table.AppExceptionData;

/**
 * 服务端的消息获取类定义
 */
public class ServerMessageReader4Android extends BrilezoReadInject<BrilezoServerWorker> {
    //应用的引用
    private MainApplication application;

    /**
     * Keeps only the application reference; every DAO, controller, shared map and activity the
     * handlers touch is reached through it, so no per-connection state lives in this reader.
     */
    public ServerMessageReader4Android(MainApplication application) {
        this.application = application;
    }

    //记录已处理的动作，防止重复处理
    private void addPreventRepeatAction(BrilezoSocketData<String> data, int actionType, String json) {
        // Stores the serialized reply keyed by the request uuid and an action type so that a
        // resent request with the same uuid gets the stored reply back instead of running again.
        // Cash uses type 2 and both order-submission handlers use type 1, so those two share one
        // namespace.
        PreventRepeatAction action = new PreventRepeatAction();
        action.setUuid(data.getUuid());
        action.setJson(json);
        action.setActionType(actionType);
        application.getPreventRepeatActionDao().addData(action);
    }

    //读取文件的全部字节，读取失败时返回null
    private byte[] getBytesByFile(File file) {
        // Copies the file through a 1024-byte buffer into a growing output buffer and returns the
        // whole content; an empty file gives a zero-length array. On IOException it prints the
        // trace and falls through to return null, and the finally block closes both streams
        // whichever way the read ends.
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shared body of operateCoupon and operateDiscount. Only the first detail in the request is
     * used: its id picks the line to change and its coupon and discount are copied onto it. The
     * search stops at the first match, the affected order's totals are recalculated, and the reply
     * lists the changed orders with the detail list cleared.
     */
    private void handleCouponOrDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionOperateOrder order = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        ArrayList<OrderInfoData> orderInfoDataList = order.getOrderInfoDataList();
        ArrayList<OrderDetailData> orderDetailDataList = order.getOrderDetailDataList();
        //被修改的订单
        ArrayList<OrderInfoData> changedOrderList = new ArrayList<>();
        if (orderDetailDataList != null && orderDetailDataList.size() > 0) {
            OrderDetailData changedDetail = orderDetailDataList.get(0);
            // Online method 2 works from the orders named in the request and reloads their lines
            // from the database; every other value works from the orders held in memory on the
            // live table objects.
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                if (orderInfoDataList != null && orderInfoDataList.size() > 0) {
                    searchOrder:
                    for (OrderInfoData orderInfoData : orderInfoDataList) {
                        // The request's own detail objects are not trusted here; the stored lines
                        // are reloaded so the update is applied to current database values.
                        ArrayList<OrderDetailData> realOrderDetailByOrderId = application.getOrderDetailDao()
                                .getRealOrderDetailByOrderId(orderInfoData.get_id());
                        for (OrderDetailData orderDetailData : realOrderDetailByOrderId) {
                            if (orderDetailData.get_id() != changedDetail.get_id()) {
                                continue;
                            }
                            // Coupon and discount are copied as given; the hand-changed flag below
                            // is then derived from the new values rather than taken from the
                            // client.
                            orderDetailData.setBaseCoupon(changedDetail.getBaseCoupon());
                            orderDetailData.setBaseDiscount(changedDetail.getBaseDiscount());
                            //没有优惠且不打折时视为未手动修改
                            if (FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseCoupon())
                                    .compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0
                                    && FrameUtilBigDecimal.getBigDecimal(orderDetailData.getBaseDiscount())
                                    .compareTo(FrameUtilBigDecimal.getBigDecimal("1")) == 0) {
                                // compareTo ignores scale, so a coupon of "0.00" with a discount
                                // of "1.0" still counts as untouched and gives FALSE, while a
                                // discount of "0.9" or any non-zero coupon gives TRUE.
                                orderDetailData.setIsHandChanged(CateTableData.FALSE);
                            } else {
                                orderDetailData.setIsHandChanged(CateTableData.TRUE);
                            }
                            application.getOrderDetailDao().update(orderDetailData);
                            // The reloaded list, including the updated line, is attached to the
                            // order before recalculation so the new totals are computed from it.
                            orderInfoData.setOrderDetailDatas(realOrderDetailByOrderId);
                            application.getOrderController().recalculateAmounts(orderInfoData);
                            changedOrderList.add(orderInfoData);
                            // Leaving both loops through the label means at most one order is
                            // changed per request, even if the same detail id were found in
                            // several orders.
                            break searchOrder;
                        }
                    }
                }
            } else {
                FrameTableData tableData = order.getTableData();
                if (tableData != null) {
                    ArrayList<OrderInfoData> tableOrderList = new ArrayList<>();
                    // The table is resolved through the live map so the in-memory order objects
                    // shown on screen are the ones that get changed.
                    SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(tableData.get_id());
                    if (subbranchTableData != null) {
                        // A table counts as standalone when its combine list has at most one entry
                        // and its combine id is 0; otherwise the orders of the whole combined
                        // group are searched, taken from the parent when this table has one.
                        if (subbranchTableData.getCombineTableDataList().size() <= 1
                                && subbranchTableData.getCombineId() == 0L) {
                            tableOrderList.add(subbranchTableData.getOrderInfoData());
                        } else {
                            //并台时取所有并台台位的订单
                            for (SubbranchTableData combineTableData : (subbranchTableData.getParentData() != null
                                    ? subbranchTableData.getParentData()
                                    : subbranchTableData).getCombineTableDataList()) {
                                tableOrderList.add(combineTableData.getOrderInfoData());
                            }
                        }
                        // In this branch the in-memory line is patched and persisted directly;
                        // unlike the database branch, the hand-changed flag is left as it was.
                        searchTableOrder:
                        for (OrderInfoData orderInfoData : tableOrderList) {
                            for (OrderDetailData orderDetailData : orderInfoData.getOrderDetailDatas()) {
                                if (orderDetailData.get_id() != changedDetail.get_id()) {
                                    continue;
                                }
                                orderDetailData.setBaseCoupon(changedDetail.getBaseCoupon());
                                orderDetailData.setBaseDiscount(changedDetail.getBaseDiscount());
                                application.getOrderDetailDao().update(orderDetailData);
                                changedOrderList.add(orderInfoData);
                                // Recalculation follows the DAO update so the order totals reflect
                                // the new coupon or discount before the reply is built.
                                application.getOrderController().recalculateAmounts(orderInfoData);
                                break searchTableOrder;
                            }
                        }
                    }
                }
            }
            order.setOrderInfoDataList(changedOrderList);
            order.setSuccess(true).setMessage("\u64cd\u4f5c\u6210\u529f\uff01");
            // Builds a comma-separated id list with a trailing comma, for example orders 12 and 15
            // give "12,15,"; this string is what the refreshed fragments receive under
            // changeOrderInfoDataIdList.
            StringBuilder builder = new StringBuilder();
            for (OrderInfoData orderInfoData : changedOrderList) {
                builder.append(orderInfoData.get_id());
                builder.append(",");
            }
            Bundle bundle = new Bundle();
            bundle.putString("changeOrderInfoDataIdList", builder.toString());
            application.getCurrentActivity().refresh(OrderDetailFragmentV3.class.getName(), 0, bundle);
            application.getCurrentActivity().refresh(CheckoutFragmentV3.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(NormalOrderFragment.class.getName(), 1, bundle);
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 0);
            // The fast-food fragment is refreshed through the main activity, while the other four
            // refreshes go through the current activity.
            application.getMainActivity().refresh(FastFragmentV3.class.getName(), 0);
        } else {
            // With no detail in the request nothing is searched or changed and a failure reply is
            // sent.
            order.setOrderInfoDataList(null);
            order.setSuccess(false).setMessage("\u64cd\u4f5c\u5931\u8d25\uff01");
        }
        // The detail list is cleared on both paths, so the reply carries only the order list and
        // the result flag and message.
        order.setOrderDetailDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(order));
    }

    private PreventRepeatAction isRepeatAction(BrilezoSocketData<String> data, int actionType) {
        // Returns the stored record for this uuid and action type, or whatever the DAO returns
        // when none exists; callers treat null as a first-time request.
        return application.getPreventRepeatActionDao().isExist(data.getUuid(), actionType);
    }

    //把未接收的聊天消息发送给对应的客户端
    private void sendChatDataToClient(String uniqueKey) {
        // Pushes every chat message not yet received by the client whose unique key is given. Each
        // pending receive record is added to its message's receiver list, voice messages (type 2)
        // get their sound file attached when it exists on disk, and the message is written to that
        // client's worker on the "server" controller. Records whose message no longer exists are
        // skipped, and nothing is sent when the server or the client worker cannot be found.
        for (ChatIsReceive receive : application.getChatIsReceiveDao().findNotReceiveData(uniqueKey)) {
            ChatData chatData = application.getChatDataDao().findDataById(receive.getChatDataId());
            if (chatData != null) {
                chatData.getAllReceiver().add(receive);
                //语音消息需要附带语音文件
                if (chatData.getMessageType() == 2) {
                    // The sound file path is the application's sound directory plus the file name
                    // stored on the message; a missing file leaves the message without sound bytes
                    // rather than failing.
                    File file = new File(application.getSoundFileDirectory() + "/" + chatData.getFileName());
                    if (file.exists()) {
                        chatData.setSoundsFile(getBytesByFile(file));
                    }
                }
                BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
                if (server != null) {
                    BrilezoSocketWorker clientWorker = server.findWorkerByUniqueKey(uniqueKey);
                    if (clientWorker != null) {
                        clientWorker.writeJsonData(new BrilezoSocketData<>().setData(chatData).setAction(SocketAction4Android.ACTION_CHAT_DATA_SUBMIT));
                    }
                }
            }
        }
    }

    /**
     * Variant for map-shaped data: the map is wrapped in an inner socket data object and sent as
     * the reply, letting the client read it keyed by id. Java picks this overload or the ArrayList
     * one below from the compile-time type of the collection passed in.
     */
    private void sendDataList2Client(BrilezoSocketWorker worker, BrilezoSocketData<String> data,
            HashMap<Long, ? extends CateTableData> map) {
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(map)));
    }

    /**
     * Wraps the list in ActionSyncDataList before replying, which gives the client a different
     * envelope from the plain list sent by sendDataList2Client.
     */
    private void syncDataList2Client(BrilezoSocketWorker worker, BrilezoSocketData<String> data,
            List<? extends CateTableData> list) {
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data,
                new BrilezoSocketData().setData(new ActionSyncDataList().setDataList(list))));
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_ADD_CREDIT_RECORD)
    public void addCreditRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Stores the credit record when present; a missing record gives success false and nothing
        // is written.
        ActionAddCreditRecord record = JSON.parseObject(data.getData(), ActionAddCreditRecord.class);
        CreditRecordData creditRecordData = record.getCreditRecordData();
        if (creditRecordData != null) {
            application.getCreditRecordDao().addData(creditRecordData);
            record.setCreditRecordData(creditRecordData);
            record.setSuccess(true);
        } else {
            record.setSuccess(false);
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(record)));
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_ADD_UPDATE_MEMBER)
    public void addUpdateMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionAddOrUpdateMember member = JSON.parseObject(data.getData(), ActionAddOrUpdateMember.class);
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_APPLY_LOCK_TABLE)
    public void applyLockTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // The lock map is keyed by account with tables as values, so each account holds at most
        // one lock: locking a second table replaces the entry for the first.
        ActionLockTable table = JSON.parseObject(data.getData(), ActionLockTable.class);
        // The payload's table is only used for its id; the live instance from the table map is
        // what gets stored and compared.
        SubbranchTableData tableData = application.getSubbranchTableMap().get(table.getTableData().get_id());
        //台位已被锁定
        if (application.getLockedTableMap().containsValue(tableData)) {
            table.setLocked(false);
        } else {
            table.setLocked(true);
            table.setTableData(tableData);
            application.getLockedTableMap().put(table.getAccount(), tableData);
            // Refresh code 101 on the eat-in fragment follows every lock change, here and in
            // applyUnlockTable.
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 101);
            // The lock notice is built once and written to every running client, which includes
            // the requester when its worker is running; the direct reply below is sent in
            // addition.
            BrilezoSocketData lockNotice = new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_LOCK_TABLE).setData(table);
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                BrilezoServerWorker[] allClients = server.getAllClients();
                if (allClients != null) {
                    for (BrilezoSocketWorker client : allClients) {
                        if (client.isRunning()) {
                            client.writeJsonData(lockNotice);
                        }
                    }
                }
            }
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionLockTable.class).setData(table));
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_APPLY_UNLOCK_TABLE)
    public void applyUnlockTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Unlock only acts when the table is currently locked by someone, and it removes the entry
        // keyed by the requesting account.
        ActionLockTable table = JSON.parseObject(data.getData(), ActionLockTable.class);
        SubbranchTableData tableData = application.getSubbranchTableMap().get(table.getTableData().get_id());
        if (application.getLockedTableMap().containsValue(tableData)) {
            table.setTableData(tableData);
            application.getLockedTableMap().remove(table.getAccount());
            // No direct reply is written in this handler; the broadcast below, which names the
            // account and table, is the only answer, and it also reaches the requester when its
            // worker is running.
            application.getCurrentActivity().refresh(EatFragmentV3.class.getName(), 101);
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                BrilezoServerWorker[] allClients = server.getAllClients();
                if (allClients != null) {
                    for (BrilezoSocketWorker client : allClients) {
                        if (client.isRunning()) {
                            client.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_APPLY_UNLOCK_TABLE)
                                    .setData(new ActionLockTable().setAccount(table.getAccount()).setTableData(tableData)));
                        }
                    }
                }
            }
        }
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_CANCEL_MEMBER_RECHARGE_RECORD)
    public void cancelMemberRecharge(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // With a network, the refund request is forwarded to the cloud connection and no reply is
        // written here; without one, an error detail with code 1 is sent back under the same
        // action code.
        if (CommonUtils.isNetworkAvailable(application)) {
            //转发给云端处理
            ActionMemberRechargeRefund refund = JSON.parseObject(data.getData(), ActionMemberRechargeRefund.class);
            // The worker's unique key, which is the logged-in account after login, is stamped on
            // the request before forwarding.
            refund.setUserAccount(worker.getUniqueKey());
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_MEMBER_RECHARGE_REFUND).setData(refund));
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u8bd5");
            worker.writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Android.CLIENT_CANCEL_MEMBER_RECHARGE_RECORD).setData(detailData));
        }
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CANCEL_PRE_CHECKOUT)
    public void cancelPreCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Clears the pre-checkout state of the named table: the flag goes to 0 and the order's
        // coupon, discount and zero-amount reset to "0", "100" and "0", the same reset values used
        // when orders are submitted.
        ActionOperateOrder order = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();
        FrameTableData tableData = order.getTableData();
        if (map != null && tableData != null) {
            SubbranchTableData subbranchTableData = map.get(tableData.get_id());
            if (subbranchTableData != null) {
                subbranchTableData.setPreCheckout(0);
                OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                if (orderInfoData != null) {
                    PaidInfoData paidInfo = orderInfoData.getPaidInfo();
                    if (paidInfo != null) {
                        //清除预结账时的优惠、折扣和抹零
                        paidInfo.setCouponPrivilege("0");
                        paidInfo.setDiscount("100");
                        paidInfo.setZeroAmount("0");
                        // Both the order and the table are persisted only when the order has paid
                        // info; otherwise the cleared flag stays on the in-memory table alone.
                        application.getOrderInfoDao().update(orderInfoData);
                        application.getSubbranchTableDao().update(subbranchTableData);
                    }
                }
            }
        }
        // The request is echoed back as the reply whether or not a table was found.
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(order));
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CASH)
    public void cash(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        // Type 2 is the duplicate-check key for cash; a request whose uuid was already handled
        // skips straight to the stored reply in the else branch.
        PreventRepeatAction preventRepeatAction = isRepeatAction(data, 2);
        ActionCash actionCash;
        if (preventRepeatAction == null) {
            actionCash = JSON.parseObject(data.getData(), ActionCash.class);
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            // The orders to settle come from the table's order when the payload has one, otherwise
            // from the payload's own order list.
            if (actionCash.getTableData() != null && actionCash.getTableData().getOrderInfoData() != null) {
                orderInfoDatas.add(actionCash.getTableData().getOrderInfoData());
            } else if (actionCash.getOrderInfoDatas().size() > 0) {
                orderInfoDatas.addAll(actionCash.getOrderInfoDatas());
            }
            // Checkout only proceeds when the first order is a takeOut order or is still pending
            // checkout; equals on "takeOut" short-circuits, so takeOut orders skip the pending
            // check.
            if (orderInfoDatas.size() > 0 && (orderInfoDatas.get(0).getModuleKey().equals("takeOut") ||
                    application.getOrderController().isPendingCheckout(orderInfoDatas.get(0)))) {
                UnionRecordData unionRecordData = actionCash.getUnionRecordData();
                if (unionRecordData != null) {
                    // The union payment record is stored before checkout and updated afterwards
                    // with the trade and detail ids that checkout produced.
                    application.getUnionRecordDao().addData(unionRecordData);
                }

                // The first order is the one sent back for printing, and its module key decides
                // which checkout call is made below.
                OrderInfoData printOrderInfoData = orderInfoDatas.get(0);

                for (OrderInfoData orderInfoData : orderInfoDatas) {
                        // Each order's detail list is emptied or created and then rebuilt only
                        // from the request's details, so stale lines on the deserialized order
                        // never reach checkout.
                        if (orderInfoData.getOrderDetailDatas() == null) {
                            orderInfoData.setOrderDetailDatas(new ArrayList<OrderDetailData>());
                        } else {
                            orderInfoData.getOrderDetailDatas().clear();
                        }

                        // Lines are matched by order id, for example details with orderId 7 go
                        // only to the order whose id is 7; a detail whose order is not in the list
                        // is dropped.
                        for (OrderDetailData orderDetailData : actionCash.getOrderDetailDataArrayList()) {
                            if (orderDetailData.getOrderId() == orderInfoData.get_id()) {
                                orderInfoData.getOrderDetailDatas().add(orderDetailData);
                            }
                        }
                }


                VoidCheckoutData voidCheckoutData = new VoidCheckoutData();

                //设置workRecordId
                long workRecordId = actionCash.getWorkRecordId();
                // A work record id of 0 means the client sent none, and the server's current work
                // record is used instead.
                if (workRecordId == 0) {
                    voidCheckoutData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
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

                // The staff account is looked up from the connection's account rather than taken
                // from the payload.
                voidCheckoutData.setStaffAccountData(application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey()));

                voidCheckoutData.setCreditUserId(actionCash.getCreditUserId());

                voidCheckoutData.setCreditRecordData(actionCash.getCreditRecordData());

                // The first order is placed on the reply so the client can print from it.
                actionCash.setOrderInfoData(printOrderInfoData);

                // A negative refund amount makes the privilege refund the sum of coupon and
                // discount privilege, for example a coupon privilege of 5 and a discount privilege
                // of 3 give 8.
                if (voidCheckoutData.getRefundAmount().compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0) {
                    //退款金额为负时，优惠退款金额为优惠券优惠与折扣优惠之和
                    voidCheckoutData.setPrivilegeRefundFee(voidCheckoutData.getCouponPrivilege().add(voidCheckoutData.getDiscountPrivilege()));
                }

                // Eat-in checkouts pass the client's ip and print flag to the controller; takeOut
                // checkouts pass an empty ip and print false.
                if (printOrderInfoData.getModuleKey().equals("eatIn")) {
                    if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && !application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {
                        actionCash.setOrderTradeData(application.getOrderController().checkout(voidCheckoutData, voidCheckoutData.getIp(), actionCash.isPrintCheckout()));
                    } else {
                        actionCash.setOrderTradeData(application.getOrderController().checkout(voidCheckoutData, voidCheckoutData.getIp(), actionCash.isPrintCheckout()));
                    }
                } else if (printOrderInfoData.getModuleKey().equals("takeOut")) {

                    actionCash.setOrderTradeData(application.getOrderController().checkout(voidCheckoutData, "", false));
                }

                actionCash.setSuccess(true).setMessage("结账成功！");
                // After checkout the union record learns the new trade's id, and among the trade's
                // details, the id of one paid by union, alipay or wx.
                if (unionRecordData != null) {
                    OrderTradeData orderTradeData = actionCash.getOrderTradeData();
                    if (orderTradeData != null) {
                        unionRecordData.setTradeNumber(String.valueOf(orderTradeData.get_id()));
                        ArrayList<OrderTradeDetailData> orderTradeDetailDatas = orderTradeData.getOrderTradeDetailDatas();
                        if (orderTradeDetailDatas != null) {
                            for (OrderTradeDetailData orderTradeDetailData : orderTradeDetailDatas) {
                                // The loop does not stop at a match, so when several details use
                                // those pay types the last one in the list supplies the detail
                                // number.
                                if (orderTradeDetailData.getPayType().equals("union")
                                        || orderTradeDetailData.getPayType().equals("alipay")
                                        || orderTradeDetailData.getPayType().equals("wx")) {
                                    unionRecordData.setTradeDetailNumber(String.valueOf(orderTradeDetailData.get_id()));
                                }
                            }
                        }
                        application.getUnionRecordDao().update(unionRecordData);
                    }
                }
            } else {
                actionCash.setSuccess(false).setMessage("结账失败，订单已经结账或者数据出错！");
            }

            // The reply is written first, then the current fragment is refreshed, and only then is
            // the reply stored under this uuid; the stored JSON is the post-checkout object, so a
            // resend returns the same result.
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCash.class).setData(actionCash));
            application.refreshCurrentFragment();
            addPreventRepeatAction(data, 2, JSON.toJSONString(actionCash));
        } else {
            // On a repeat the stored reply is parsed back and sent under the new request, with no
            // checkout, refresh or record change.
            actionCash = JSON.parseObject(preventRepeatAction.getJson(), ActionCash.class);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCash.class).setData(actionCash));
        }
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CHANGE_PASSWORD)
    public void changePassword(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Looks up the staff account named in the payload, not the connection's account, and
        // changes its password only when the stored password equals the original one sent.
        ActionChangePassword actionChangePassword = JSON.parseObject(data.getData(), ActionChangePassword.class);
        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionChangePassword.getUsername());
        if (staffAccountData != null) {
            // String equals comparison: the stored password must match the supplied original
            // exactly, including case.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_FAST_CHANGE_TABLE)
    public void changeTable(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionChangeTable actionChangeTable = JSON.parseObject(data.getData(), ActionChangeTable.class);
        // The order is reloaded by id and its stored lines are fetched so the change-table slip
        // lists the real dishes.
        OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionChangeTable.getOrderInfoData().get_id());
        ArrayList<OrderDetailData> orderDetailDatas = application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
        // Printing happens before the fields are overwritten, so the slip shows the order's old
        // table name next to the new one from the payload.
        application.getPrintController().fastChangeTable(orderInfoData.getTableName(), actionChangeTable.getTableData().getTableName(), orderDetailDatas, "");

        // The order takes the target table's id, name and people count from the payload and is
        // persisted.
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


        // Only a message is set on this reply; the success flag is left as sent by the client.
        actionChangeTable.setMessage("转台成功");
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionChangeTable.class).setData(actionChangeTable));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CHAT_DATA_SUBMIT)
    public void chatDataSubmit(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Stores an incoming chat message; any type other than 1 plays its sound from the attached
        // bytes, written under the sound directory with the message's file name. No reply is
        // written.
        ChatData chatData = JSON.parseObject(data.getData(), ChatData.class);
        if (chatData != null) {
            if (chatData.getMessageType() != 1) {
                application.playChatSound(chatData.getSoundsFile(), application.getSoundFileDirectory(), chatData.getFileName());
            }
            application.getChatDataDao().initData(chatData);
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CLEAR_SHARE_TABLE)
    public void clearShareTable(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Releases the table named in the payload through the order controller and refreshes the
        // current fragment; no reply is sent.
        ActionClearTable actionClearTable = JSON.parseObject(data.getData(), ActionClearTable.class);
        SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionClearTable.getTableData().get_id());
        application.getOrderController().releaseTable(subbranchTableData);
        application.refreshCurrentFragment();
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CLEAR_TABLE)
    public void clearTable(BrilezoServerWorker worker, BrilezoSocketData<String> data){

        // The connection's account is used to find a staff account only when the payload does not
        // carry one.
        String account = worker.getUniqueKey();
        ActionClearTable actionClearTable = JSON.parseObject(data.getData(), ActionClearTable.class);
        StaffAccountData staffAccountData = actionClearTable.getStaffAccountData();
        if (staffAccountData == null) {
            staffAccountData = application.getStaffAccountDao().findDataByAccount(account);
        }
        SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionClearTable.getTableData().get_id());
        if (subbranchTableData != null){
            // A table on the temporary floor with status 1 is removed from both the table map and
            // its floor's list and marked deleted, instead of being released.
            if (subbranchTableData.getFloorId() == application.getTempFloorId() &&
                    subbranchTableData.getStatus() == 1) {
                application.getSubbranchTableMap().remove(subbranchTableData.get_id());
                application.getFloorTableMap().get(subbranchTableData.getFloorId()).remove(subbranchTableData);
                subbranchTableData.setStatus(1);
                subbranchTableData.setIsDelete(CateTableData.TRUE);
                application.getSubbranchTableDao().update(subbranchTableData);
            } else if (subbranchTableData.getOrderInfoData() != null && subbranchTableData.getOrderInfoData().get_id() == 0) {
                application.getOrderController().releaseTable(subbranchTableData);
            } else {
                // Tables in status 2, 3 or 4 are cleared through clearTableAndRecord with the
                // reason and staff; any other status is released. The eat-in refresh with code 18
                // follows only this branch.
                if (subbranchTableData.getStatus() != 3 &&
                        subbranchTableData.getStatus() != 4 &&
                        subbranchTableData.getStatus() != 2) {
                    application.getOrderController().releaseTable(subbranchTableData);
                } else {
                    application.getOrderController().clearTableAndRecord(subbranchTableData,
                            actionClearTable.getReason(),
                            staffAccountData);
                }
                application.getMainActivity().refresh(EatFragmentV3.class.getName(), 18);
            }
        }


        // The success message is set and the reply written on every path, including when the table
        // id is not in the map.
        actionClearTable.setMessage("消台成功！");
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionClearTable.class).setData(actionClearTable));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CLIENT_START_DUTY)
    public void clientStartDuty(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Synchronizing on this reader makes the check of the cashbox's user and the start of duty
        // one step, so two clients handled by this reader cannot both take a free cashbox at once.
        synchronized (this) {
            ActionStartDuty actionStartDuty = JSON.parseObject(data.getData(), ActionStartDuty.class);
            SubbranchCashboxData subbranchCashboxData = application.getSubbranchCashboxDao().findDataById(actionStartDuty.getSubbranchCashboxData().get_id());
            //如果钱箱没人，就开始交班
            if (subbranchCashboxData.getUserId() == 0) {
                StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionStartDuty.getAccount());
                actionStartDuty.setWorkRecordData(application.getOrderController().startDuty(subbranchCashboxData, staffAccountData, actionStartDuty));
                actionStartDuty.setSuccess(true);
            } else {

                // With force choose set, duty starts even though another user holds the cashbox.
                if (actionStartDuty.isForceChoose()) {//强制选择，直接交班吧
                    StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionStartDuty.getAccount());
                    actionStartDuty.setWorkRecordData(application.getOrderController().startDuty(subbranchCashboxData, staffAccountData, actionStartDuty));
                    actionStartDuty.setSuccess(true);
                } else {
                    actionStartDuty.setSuccess(false);
                    actionStartDuty.setMessage(application.getString(R.string.already_have_user));
                    // A refused request gets the full cashbox list back along with the
                    // already-have-user message.
                    actionStartDuty.setSubbranchCashboxDatas(application.getSubbranchCashboxDao().getAllDataList());
                }
            }
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionStartDuty.class).setData(actionStartDuty));
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_CREDIT)
    public void credit(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionCredit actionCredit = JSON.parseObject(data.getData(), ActionCredit.class);
        // Credit needs both the table and the buyer account; success and its message are set
        // before the payment is recorded.
        if (actionCredit.getTableData() != null && actionCredit.getBuyerAccountData() != null) {
            actionCredit.setSuccess(true).setMessage("挂账成功！");
            OrderInfoData orderInfoData = actionCredit.getTableData().getOrderInfoData();
            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
            orderInfoDatas.add(orderInfoData);
            VoidCheckoutData voidCheckoutData = new VoidCheckoutData();

            // Credit always uses the server's current work record, coupon type 1, a pay amount
            // equal to the should amount and zero change.
            voidCheckoutData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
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
            // The buyer's name and phone come from the payload, and the checkout data built above
            // carries the amounts and staff.
            application.getOrderController().recordBuyerPayment(actionCredit.getBuyerAccountData(), actionCredit.getName(), actionCredit.getPhone(),
                    voidCheckoutData, true, false, "");

        } else {
            actionCredit.setSuccess(false).setMessage("挂账失败！");
        }

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionCredit.class).setData(actionCredit));
        // The current fragment is refreshed after the reply on both outcomes.
        application.refreshCurrentFragment();
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_CREDIT_CASH)
    public void creditCash(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionCreditCash actionCreditCash = JSON.parseObject(data.getData(), ActionCreditCash.class);

        // Repayment needs a trade, at least one trade detail, a credit user and record, and a
        // credit user that already exists in the database.
        if (actionCreditCash.getOrderTradeData() != null
                && actionCreditCash.getOrderTradeDetailDatas() != null
                && actionCreditCash.getOrderTradeDetailDatas().size() > 0
                && actionCreditCash.getCreditUserData() != null
                && actionCreditCash.getCreditRecordData() != null
                && application.getCreditUserDao().findDataById(actionCreditCash.getCreditUserData().get_id()) != null) {

            // The credit user sent by the client overwrites the stored one before the repayment
            // slip is printed.
            application.getCreditUserDao().update(actionCreditCash.getCreditUserData());

            application.getPrintController().printCreditBack(actionCreditCash.getCreditUserData(),
                    actionCreditCash.getOrderTradeData().getUserName(),
                    FrameUtilBigDecimal.getBigDecimal(actionCreditCash.getOrderTradeData().getPayableAmount()),
                    actionCreditCash.getOrderTradeData().getPayTypeList());

            // The trade is attached to the server's current work record and stored before the
            // credit record and its details, which all copy the trade's id as read after that
            // store.
            actionCreditCash.getOrderTradeData().setWorkRecordId(application.getCurrentWorkRecord().get_id());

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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_DELIVERY_ORDER_DETAIL)
    public void deliverOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        // Despite the action name, this handler validates a permission: the account must exist,
        // hold the requested authority and have the given password.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_EATIN_FIRST_RE_CHECKOUT)
    public void eatInReCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data){
        ActionEatinFirstReCheckout actionEatinFirstReCheckout = JSON.parseObject(data.getData(), ActionEatinFirstReCheckout.class);
        // The trade is reloaded by id, and the first order stored under that trade is the one
        // re-checked-out.
        OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(actionEatinFirstReCheckout.getOrderTradeData().get_id());

        OrderInfoData orderInfoData = null;

        if (orderTradeData != null) {
            ArrayList<OrderInfoData> orderInfoDatas = application.getOrderInfoDao().findDataListByTradeId(orderTradeData.get_id());
            if (orderInfoDatas.size() > 0) {
                orderInfoData = orderInfoDatas.get(0);
            }
        }

        // The controller result alone decides both the fragment refresh and the succeed flag sent
        // back.
        boolean isSucceed = application.getOrderController().recheckoutOrder(orderInfoData, orderTradeData);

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


    @BrilezoReadLogic(SocketAction4Android.ACTION_MESSAGE_EXIT)
    public void exit(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Both exit and logOut reset the worker to level 0 and its base key, so level-1 handlers
        // stop applying to this connection.
        ActionMessageLogin actionMessageLogin = JSON.parseObject(data.getData(), ActionMessageLogin.class);
        if (actionMessageLogin != null) {
            //清空权限使worker恢复原始状态
            worker.setLevel(0);
            worker.setUniqueKey(worker.getBaseKey());

            actionMessageLogin.setLogined(false).setMessage("您的账号已经退出登陆！");
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMessageLogin.class).setData(actionMessageLogin));
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_FAST_MARK_DISH)
    public void fastMarkDish(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionMarkDish actionMarkDish = JSON.parseObject(data.getData(), ActionMarkDish.class);
        // The controller returns the message sent back, and the mark action from the payload tells
        // it which deliver-status change to make.
        actionMarkDish.setMessage(application.getOrderController().updateDeliverStatus(actionMarkDish.getOrderDetailData(), actionMarkDish.getMarkAction()));
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMarkDish.class).setData(actionMarkDish));
    }


    /**
     * 接收服务获取基础数据
     */
    @BrilezoReadLogic(SocketAction4Android.ACTION_GET_CLIENT_VERSION_CODE)
    public void getClientVersionCode(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        // No level is required, so clients can read this before logging in. The reply carries the
        // subbranch id, app type name, this app's versionCode and the limit version code.
        ActionGetMasterData actionCheckoutData = new ActionGetMasterData();
        actionCheckoutData.setSubbranchId(String.valueOf(application.getCurrentSubbranch().get_id()));
        actionCheckoutData.setMasterType(UpdateManager.appTypeName);
        String currentVersionCode = "";
        try {
            android.content.pm.PackageManager manager = application.getPackageManager();
            PackageInfo info = manager.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            // A NameNotFoundException leaves the version code as an empty string.
            currentVersionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        actionCheckoutData.setMasterVersionCode(currentVersionCode);
        actionCheckoutData.setLimitVersionCode(application.getLimitVersionCode());
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<>().setData(actionCheckoutData)));
    }


    @BrilezoReadLogic(SocketAction4Android.ACTION_GET_ALL_STAFF_ACCOUNT)
    public void getAllAccount(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Sends all staff accounts without requiring login.
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData,
                        new BrilezoSocketData<>().setData(application.getStaffAccountDao().getAllDataList()))
        );
    }


    @BrilezoReadLogic(SocketAction4Android.ACTION_GET_ACCOUNT)
    public void getAccount(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Sends the accounts allowed to log in from clients, also without requiring login.
        socketWorker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData,
                        new BrilezoSocketData<>().setData(application.getStaffAccountDao().getAllClientLoginAccount()))
        );
    }



    @BrilezoReadLogic(SocketAction4Android.ACTION_MESSAGE_FORCE_LOGIN)
    public synchronized void forceLogin(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // synchronized on this reader, like goLogin, so two logins for the same account cannot
        // interleave between the lookup and setting the unique key.
        ActionMessageLogin actionMessageLogin = JSON.parseObject(socketData.getData(), ActionMessageLogin.class);
        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(actionMessageLogin.getUsername());
        if (staffAccountData != null) {
            if (staffAccountData.getPwd().equals(actionMessageLogin.getPassword())) {
                // An account already logged in on this server device itself can never be forced
                // out.
                if (application.getLoginStaffAccount() != null && application.getLoginStaffAccount().getAccount().equals(actionMessageLogin.getUsername())) {
                    actionMessageLogin.setLogined(false);
                    actionMessageLogin.setMessage("登录失败！当前账号已经登录主控服务器，不能强制下线！");
                } else {
                    BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
                    if (controller != null) {
                        // Another connection using the same account is sent a logout message, then
                        // reset to its base key and level 0, before the requester is logged in.
                        BrilezoServerWorker serverWorker = controller.findWorkerByUniqueKey(actionMessageLogin.getUsername());
                        if (serverWorker != null) {
                            actionMessageLogin.setLogined(false);
                            actionMessageLogin.setMessage("当前的账号已经登录收银系统，您被强制下线了！");
                            serverWorker.writeJsonData(
                                    new BrilezoSocketData<>().setData(actionMessageLogin).setAction(SocketAction4Android.ACTION_MESSAGE_LOGOUT)
                            );
                            serverWorker.setUniqueKey(serverWorker.getBaseKey());
                            serverWorker.setLevel(0);
                        }
                    }
                    // The same action object is reused: the kicked worker's message is written
                    // first, then the object is overwritten with the success result for the
                    // requester.
                    actionMessageLogin.setLogined(true);
                    actionMessageLogin.setMessage("登录成功！");
                    // Logging in means setting the worker's unique key to the account and its
                    // level to 1.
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



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_BUYER_ACCOUNT)
    public void getBuyer(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Sends the buyer account list through the sendDataList2Client overload that matches the
        // DAO's return type.
        sendDataList2Client(worker, socketData, application.getBuyerAccountDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_CASH_BOX)
    public void getCashBox(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Sends every cashbox so clients can pick one when starting duty.
        sendDataList2Client(worker, socketData, application.getSubbranchCashboxDao().getAllDataList());
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_CATEGORY)
    public void getCategory(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Sends the product categories for client menus.
        sendDataList2Client(worker, socketData, application.getProductCategoryDao().getAllDataList());
    }




    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_CREDIT_USER)
    public void getCreditUser(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Sends every credit user.
        sendDataList2Client(worker, socketData, application.getCreditUserDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_CREDIT_RECORD)
    public void getCreditRecord(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Sends every credit record, not only those of one user.
        sendDataList2Client(worker, socketData, application.getCreditRecordDao().getAllDataList());
    }



    /**
     * 获取卡券列表
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_COUPONS)
    public void getCoupons(BrilezoServerWorker socketWorker, BrilezoSocketData<String> socketData) {
        // Sends the full coupon list.
        sendDataList2Client(socketWorker, socketData, application.getCouponDao().getAllDataList());
    }




    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_FAST_MODEL)
    public void getFastModel(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Builds the fast-mode settings from shared preferences; all switches default to false
        // except hybrid pay, which reads with a true default.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_FAST_ORDER)
    public void getFastOrder(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetFastOrder actionGetFastOrder = JSON.parseObject(socketData.getData(), ActionGetFastOrder.class);
        // Page 0 from the client is replaced with -1 before the list queries, and the total-size
        // queries always pass -1.
        int currentPage = actionGetFastOrder.getCurrentPage();
        if (currentPage == 0) {
            currentPage = -1;
        }
        String someBody = actionGetFastOrder.getSomeBody();
        // "#" selects the wx order list since the shift start; in multi-shift mode that start is
        // the last work record, otherwise the server pad's last record.
        if (someBody.equals("#")) {
            String startTime;
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                startTime = application.getWorkRecordDao().getLastData().getCreateTime();
            } else {
                startTime = application.getWorkRecordDao().findServerPadLastData().getCreateTime();
            }
            actionGetFastOrder.setOrderInfoDataArrayList(
                    application.getOrderInfoDao().findWxDataByCondition(startTime,
                            actionGetFastOrder.getOrderStatus(),
                            currentPage,
                            actionGetFastOrder.getTableId()));
            actionGetFastOrder.setTotalSize(
                    application.getOrderInfoDao().findWxDataByConditionCount(startTime,
                            actionGetFastOrder.getOrderStatus(),
                            -1,
                            actionGetFastOrder.getTableId()));
        } else {
            String someBodyId;
            // "%" means all users; any other value is treated as an account and turned into its
            // user id.
            if (someBody.equals("%")) {
                someBodyId = "%";
            } else {
                someBodyId = String.valueOf(application.getStaffAccountDao().findUserId(someBody));
            }
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                if (someBodyId.equals("%")) {  //所有用户
                    actionGetFastOrder.setOrderInfoDataArrayList(
                            application.getOrderInfoDao().findAllDutyDataOfCashBox(
                                    actionGetFastOrder.getOrderStatus(),
                                    currentPage,
                                    actionGetFastOrder.getTableId())
                    );
                    actionGetFastOrder.setTotalSize(
                            application.getOrderInfoDao().findAllDutyDataSizeOfCashBox(
                                    actionGetFastOrder.getOrderStatus(),
                                    -1,
                                    actionGetFastOrder.getTableId())
                    );
                } else {
                    // For one user in multi-shift mode, the start time comes from the requesting
                    // connection's own last client-pad record, not from the user being searched.
                    String userPadCreateTime = application.getWorkRecordDao()
                            .findClientPadLastData(application.getStaffAccountDao().findUserId(worker.getUniqueKey()))
                            .getCreateTime();
                    actionGetFastOrder.setOrderInfoDataArrayList(
                            application.getOrderInfoDao().findDutyData(userPadCreateTime,
                                    actionGetFastOrder.getOrderStatus(),
                                    someBodyId,
                                    currentPage,
                                    actionGetFastOrder.getTableId())
                    );
                    actionGetFastOrder.setTotalSize(
                            application.getOrderInfoDao().findDutyDataSize(userPadCreateTime,
                                    actionGetFastOrder.getOrderStatus(),
                                    someBodyId,
                                    -1,
                                    actionGetFastOrder.getTableId())
                    );
                }
            } else {
                String startTime = application.getWorkRecordDao().findServerPadLastData().getCreateTime();
                actionGetFastOrder.setOrderInfoDataArrayList(
                        application.getOrderInfoDao().findDutyData(startTime,
                                actionGetFastOrder.getOrderStatus(),
                                someBodyId,
                                currentPage,
                                actionGetFastOrder.getTableId())
                );
                actionGetFastOrder.setTotalSize(
                        application.getOrderInfoDao().findDutyDataSize(startTime,
                                actionGetFastOrder.getOrderStatus(),
                                someBodyId,
                                -1,
                                actionGetFastOrder.getTableId())
                );
            }
        }
        // Orders that have a trade get their real income amount filled in from the trade before
        // the reply.
        for (OrderInfoData orderInfoData : actionGetFastOrder.getOrderInfoDataArrayList()) {
            if (orderInfoData.getTradeId() != 0) {
                orderInfoData.setRealGet(application.getOrderTradeDao().findIncomeAmountById(orderInfoData.getTradeId()));
            }
        }
        // An empty page is reported as success false.
        if (actionGetFastOrder.getOrderInfoDataArrayList().size() > 0) {
            actionGetFastOrder.setSuccess(true);
        } else {
            actionGetFastOrder.setSuccess(false);
        }
        worker.writeJsonData(
                BrilezoSocketData.getNewInstance(socketData, ActionGetFastOrder.class).setData(actionGetFastOrder));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_FAST_ORDER_PC)
    public void getFastOrderByPC(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ArrayList<OrderInfoData> orderInfoDataArrayList = null;
        // Pages by cursor: the client sends the last order id it has, 0 on the first call. The
        // reply marks whether this is the first page, moves lastId to the last returned order and
        // sets more to whether anything came back, so for example lastId 0 returning orders up to
        // id 20 gives firstData true, lastId 20, more true, and the client keeps calling until a
        // page is empty.
        LoadOrderData loadOrderData = JSON.parseObject(socketData.getData(), LoadOrderData.class);
        if (loadOrderData != null) {
            orderInfoDataArrayList = application.getOrderInfoDao().findDataListByTimeAndId(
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
        // Three lookups go back with the page: lines keyed by order id, trades keyed by order id,
        // and trade details keyed by trade id.
        LongSparseArray<ArrayList<OrderDetailData>> longOrderDetailDatas = new LongSparseArray<>();
        LongSparseArray<ArrayList<OrderTradeDetailData>> longTradeDetailDatas = new LongSparseArray<>();
        LongSparseArray<OrderTradeData> orderTradeDataLongSparseArray = new LongSparseArray<>();
        for (OrderInfoData orderInfoData : orderInfoDataArrayList) {
            longOrderDetailDatas.put(orderInfoData.get_id(),
                    application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            if (orderInfoData.getTradeId() != 0) {
                OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
                if (orderTradeData != null) {
                    orderTradeDataLongSparseArray.put(orderInfoData.get_id(), orderTradeData);
                    ArrayList<OrderTradeDetailData> orderTradeDetailDataArrayList = application.getOrderTradeDetailDao().findDataByTradeId(orderTradeData.get_id());
                    if (orderTradeDetailDataArrayList.size() > 0) {
                        // Trade details are added only when the trade has at least one.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_DIALOG_CURR_ORDER_DETAIL)
    public void getDialogOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetOrderDetail actionGetOrderDetail = JSON.parseObject(socketData.getData(), ActionGetOrderDetail.class);
        // Rebuilds the line tree from a flat id-keyed map: lines with parent 0 go to the top-level
        // list and the rest are appended to their parent's children. Top-level order follows
        // HashMap iteration, not the stored order.
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDao()
                .getAllDataMapKeyIdByOrderId(actionGetOrderDetail.getOrderInfoData().get_id());
        for (Long key : orderDetailDataHashMap.keySet()) {   //逐个读取注入
            OrderDetailData itemData = orderDetailDataHashMap.get(key);
            if (itemData.getParentId() == 0) {   //一级单品父类为0
                actionGetOrderDetail.getOrderDetailDataArrayList().add(itemData);
            } else { //一级单品子类不为0
                // The parent is looked up in the same map, so child lines depend on their parent
                // being stored under the same order.
                OrderDetailData parent = orderDetailDataHashMap.get(itemData.getParentId());
                parent.getOrderDetailDatas().add(itemData);
            }
        }
        actionGetOrderDetail.setSuccess(true);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionGetOrderDetail.class)
                .setData(actionGetOrderDetail));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_CHECKOUT_ORDER_DETAIL)
    public void getCheckoutOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetCheckOutOrderDetail actionGetOrderDetail = JSON.parseObject(socketData.getData(), ActionGetCheckOutOrderDetail.class);
        // Same tree rebuild as the dialog detail handler, filling the checkout detail list
        // instead.
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDao()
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_CURR_ORDER_DETAIL)
    public void getCurOrderDetail(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        ActionGetFastOrderDetail actionGetFastOrderDetail = JSON.parseObject(socketData.getData(), ActionGetFastOrderDetail.class);
        // Attaches the trade found by trade id and then the line tree of the given order, built as
        // in the two handlers above.
        actionGetFastOrderDetail.setOrderTradeData(
                application.getOrderTradeDao().getDataByTradeId(actionGetFastOrderDetail.getTradeId())
        );
        HashMap<Long, OrderDetailData> orderDetailDataHashMap = application.getOrderDetailDao().getAllDataMapKeyIdByOrderId(actionGetFastOrderDetail.getOrderId());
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_FAST_OPERATOR_RETURN)
    public void fastOperateReturn(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Applies returned dishes to a fast order. Each stored line matched by id with a positive
        // cancel count takes that count, a new count equal to the request's count minus the cancel
        // count, for example 3 minus 1 gives 2, and the cancel reason. The controller cancels the
        // products and the reply carries the updated lines.
        ActionFastOperateOrder actionFastOrder = JSON.parseObject(socketData.getData(), ActionFastOperateOrder.class);
        OrderInfoData orderInfoData = actionFastOrder.getOrderInfoData();
        ArrayList<OrderDetailData> returnOrderDetailDataList = actionFastOrder.getOrderDetailDataList();
        // The order, the line list and at least one line are all required; otherwise nothing
        // changes and a failure reply is sent.
        if (orderInfoData != null && returnOrderDetailDataList != null && returnOrderDetailDataList.size() > 0) {
            ArrayList<OrderDetailData> realOrderDetailDataList = application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id());
            for (OrderDetailData realDetailData : realOrderDetailDataList) {
                for (OrderDetailData returnData : returnOrderDetailDataList) {
                    if (returnData.getApplyCancelCount() > 0 && realDetailData.get_id() == returnData.get_id()) {
                        realDetailData.setApplyCancelCount(returnData.getApplyCancelCount());
                        // The new count is computed from the count sent by the client, not from
                        // the stored line's count.
                        realDetailData.setCount(returnData.getCount() - returnData.getApplyCancelCount());
                        realDetailData.setCancelReasonId(returnData.getCancelReasonId());
                        realDetailData.setCancelReasonText(returnData.getCancelReasonText());
                    }
                }
            }
            orderInfoData.setOrderDetailDatas(realOrderDetailDataList);
            ArrayList<OrderInfoData> changeOrderInfoDataList = new ArrayList<>();
            changeOrderInfoDataList.add(orderInfoData);
            // The operator name passed to the controller is the connection account's real name, or
            // empty when the account is not found.
            StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());
            String operatorName = "";
            if (staffAccountData != null)
                operatorName = staffAccountData.getRealName();

            application.getOrderController().cancelOrderProducts(changeOrderInfoDataList, true, operatorName);
            // The request's line list is replaced with all lines of the order after cancellation.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_FAST_PRINT_ORDER)
    public void fastPrintOrder(BrilezoServerWorker worker, BrilezoSocketData<String> socketData) {
        // Only the first order in the list is used, reloaded with its stored lines and its trade
        // before printing.
        ActionPrintOrder actionPrintOrder = JSON.parseObject(socketData.getData(), ActionPrintOrder.class);
        OrderInfoData orderInfoData = null;
        if (actionPrintOrder.getOrderInfoDataList() != null && actionPrintOrder.getOrderInfoDataList().size() > 0) {
            orderInfoData = actionPrintOrder.getOrderInfoDataList().get(0);
        }
        if (orderInfoData != null) {
            orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
            OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            orderInfoData.setOrderTradeData(orderTradeData);
            // The checkout slip prints only when the order has not been re-checked-out and its
            // trade exists; otherwise a not-checked-out failure is returned.
            if (orderInfoData.getIsReCheckout() == CateTableData.FALSE && orderTradeData != null) {
                application.getPrintController().printCheckout(orderTradeData, orderInfoData, "");
                actionPrintOrder.setMessage("打印成功").setSuccess(true);
            } else {
                actionPrintOrder.setMessage("打印失败，该订单未结账！").setSuccess(false);
            }
        }
        // The order list is cleared before replying; when the request has no order, no result flag
        // or message is set.
        actionPrintOrder.setOrderInfoDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionPrintOrder.class)
                .setData(actionPrintOrder));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_FAST_TABLE_ORDER)
    public void getFastTableOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        // Builds one list of orders per live table, for the period since the current work record
        // started, or since today's date when there is none.
        ActionGetFastTableOrder actionGetFastTableOrder = new ActionGetFastTableOrder();
        for (SubbranchTableData tableData : application.getSubbranchTableMap().values()) {
            String time = FrameUtilDate.getCurrentDate("yyyy-MM-dd");
            if (application.getCurrentWorkRecord() != null) {
                time = application.getCurrentWorkRecord().getStartTime();
            }
            ArrayList<OrderInfoData> orderInfoDatas = application.getOrderInfoDao().findTableOrderDuringWorkRecordTime(tableData, time);
            for (OrderInfoData orderInfoData : orderInfoDatas) {
                // In online method 2, an order on a virtual table is reported under that table's
                // share id, so the client sees it under the table it is shared from.
                if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2 && orderInfoData.getTableId() != 0) {
                    SubbranchTableData subbranchTableData = application.getSubbranchTableDao().findDataById(orderInfoData.getTableId());
                    if (subbranchTableData != null && subbranchTableData.getIsVirtual() == CateTableData.TRUE) {
                        orderInfoData.setTableId(subbranchTableData.getShareId());
                    }
                }
            }
            actionGetFastTableOrder.getOrderInfoListOfTable().add(orderInfoDatas);
        }
        // Success depends only on there being tables in the map; the inner lists may be empty.
        if (actionGetFastTableOrder.getOrderInfoListOfTable().size() > 0) {
            actionGetFastTableOrder.setSuccess(true);
        } else {
            actionGetFastTableOrder.setSuccess(false);
        }
        BrilezoSocketData<ActionGetFastTableOrder> socketData = BrilezoSocketData.getNewInstance
                (data, ActionGetFastTableOrder.class).setData(actionGetFastTableOrder);
        worker.writeJsonData(socketData);

        // After the reply, chat messages this client has not yet received are pushed to it.
        sendChatDataToClient(worker.getUniqueKey());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_SUBBRANCH_FLOOR)
    public void getFloor(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends all floors.
        sendDataList2Client(worker, data, application.getSubbranchFloorDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_KITCHEN_ORDER)
    public void getKitchenOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Collects orders since the last work record started; each order with at least one line is
        // keyed by id, and its lines go into a second map keyed by order id, then by line id.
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

            // Orders without lines are left out of both maps.
            if (tmpDetailHashMap.size() > 0) {
                kitchenOrder.getOrderInfoDataHashMap().put(orderInfoData.get_id(), orderInfoData);
                kitchenOrder.getOrderDetailHashMap().put(orderInfoData.get_id(), tmpDetailHashMap);
            }
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance((data), ActionGetKitchenOrder.class).setData(kitchenOrder));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.MULTI_SHIFT_GET_WORKRECORD_DETAIL)
    public void getMSWorkrecordDetail(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetDutyData actionGetDutyData = JSON.parseObject(data.getData(), ActionGetDutyData.class);
        // Fills the work record's details and sold-product summary when found; otherwise replies
        // with the not-found message and a null record.
        WorkRecordData workRecordData = application.getWorkRecordDao().findDataById(actionGetDutyData.getWorkrecordId());
        if (workRecordData != null) {
            application.getOrderController().fillWorkRecordDetails(workRecordData);
            actionGetDutyData.setProductSumarryList(application.getOrderController().getSoldProductList(workRecordData));
            actionGetDutyData.setSuccessfull(true);
            actionGetDutyData.setWoRecordData(workRecordData);
        } else {
            actionGetDutyData.setSuccessfull(false);
            actionGetDutyData.setMessage("找不到交班数据");
            actionGetDutyData.setWoRecordData(null);
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetDutyData>().setData(actionGetDutyData)));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.MULTI_SHIFT_GET_WORKRECORD_DETAIL_LAST_OR_NEXT)
    public void getMSWorkrecordDetailLastOrNext(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Steps to the previous or next work record of the connection's own account from the one
        // given. For example with records 5, 8, 9 in list order, current 8 with last selected
        // gives 5, and current 5 with last selected runs off the start and fails.
        ActionGetDutyData actionGetDutyData = JSON.parseObject(data.getData(), ActionGetDutyData.class);
        LongSparseArray<WorkRecordData> recordDatas = new LongSparseArray<>();
        long userId = application.getStaffAccountDao().findUserId(worker.getUniqueKey());
        ArrayList<WorkRecordData> workRecordDatas = application.getWorkRecordDao().findDataListByUserId(userId);

        for (WorkRecordData workRecordData : workRecordDatas) {
            recordDatas.put(workRecordData.get_id(), workRecordData);
        }

        long currentWorkrecordId = actionGetDutyData.getWorkrecordId();
        // The id is cleared first, so every failure reply carries 0 and a success carries the
        // neighbour's id.
        actionGetDutyData.setWorkrecordId(0);
        WorkRecordData currentWorkRecordData = recordDatas.get(currentWorkrecordId);
        if (currentWorkRecordData != null) {
            int index = workRecordDatas.indexOf(currentWorkRecordData);
            // true moves one back in the list and false one forward; the list order is whatever
            // the DAO returns.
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
                WorkRecordData adjacentWorkRecordData = workRecordDatas.get(index);
                actionGetDutyData.setSuccessfull(true);
                actionGetDutyData.setWorkrecordId(adjacentWorkRecordData.get_id());
            }
        } else {
            actionGetDutyData.setSuccessfull(false);
            actionGetDutyData.setMessage("没有更多记录了!");
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetDutyData>().setData(actionGetDutyData)));
    }


    @BrilezoReadLogic(SocketAction4Android.ACTION_GET_MAIN_WORK_RECORD)
    public void getMainWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // No level required. In multi-shift mode this is the main work record of the current duty
        // time, otherwise the current work record; either may be null.
        WorkRecordData workRecordData = null;

        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            WorkDutyTimeData workDutyTimeData = application.getCurrentWorkDutyTime();
            if (workDutyTimeData != null) {
                workRecordData = application.getWorkRecordDao().findDataById(workDutyTimeData.getMainWorkRecordId());
            }
        } else {
            workRecordData = application.getCurrentWorkRecord();
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance((data), WorkRecordData.class).setData(workRecordData));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_DISCOUNT)
    public void getMarketDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends the market discount list.
        sendDataList2Client(worker, data, application.getMarketDiscountDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_LUCKY_DRAW_ACTIVITY_PC)
    public void getMarketLuckyDrawActivityByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends lucky-draw activities.
        sendDataList2Client(worker, data, application.getMarketLuckyDrawActivityDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_LUCKY_DRAW_PRODUCT_PC)
    public void getMarketLuckyDrawProductByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends lucky-draw products.
        sendDataList2Client(worker, data, application.getMarketLuckyDrawProductDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_LUCKY_DRAW_RECORD_PC)
    public void getMarketLuckyDrawRecordByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends lucky-draw records.
        sendDataList2Client(worker, data, application.getMarketLuckyDrawRecordDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_SECOND_KILL_ACTIVITY_PC)
    public void getMarketSecondKillActivityByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends second-kill activities.
        sendDataList2Client(worker, data, application.getSecondKillActivityDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_SECOND_KILL_PRODUCT_PC)
    public void getMarketSecondKillProductByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends second-kill products.
        sendDataList2Client(worker, data, application.getSecondKillProductDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MARKET_SECOND_KILL_RECORD_PC)
    public void getMarketSecondKillRecordByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends second-kill records.
        sendDataList2Client(worker, data, application.getSecondKillRecordDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MEMBER_INFO)
    public void getMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, new ArrayList<>());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MEMBER_ADDRESS)
    public void getMemberAddress(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, new ArrayList<>());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MEMBER_LEVEL_PC)
    public void getMemberLevelByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends member levels.
        sendDataList2Client(worker, data, application.getMemberLevelDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_GET_MEMBER_TIMELY)
    public void getMemberList(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // The connection's account is stamped as the username before the query is forwarded to the
        // cloud.
        ActionQueryMemberTimely actionQueryMemberTimely = JSON.parseObject(data.getData(), ActionQueryMemberTimely.class);
        actionQueryMemberTimely.setUsername(worker.getUniqueKey());
        if (CommonUtils.isNetworkAvailable(application)) {
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<ActionQueryMemberTimely>().setAction(SocketAction4Internet.ACTION_GET_MEMBER_TIMELY).setData(actionQueryMemberTimely));
        } else {
            // Without a network the query is sent back unchanged under the same action code, with
            // no error code set.
            BrilezoSocketData<ActionQueryMemberTimely> clientQueryMemberData = new BrilezoSocketData<ActionQueryMemberTimely>()
                    .setData(actionQueryMemberTimely)
                    .setAction(SocketAction4Android.CLIENT_GET_MEMBER_TIMELY);
            worker.writeJsonData(clientQueryMemberData);
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_MEMBER_RECHARGE_SETTING_PC)
    public void getMemberRechargeSettingByPC(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends member recharge settings.
        sendDataList2Client(worker, data, application.getMemberRechargeSettingDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_GET_MEMBER_WALLET_RECORD_TIMELY)
    public void getMemberWalletRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // With a network the request is forwarded to the cloud with no reply here; otherwise an
        // error detail with code 1 is returned.
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionGetMemberWalletRecordList walletRecordList = JSON.parseObject(data.getData(), ActionGetMemberWalletRecordList.class);
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<ActionGetMemberWalletRecordList>()
                    .setAction(SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST)
                    .setData(walletRecordList));
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                    .setAction(SocketAction4Android.CLIENT_GET_MEMBER_WALLET_RECORD_TIMELY)
                    .setData(detailData));
        }

    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_NOT_DEAL_RECORD)
    public void getNotDealWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Builds a summary of the requester's last client-pad work record as if it ended now; the
        // end time is set on the loaded object only and no update call follows.
        long userId = application.getStaffAccountDao().findUserId(worker.getUniqueKey());
        WorkRecordData workRecordData = application.getWorkRecordDao().findClientPadLastData(userId);
        workRecordData.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        MasterAccount masterAccount = application.getOrderController().buildMasterAccount(workRecordData, workRecordData.getUserId());
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, MasterAccount.class).setData(masterAccount));
    }


    /**
     * Sends all notices.
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_NOTICE)
    public void getNotice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        sendDataList2Client(worker, data, application.getNoticeDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_NOTIFY_INFO)
    public void getNotify(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends all notify entries.
        sendDataList2Client(worker, data, application.getNotifyDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_OFF_WORK_RECORD)
    public void getOffWorkRecord(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Same summary as getNotDealWorkRecord, built from the requester's last client-pad record
        // with the end time set to now in memory.
        long userId = application.getStaffAccountDao().findUserId(worker.getUniqueKey());
        WorkRecordData workRecordData = application.getWorkRecordDao().findClientPadLastData(userId);
        workRecordData.setEndTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        MasterAccount masterAccount = application.getOrderController().buildMasterAccount(workRecordData, workRecordData.getUserId());
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, MasterAccount.class).setData(masterAccount));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_ORDER)
    public void getOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetOrderDetail actionGetOrderDetail = JSON.parseObject(data.getData(), ActionGetOrderDetail.class);

        // Looks the order up by id alone; lines are not attached.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_GET_ORDER_COUNT)
    public synchronized void getOrderCount(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetOrderCount tmpAction = JSON.parseObject(data.getData(), ActionGetOrderCount.class);

        if (tmpAction.getModuleKey().equals("selfTake")) {

        } else if (tmpAction.getModuleKey().equals("takeOut")) {

        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetOrderCount>().setData(tmpAction)));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_ORDER_INFO)
    public void getOrderInfo(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Attaches the live order of the requested table to the echoed payload; without a table,
        // or a table missing from the map, the payload goes back as received.
        ActionOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionOrderDish.class);

        if (actionOrderDish == null || actionOrderDish.getTableData() == null) {
        } else {
            SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionOrderDish.getTableData().get_id());
            if (subbranchTableData != null) {
                actionOrderDish.getTableData().setOrderInfoData(subbranchTableData.getOrderInfoData());
            }
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderDish.class).setData(actionOrderDish));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_GET_ORDER_INFO)
    public void getOrderInfos(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // "appoint" searches booking records; any other module key runs the general order search
        // with the request's page.
        ActionGetOrderExactly actionGetOrderExactly = JSON.parseObject(data.getData(), ActionGetOrderExactly.class);
        ActionGetOrderSearch getOrderSearch = actionGetOrderExactly.getActionGetOrderSearch();
        if (getOrderSearch.getModuleKey().equals("appoint")) {
            ConditionLimit conditionLimit = new ConditionLimit();
            // The create-time range is used only when both ends are non-empty; otherwise the
            // booking-time range is used.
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
            // For both searches, lines are keyed by order id, trades by order id and trade details
            // by trade id.
            HashMap<Long, ArrayList<OrderDetailData>> detailHashMap = new HashMap<>();
            HashMap<Long, ArrayList<OrderTradeDetailData>> tradeDetailDataHashMap = new HashMap<>();
            HashMap<Long, OrderTradeData> tradeDataHashMap = new HashMap<>();
            for (BookRecordData bookRecordData : bookRecordDatas) {
                OrderInfoData orderInfoData = bookRecordData.getOrderInfoData();
                if (orderInfoData != null) {
                    orderInfoDatas.add(orderInfoData);
                    detailHashMap.put(orderInfoData.get_id(), orderInfoData.getOrderDetailDatas());
                    // A trade is included only when the order has a non-zero trade id and a trade
                    // object, and its details only when there are any.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_ORDER_REFUND)
    public void getOrderRefund(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends every order refund record.
        sendDataList2Client(worker, data, application.getOrderRefundDao().getAllDataList());
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PAY_MODEL)
    public void getPayModel(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends pay models in the DAO's sorted order.
        sendDataList2Client(worker, data, application.getPayModelDao().getAllSortedDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRINTERS)
    public void getPrinters(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends printer devices.
        sendDataList2Client(worker, data, application.getPrintDeviceDao().getAllDataList());
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_DATA)
    public void getProduct(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends all products.
        sendDataList2Client(worker, data, application.getProductDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_MAKE)
    public void getProductMake(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends product make options.
        sendDataList2Client(worker, data, application.getProductMakeDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_METHOD)
    public void getProductMethod(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends product methods.
        sendDataList2Client(worker, data, application.getProductMethodDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_PRICE)
    public void getProductPrice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends product prices.
        sendDataList2Client(worker, data, application.getProductPriceDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_PRICE_CONDITION)
    public void getProductPriceCondition(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends price conditions.
        sendDataList2Client(worker, data, application.getProductPriceConditionDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_PRODUCT_PRICE_SETTING)
    public void getProductPriceSetting(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sends price settings.
        sendDataList2Client(worker, data, application.getProductPriceSettingDao().getAllDataList());
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_QUEUE_ORDER)
    public void getQueueOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionGetQueueOrder actionGetQueueOrder = JSON.parseObject(data.getData(), ActionGetQueueOrder.class);
        // Replaces the payload's list with today's queue orders and echoes the rest.
        actionGetQueueOrder.setQueueOrderDataArrayList(application.getQueueOrderDao().findTodayData());
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionGetQueueOrder>().setData(actionGetQueueOrder)));
    }


	/**
	 * 获取排队号
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_QUEUE_TABLE)
	public void getQueueTable(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends the queue tables.
		this.sendDataList2Client(worker, reader, this.application.getQueueTableDao().getAllDataList());
	}


	/**
	 * 获取退菜原因
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_DICT_REASON)
	public void getReason(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends the reason dictionary.
		this.sendDataList2Client(worker, reader, this.application.getDictReasonDao().getAllDataList());
	}


	/**
	 * 获取预结单数据
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_SHOPPING_CAR_DATA)
	public void getShoppingCarData(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends only shopping carts the DAO reports as pending.
		this.sendDataList2Client(worker, reader, this.application.getShoppingCartDao().findPendingDataList());
	}


	/**
	 * 获取当前登陆员工的信息
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_STAFF_ACCOUNT)
	public void getStaffAccount(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		// Sends the staff record of the connection's own account, or null when not found.
		StaffAccountData staffAccountData = this.application.getStaffAccountDao()
				.findStaffAccountByAccount(worker.getUniqueKey());
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, StaffAccountData.class).setData(staffAccountData));
	}


	/**
	 * 读取门店信息
	 */
	@BrilezoReadLogic(SocketAction4Android.ACTION_GET_SUBBRANCH)
	public void getSubbranch(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		// No level required; sends the subbranch data.
		worker.writeJsonData(BrilezoSocketData.getNewInstance(readData, SubbranchData.class)
				.setData(this.application.getSubbranchData()));
	}


	/**
	 * 获取秒杀信息
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_SUBBRANCH_MACHINE_SETTING)
	public void getSubbranchMachineSetting(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends the same second-kill product list as getMarketSecondKillProductByPC.
		this.sendDataList2Client(worker, reader, this.application.getSecondKillProductDao().getAllDataList());
	}


	/**
	 * 获取门店的设置信息
	 */
	@BrilezoReadLogic(SocketAction4Android.ACTION_GET_SUBBRANCH_SETTING)
	public void getSubbranchSetting(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		// No level required; sends the subbranch settings.
		worker.writeJsonData(BrilezoSocketData.getNewInstance(readData, SubbranchSettingData.class)
				.setData(MainApplication.getSubbranchSetting()));
	}


	/**
	 * 获取桌台的数据信息
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_SUBBRANCH_TABLE)
	public void getTable(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Tables come from the database, but each one's order is taken from the live table map
		// entry with the same id.
		GetTableData getTableData = new GetTableData();
		getTableData.setSubbranchTableDataArrayList(this.application.getSubbranchTableDao().getAllDataList());
		// All tables' lines go into one flat list; trades and their details are keyed by trade id.
		ArrayList<OrderDetailData> orderDetailDataArrayList = getTableData.getOrderDetailDataArrayList();
		HashMap<Long, OrderTradeData> longOrderTradeDataHashMap = getTableData.getLongOrderTradeDataHashMap();
		HashMap<Long, ArrayList<OrderTradeDetailData>> longTradeDetailArrayListHashMap = getTableData
				.getLongTradeDetailArrayListHashMap();
		for (SubbranchTableData subbranchTableData : getTableData.getSubbranchTableDataArrayList()) {
			SubbranchTableData liveTableData = this.application.getSubbranchTableMap()
					.get(subbranchTableData.get_id());
			OrderInfoData orderInfoData = liveTableData.getOrderInfoData();
			if (orderInfoData != null) {
				subbranchTableData.setOrderInfoData(orderInfoData);
				orderDetailDataArrayList
						.addAll(this.application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
				if (orderInfoData.getTradeId() != 0) {
					OrderTradeData orderTradeData = this.application.getOrderTradeDao()
							.findDataById(orderInfoData.getTradeId());
					if (orderTradeData != null) {
						longOrderTradeDataHashMap.put(orderTradeData.get_id(), orderTradeData);
						// 增加这个交易的明细
						ArrayList<OrderTradeDetailData> tradeDetailDatas = this.application.getOrderTradeDetailDao()
								.findDataByTradeId(orderTradeData.get_id());
						longTradeDetailArrayListHashMap.put(orderTradeData.get_id(), tradeDetailDatas);
					}
				}
			}
		}
		worker.writeJsonData(
				BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData().setData(getTableData)));
	}


	/**
	 * 获取所有的外卖数据
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_TAKEOUT_ORDER)
	public void getTakeoutOrder(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// The search date is passed as both start and end, so the query covers a single date.
		ActionGetTakeoutOrder actionGetTakeoutOrder = JSON.parseObject(reader.getData(), ActionGetTakeoutOrder.class);
		// 从数据库获取记录
		actionGetTakeoutOrder.setOrderInfoDataList(
				this.application.getOrderInfoDao().findTakeOutDataListByCondition(actionGetTakeoutOrder.getSearchDate(),
						actionGetTakeoutOrder.getSearchDate(), actionGetTakeoutOrder.getDeliveryStatus(),
						actionGetTakeoutOrder.getAfterSaleStatus(), true));
		// Trades are added only when found, so the trade list can be shorter than the order list
		// and its positions need not match.
		ArrayList<OrderTradeData> orderTradeDataArrayList = new ArrayList<OrderTradeData>();
		for (OrderInfoData orderInfoData : actionGetTakeoutOrder.getOrderInfoDataList()) {
			OrderTradeData orderTradeData = this.application.getOrderTradeDao()
					.findDataById(orderInfoData.getTradeId());
			if (orderTradeData != null) {
				orderTradeDataArrayList.add(orderTradeData);
			}
		}
		actionGetTakeoutOrder.setOrderTradeDataArrayList(orderTradeDataArrayList);
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionGetTakeoutOrder.class)
				.setData(actionGetTakeoutOrder));
	}


	/**
	 * 获取交易记录的数据
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_ORDER_TRADE)
	public void getOrderTrade(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends trades created since the last work record started.
		String startTime = this.application.getWorkRecordDao().getLastData().getStartTime();
		this.sendDataList2Client(worker, reader, this.application.getOrderTradeDao().findDatasByTime(startTime));
	}


	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_ORDER_TRADE_DETAIL)
	public void getOrderTradeDetail(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends every trade detail.
		this.sendDataList2Client(worker, reader, this.application.getOrderTradeDetailDao().getAllDataList());
	}


	/**
	 * 获取交易记录的详细情况
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_TRADE_DETAIL)
	public void getTradeDetail(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Lines are added in the same order as the orders, so index n of the line lists belongs to
		// order n.
		ActionGetTradeDetail actionGetTradeDetail = JSON.parseObject(reader.getData(), ActionGetTradeDetail.class);
		actionGetTradeDetail.setOrderInfoDataArrayList(
				this.application.getOrderInfoDao().findDataListByTradeId(actionGetTradeDetail.getTradeId()));
		for (OrderInfoData orderInfoData : actionGetTradeDetail.getOrderInfoDataArrayList()) {
			actionGetTradeDetail.getOrderDetailListOfOrder()
					.add(this.application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
		}
		actionGetTradeDetail.setSuccess(true);
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionGetTradeDetail.class)
				.setData(actionGetTradeDetail));
	}


	/**
	 * 获取交易记录的信息
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_TRADE)
	public void getTrade(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends the trades of the search date, leaving out takeout.
		ActionGetTrade actionGetTrade = JSON.parseObject(reader.getData(), ActionGetTrade.class);
		actionGetTrade.setOrderTradeDataArrayList(
				this.application.getOrderTradeDao().getDataButTakeoutDuringDate(actionGetTrade.getSearchDate()));
		actionGetTrade.setSuccess(true);
		worker.writeJsonData(
				BrilezoSocketData.getNewInstance(reader, ActionGetTrade.class).setData(actionGetTrade));
	}


	/**
	 * 获取银联的数据
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_UNION_RECORD)
	public void getUnionRecord(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// A fixed early start is the default when no duty time or work record exists, so all union
		// records are sent then.
		String startTime = "2010-01-01 08:00:00";
		if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
			WorkDutyTimeData workDutyTimeData = this.application.getWorkDutyTime();
			if (workDutyTimeData != null) {
				startTime = workDutyTimeData.getStartTime();
			}
		} else {
			if (this.application.getWorkRecord() != null) {
				startTime = this.application.getWorkRecord().getStartTime();
			}
		}
		this.sendDataList2Client(worker, reader, this.application.getUnionRecordDao()
				.findDatasByStartTime(startTime));
	}


	/**
	 * 获取当前的班次消息
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_WORK_RECORD)
	public void getWorkRecord(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		// In multi-shift mode with a duty time, the requester's last record for that duty is used;
		// otherwise the payload itself is treated as an account string for the last client-pad
		// record.
		WorkRecordData workRecordData;
		if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE
				&& this.application.getWorkDutyTime() != null) {
			workRecordData = this.application.getWorkRecordDao().findLastDataByUserIdAndWorkTimeDutyId(
					this.application.getStaffAccountDao().findUserId(worker.getUniqueKey()),
					this.application.getWorkDutyTime().get_id());
		} else {
			workRecordData = this.application.getWorkRecordDao()
					.findClientPadLastData(this.application.getStaffAccountDao().findUserId(reader.getData()));
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, WorkRecordData.class)
				.setData(workRecordData));
	}


	/**
	 * 获取班次的消息记录
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_GET_WORK_RECORDDATAS)
	public void getWorkRecordData(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends all work records.
		this.sendDataList2Client(worker, reader, this.application.getWorkRecordDao().getAllDataList());
	}


	@BrilezoReadLogic(SocketAction4Android.ACTION_MESSAGE_LOGIN)
	public synchronized void goLogin(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		// Unlike forceLogin, this refuses when another connection already uses the account, and
		// returns right after writing that refusal.
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		StaffAccountData staffAccountData = this.application.getStaffAccountDao()
				.findStaffAccountByAccount(messageLogin.getUsername());
		BrilezoServerController brilezoServerController;
		if (staffAccountData != null) {
			if (staffAccountData.getPwd().equals(messageLogin.getPassword())) {
				// An account logged in on this server device itself is refused.
				if (this.application.getLoginStaff() != null
						&& this.application.getLoginStaff().getAccount()
								.equals(messageLogin.getUsername())) {
					messageLogin.setLogined(false).setMessage("登录失败！当前账号已经登录主控服务器，不能强制下线！");
				} else if ((brilezoServerController = BrilezoSocketMain.getInstance().getServer("server")) != null
						&& brilezoServerController
								.findWorkerByUniqueKey(messageLogin.getUsername()) != null) {
					messageLogin.setLogined(false).setMessage("登陆失败！当前账号已经登录收银系统，不能强制下线！");
					worker.writeJsonData(BrilezoSocketData.getNewInstance(reader,
							new BrilezoSocketData().setData(messageLogin)));
					return;
				} else {
					messageLogin.setLogined(true).setMessage("登录成功！");
					// Success sets the worker's unique key to the account and level 1.
					worker.setUniqueKey(messageLogin.getUsername());
					worker.setLevel(1);
				}
			} else {
				messageLogin.setLogined(false).setMessage("登录失败！输入密码错误！");
			}
		} else {
			messageLogin.setLogined(false).setMessage("登录失败！没有该用户");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData().setData(messageLogin)));
	}


	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_HAND_OVER)
	public void handOver(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Echoes the payload back; a payload that parses to null is replaced with a failure
		// object.
		ActionHandOver actionHandOver = JSON.parseObject(reader.getData(), ActionHandOver.class);
		if (actionHandOver == null) {
			actionHandOver = new ActionHandOver();
			actionHandOver.setSuccess(false);
			actionHandOver.setMessage("发送的数据异常！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionHandOver.class)
				.setData(actionHandOver));
		this.application.refreshCurrentFragment();
	}


	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_HANDLE_UNION_RECORD_REFUND)
	public void handleUnionRecordRefund(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// A record with a voucher replaces the stored one; a record without one is added as new.
		// No reply is written.
		UnionRecordData unionRecordData = JSON.parseObject(reader.getData(), UnionRecordData.class);
		if (unionRecordData != null) {
			if (!unionRecordData.getVoucher().isEmpty()) {
				this.application.getUnionRecordDao().update(unionRecordData);
				// When an old voucher is also present, a refund record of type 2 with pay type
				// union and module eatIn is stored against the current work record.
				if (!unionRecordData.getOldVoucher().isEmpty()) {
					OrderRefundData orderRefundData = new OrderRefundData();
					orderRefundData.setWorkRecordId(this.application.getWorkRecord().get_id());
					orderRefundData.setType(2);
					// A non-numeric trade number or a failed amount conversion is swallowed,
					// leaving those refund fields at their defaults.
					try {
						orderRefundData.setRefundFee(
								BrilezoUtilsBigDecimal.bigDecimal2String_2(unionRecordData.getAmount()));
						orderRefundData.setTradeId(Long.valueOf(unionRecordData.getTradeNumber()));
					} catch (Exception e) {

					}
					StaffAccountData staffAccountData = this.application.getStaffAccountDao()
							.findDataByAccount(worker.getUniqueKey());
					orderRefundData.setUserId(staffAccountData != null ? staffAccountData.get_id() : 0);
					orderRefundData.setPayType("union");
					orderRefundData.setModuleKey("eatIn");
					this.application.getOrderRefundDao().addData(orderRefundData);
				}
			} else {
				this.application.getUnionRecordDao().addData(unionRecordData);
			}
		}

	}


	@BrilezoReadLogic(SocketAction4Android.ACTION_KITCHEN_LOGIN)
	public void kitchenLogin(BrilezoServerWorker worker,
			BrilezoSocketData<String> reader) {
		// No level required. Valid credentials raise the worker to level 1 with the account as
		// key; the reply carries only the action code whatever the outcome.
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		StaffAccountData staffAccountData = this.application.getStaffAccountDao()
				.findStaffAccountByAccount(messageLogin.getUsername());
		if (staffAccountData != null && staffAccountData.getPwd().equals(messageLogin.getPassword())) {
			worker.setUniqueKey(messageLogin.getUsername());
			worker.setLevel(1);
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, new BrilezoSocketData()
				.setAction(SocketAction4Android.ACTION_KITCHEN_LOGIN)));
	}


	/**
	 * 同步出餐提醒数据
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_KITCHEN_PRESENTER)
	public void kitchenPresenter(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sends the general sounds list as a new message with this action code rather than through
		// getNewInstance.
		worker.writeJsonData(
				new BrilezoSocketData().setAction(SocketAction4Android.ACTION_KITCHEN_PRESENTER)
						.setData(this.application.getGeneralSoundsDao().getAllDataList()));
	}


	/**
	 * 厨师超时告警设置
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_KITCHEN_TIME_OUT)
	public void kitchenTimeOut(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Saves the three timeout tiers when the payload parses, then reads them back with
		// defaults of 10, 20 and 30, so a null payload re-sends the stored or default values.
		KitchenTimeOutData kitchenTimeOutData = JSON.parseObject(reader.getData(), KitchenTimeOutData.class);
		if (kitchenTimeOutData != null) {
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut1",
					kitchenTimeOutData.getTimeOutTip1());
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut2",
					kitchenTimeOutData.getTimeOutTip2());
			this.application.getFrameUtilSharePreferences().saveDataLong("timeOut3",
					kitchenTimeOutData.getTimeOutTip3());
		}
		// 读取数据
		KitchenTimeOutData storedTimeOutData = new KitchenTimeOutData();
		storedTimeOutData.setTimeOutTip1(this.application.getFrameUtilSharePreferences().getDataLong("timeOut1", 10));
		storedTimeOutData.setTimeOutTip2(this.application.getFrameUtilSharePreferences().getDataLong("timeOut2", 20));
		storedTimeOutData.setTimeOutTip3(this.application.getFrameUtilSharePreferences().getDataLong("timeOut3", 30));
		// The settings are pushed to the connection keyed "kitchen_tv", if present; the requester
		// gets no reply.
		BrilezoServerController brilezoServerController = BrilezoSocketMain.getInstance().getServer("server");
		if (brilezoServerController != null && brilezoServerController.findWorkerByUniqueKey("kitchen_tv") != null) {
			brilezoServerController.findWorkerByUniqueKey("kitchen_tv").writeJsonData(
					new BrilezoSocketData().setAction(SocketAction4Android.ACTION_KITCHEN_TIME_OUT)
							.setData(storedTimeOutData));
		}
	}


	@BrilezoReadLogic(SocketAction4Android.ACTION_MESSAGE_LOGOUT)
	public void logOut(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Resets the worker to level 0 and its base key, then confirms; a null payload gets no
		// reply.
		ActionMessageLogin messageLogin = JSON.parseObject(reader.getData(),
				ActionMessageLogin.class);
		if (messageLogin != null) {
			worker.setLevel(0);
			worker.setUniqueKey(worker.getBaseKey());
			messageLogin.setLogined(false).setMessage("您的账号已经退出登陆！");
			worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionMessageLogin.class)
					.setData(messageLogin));
		}
	}


	/**
	 * 进行打印
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.MULTI_SHIFT_PRINT_PRODUCT_SALES)
	public void mSprintProductSales(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		// Prints the product ranking for the given work record when the list is non-empty; no
		// reply is written.
		ActionPrintProductSaleData actionPrintProductSaleData = JSON.parseObject(readData.getData(),
				ActionPrintProductSaleData.class);
		if (actionPrintProductSaleData.getPrintDataList() != null
				&& actionPrintProductSaleData.getPrintDataList().size() > 0) {
			this.application.getPrintController().printProductRanking(
					actionPrintProductSaleData.getPrintDataList(), actionPrintProductSaleData.getWorkrecordId(), "");
		}
	}


	/**
	 * 标记消息已读
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MAKE_NOTICE_READ)
	public void makeNoticeRead(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Marks the notice read with the reader's user id and name, reloads notifies and refreshes
		// the main fragment with code 34; no reply is written.
		ActionNoticeMakeRead actionNoticeMakeRead = JSON.parseObject(reader.getData(), ActionNoticeMakeRead.class);
		NoticeData noticeData = this.application.getNoticeDao().findDataById(actionNoticeMakeRead.getNoticeData().get_id());
		noticeData.setIsRead(CateTableData.TRUE);
		noticeData.setUserId(actionNoticeMakeRead.getNoticeData().getUserId());
		noticeData.setUserName(actionNoticeMakeRead.getNoticeData().getUserName());
		this.application.getNoticeDao().update(noticeData);
		String startTime = this.application.getWorkRecord().getStartTime();
		this.application.loadNotifies();
		this.application.getMainActivity().refresh(MainFragmentV3.class.getName(),
				34);
	}


	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MANAGE_COUPON)
	public void manageCoupon(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Each product id in the request is replaced by the application's product map entry before
		// the controller applies the coupon.
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		// An empty product list yields a failure reply and no change.
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getOrderController().setProductBaseCoupon(productDataArrayList, actionManageProduct.getCoupon());
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("优惠修改成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("优惠修改失败！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}


	/**
	 * 管理折扣
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MANAGE_DISCOUNT)
	public void manageDiscount(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// There is no emptiness check here; the controller returns the message, and the success
		// flag stays as sent.
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
			productDataArrayList.add(productMap.get(productData.get_id()));
		}
		actionManageProduct.setMessage(
				this.application.getOrderController().updateProductDiscount(productDataArrayList, actionManageProduct.getDiscount()));
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}


	/**
	 * 商品重置
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MANAGE_RESET_PRODUCT)
	public void manageResetProduct(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Re-enables the listed products through the controller; an empty list fails.
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getOrderController().enableProducts(productDataArrayList);
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("商品重置成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("商品重置失败！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}


	/**
	 * 状态-批量启用禁用
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MANAGE_STATUS)
	public void manageStatus(BrilezoServerWorker worker, BrilezoSocketData<String> reader) {
		// Sets the given status on the listed products; an empty list fails.
		ActionManageProduct actionManageProduct = JSON.parseObject(reader.getData(), ActionManageProduct.class);
		Map<Long, ProductData> productMap = this.application.getProductMap();
		ArrayList<ProductData> productDataArrayList = new ArrayList<ProductData>();
		if (actionManageProduct.getProductDataArrayList().size() > 0) {
			for (ProductData productData : actionManageProduct.getProductDataArrayList()) {
				productDataArrayList.add(productMap.get(productData.get_id()));
			}
			this.application.getOrderController().setProductStatus(productDataArrayList, actionManageProduct.getStatus());
			actionManageProduct.setSuccess(true);
			actionManageProduct.setMessage("状态修改成功！");
		} else {
			actionManageProduct.setSuccess(false);
			actionManageProduct.setMessage("状态修改失败！");
		}
		worker.writeJsonData(BrilezoSocketData.getNewInstance(reader, ActionManageProduct.class)
				.setData(actionManageProduct));
	}


	/**
	 * 标记菜品
	 */
	@BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MARK_DISH)
	public void markDish(BrilezoServerWorker worker, BrilezoSocketData<String> readData) {
		// Updates the sent lines in bulk; no reply is written.
		ArrayList<OrderDetailData> orderDetailDatas = JSON.parseObject(readData.getData(), ActionMarkDish.class)
				.getOrderDetailDatas();
		this.application.getOrderDetailDao().updateDataList(orderDetailDatas);
	}


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_MEMBER_ADD_ENTITY_CARD)
    public void memberAddEntityCard(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // With a network, the connection's account is stamped and the request is forwarded to the
        // cloud; otherwise an error detail with code 1 is returned.
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
            action.setUsername(socket.getUniqueKey());
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberEntitiyCard>()
                        .setAction(SocketAction4Internet.ACTION_ADD_ENTITY_CARD)
                        .setData(action));
        } else {
            SocketDetailData errDetailData = new SocketDetailData();
            errDetailData.setErrCode(1);
            errDetailData.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                        .setAction(SocketAction4Android.CLIENT_MEMBER_ADD_ENTITY_CARD)
                        .setData(errDetailData));
        }
    }

    /**
     * 新增合并实体会员卡
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_MEMBER_MERGE_ENTITY_CARD)
    public void memberMergeEntityCard(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Forwards the bind request as received, without stamping the account; without a network
        // an error detail is returned.
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionMemberEntitiyCard action = JSON.parseObject(data.getData(), ActionMemberEntitiyCard.class);
            client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberEntitiyCard>()
                        .setAction(SocketAction4Internet.ACTION_BIND_ENTITY_CARD)
                        .setData(action));
        } else {
            SocketDetailData errDetailData = new SocketDetailData();
            errDetailData.setErrCode(1);
            errDetailData.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(new BrilezoSocketData<SocketDetailData>()
                    .setAction(SocketAction4Android.CLIENT_MEMBER_MERGE_ENTITY_CARD)
                    .setData(errDetailData));
        }
    }

    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MEMBER_QUERY_BARCODE)
    public void memberQueryBarcode(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // A null payload or an empty barcode is echoed back straight away.
        ActionGetMemberByBarcode action = JSON.parseObject(data.getData(), ActionGetMemberByBarcode.class);
        if (action == null || action.getBarcode().isEmpty()) {
            socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionGetMemberByBarcode.class).setData(action));
        } else {
            // The cloud client comes from the main activity here; when it is null nothing is sent
            // and no reply is written.
            BrilezoClientController client = application.getMainActivity().getOnlineClient();
            if(client != null) {
                client.getWorker().writeJsonData(new BrilezoSocketData<ActionGetMemberByBarcode>()
                        .setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_BY_BARCODE)
                        .setData(action));
            }
        }
    }

    /**
     *	会员充值
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_MEMBER_RECHARGE_TIMELY)
    public void memberRecharge(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // With a network the connection's account is stamped and the recharge forwarded; otherwise
        // the request itself goes back with error code 1.
        ActionMemberRecharge action = JSON.parseObject(data.getData(), ActionMemberRecharge.class);
        if (CommonUtils.isNetworkAvailable(application)) {
            action.setUserAccount(socket.getUniqueKey());
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            client.getWorker().writeJsonData(new BrilezoSocketData<ActionMemberRecharge>()
                        .setAction(SocketAction4Internet.MEMBER_RECHARGE_TIMELY)
                        .setData(action));
        } else {
            action.setErrCode(1);
            action.setErrMsg("网络不稳定，请稍后再试试");
            socket.writeJsonData(BrilezoSocketData
                    .getNewInstance(data, new BrilezoSocketData().setData(action)));
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MULTI_OFF_DUTY)
    public void multiOffDuty(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Prints the work record, stores it and adds each of its details, then refreshes the
        // hand-over fragment with code 1.
        ActionOnOrOffDuty action = JSON.parseObject(data.getData(), ActionOnOrOffDuty.class);
        WorkRecordData recordData = action.getWorkRecordData();
        if (recordData != null) {
            action.setSuccess(true);
            application.getPrintController().printWorkRecord(recordData, "");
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_MULTI_ON_DUTY)
    public void multiOnDuty(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // A user with no record in the current duty, or whose last one has handover status 2, gets
        // the sent record stored under the current duty; otherwise the existing record is
        // returned. Success is true in all three cases.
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
        // The current fragment is refreshed before the reply, even when the payload was empty.
        application.refreshCurrentFragment();
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(action)));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_NOT_DEAL)
    public void notDeal(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Echoes the payload back, replacing a null parse with a failure object.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPEN_CASH_BOX)
    public void openCashbox(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Opens the cashbox through the print controller; no reply is written.
        application.getPrintController().openCashBox();
    }

    /**
     *	开台操作
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPEN_TABLE)
    public void handleTableAction(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Opens the table for the connection's account and, on success, adds any auto-loaded
        // products to the order in the same step.
        String account = socket.getUniqueKey();
        StaffAccountData userData = application.getStaffAccountDao().findDataByAccount(account);
        ActionOpenTable action = JSON.parseObject(data.getData(), ActionOpenTable.class);
        SubbranchTableData tableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
        // The controller is passed the people count, 1, the print flag and the staff; its result
        // decides the opened flag and message.
        CallBackResult callBackResult = application.getOrderController().handleTableAction(tableData,
                action.getTableData().getPeopleCount(),
                1,
                action.isPrint(), userData, "");
        if (callBackResult.isSuccess()) {//成功的话 同时添加菜品

            // The request's own list is extended with the auto-loaded products.
            ArrayList<OrderDetailData> addList = action.getDetailDataArrayList(); //添加的菜品

            List<ProductData> autoOrderProductDatas = application.getAutoloadProducts();
            if (autoOrderProductDatas != null && autoOrderProductDatas.size() > 0) {
                for (ProductData productData : autoOrderProductDatas) {
                    // An auto-load value of -1 orders one per person, so a table of 4 gets 4; any
                    // other value is the quantity itself, for example 2.
                    if (productData.getIsAutoloading() == -1) {//按开台人数自动点入
                        addList.add(application.getOrderController().createOrderDetail(productData, null, action.getTableData().getPeopleCount(),"0.00") );
                    } else {//这里是按照自己设好的数量来点入
                        addList.add(application.getOrderController().createOrderDetail(productData, null, productData.getIsAutoloading(),"0.00") );
                    }

                }
            }

            if (addList.size() > 0) { //登台同时添加了菜
                // New lines are appended to the live order's list, then submitted with only the
                // new lines as the addition.
                OrderInfoData originOrderInfo = tableData.getOrderInfoData();
                List<OrderDetailData> originList = originOrderInfo.getOrderDetailDatas();
                originList.addAll(addList);
                ArrayList<OrderInfoData> orderInfoDataList = new ArrayList<>();
                orderInfoDataList.add(originOrderInfo);
                application.getOrderController().submitOrders(true,orderInfoDataList,addList,true,true);
            }

            application.refreshCurrentFragment();
        }
        // The reply carries the live table, with the order as it stands after opening.
        action.setOpened(callBackResult.isSuccess()).setMessage(callBackResult.getMessage());
        action.setTableData(tableData);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOpenTable.class).setData(action));
    }


    /**
     *	操作优惠券
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_COUPON)
    public void operateCoupon(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Coupon and discount changes share handleCouponOrDiscount.
        handleCouponOrDiscount(socket, data);
    }


    /**
     *	操作优惠
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_DISCOUNT)
    public void operateDiscount(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Same handler as operateCoupon.
        handleCouponOrDiscount(socket, data);
    }

    /**
     *	操作赠送
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_GIVE)
    public void operateGive(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        // Gifts part of one line, chosen by the id of the first line sent, with the give count and
        // reason from that line. The controller's giftOrderDetail changes the original line and
        // returns a new gift line, which is stored and added to the order. The search stops at the
        // first order where the gift succeeds.
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        ArrayList<OrderInfoData> originOrderInfoList = action.getOrderInfoDataList();
        ArrayList<OrderDetailData> orderDetailList = action.getOrderDetailDataList();
        ArrayList<OrderInfoData> orderInfoList = new ArrayList<>();
        if (orderDetailList != null && orderDetailList.size() > 0) {
            OrderDetailData param = orderDetailList.get(0);
            // Online method 2 reloads each named order's lines from the database; any other value
            // works on the live table's orders, including a combined group.
            if (MainApplication.getSubbranchSetting().getOnlineMethod() == 2) {
                if (originOrderInfoList != null && originOrderInfoList.size() > 0) { //根据传过来的订单id
                    for (OrderInfoData orderInfoData : originOrderInfoList) {
                        OrderDetailData resultItem = null;
                        ArrayList<OrderDetailData> originDetailList = application.getOrderDetailDao()
                                .getRealOrderDetailByOrderId(orderInfoData.get_id());
                        boolean handerSuccess = false;
                        for (OrderDetailData originItem : originDetailList) {
                            if (originItem.get_id() == param.get_id()) {
                                // A give count of 0 or less skips the line, so nothing is gifted.
                                if(param.getGiveCount() > 0) {//原先的订单详情对应传来的订单详情
                                    //-- 调整操作之前订单的商品数量
                                    int giveCount = param.getGiveCount();
                                    //赠送的赠送原因
                                    long giftReasonId = param.getGiftReasonId();
                                    String giftReasonText = param.getGiftReasonText();
                                    resultItem = application.getOrderController().giftOrderDetail(originItem,giveCount,
                                            giftReasonId,giftReasonText);
                                    application.getOrderDetailDao().update(originItem);
                                    // The reloaded list is attached before the gift line is
                                    // appended, and since it is the same list object, the appended
                                    // line shows on the order too.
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

                        // Recalculation runs for each order visited up to the match, including
                        // orders where nothing changed.
                        application.getOrderController().recalculateAmounts(orderInfoData); //实时更新购物车界面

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
                        // A combined table is resolved to its parent, and every order in the group
                        // is searched.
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
                                        resultItem = application.getOrderController().giftOrderDetail(originItem,giveCount,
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

                            // In this branch recalculation runs only for the order where the gift
                            // succeeded.
                            if (handerSuccess) {
                                //改变总价
                                application.getOrderController().recalculateAmounts(orderInfoData); //实时更新购物车界面
                                break;
                            }
                        }
                    }
                }
            }
            // The reply lists only the orders that changed and clears the line list.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_HAND_MARKING)
    public void operateHandMarking(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        // The payload table is resolved through the live map, and the controller applies the
        // action code with the connection's account.
        SubbranchTableData originTableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
        // A request with no lines fails without calling the controller.
        if (action.getOrderDetailDataList().size() > 0) {
            application.getOrderController().applyOperateOrder(originTableData, action,
                    SocketAction4Android.ACTION_OPERATOR_HAND_MARKING, socket.getUniqueKey());
            action.setSuccess(true).setMessage("起菜操作成功！");
        } else {
            action.setSuccess(false).setMessage("起菜操作失败！");
        }
        // The reply carries the live table and clears both lists.
        action.setTableData(originTableData);
        action.setOrderInfoDataList(null);
        action.setOrderDetailDataList(null);
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOperateOrder.class).setData(action));
    }


    /**
     *	操作叫起
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_HAND_UP)
    public void operateHandUp(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        HashMap<Long, SubbranchTableData> tableDataList = application.getSubbranchTableMap();
        SubbranchTableData tableData = action.getTableData();
        List<OrderInfoData> orderInfoDatas = new ArrayList<>();
        // With a table, the orders come from that table's own combine list; without one, from the
        // live tables named by each order's table id.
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
                            // Each stored line matched by id takes the status sent and is
                            // persisted.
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
                application.getOrderController().recalculateAmounts(orderInfoData);//立即更新界面
            }

            // The lines sent by the client, not the stored ones, are passed to the call-up print.
            application.getPrintController().callUp(orderDetailDatas);//自动打印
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_PRINT_ORDER)
    public void operatePrintOrder(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionOperateOrder action = JSON.parseObject(data.getData(), ActionOperateOrder.class);
        SubbranchTableData tableData = action.getTableData();
        if (tableData != null) {
            // The live table's order is appended to the request's list, and every order in it is
            // printed.
            SubbranchTableData originTableData = application.getSubbranchTableMap().get(action.getTableData().get_id());
            action.getOrderInfoDataList().add(originTableData.getOrderInfoData());
            application.getPrintController().printTotalOrderWithoutCache(action.getOrderInfoDataList());
            action.setTableData(tableData);
            action.setMessage("打印成功");
            action.setSuccess(true);
        } else {
            if (action.getOrderInfoDataList().size() > 0) {
                // Without a table, only the first order gets its stored lines reloaded, but the
                // whole list is printed.
                OrderInfoData orderInfoData = action.getOrderInfoDataList().get(0);
                orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                application.getPrintController().printTotalOrderWithoutCache(action.getOrderInfoDataList());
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_REMIND)
    public void operateRemind(BrilezoServerWorker socket, BrilezoSocketData<String> data) {
        ActionRemind action = JSON.parseObject(data.getData(), ActionRemind.class);
        // Multi-shift mode uses the print overload with an extra empty argument.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
            application.getPrintController().printNotify(action.getNotifyDataArrayList(),
                    action.getOrderInfoData(), "");
        } else {
            application.getPrintController().printNotify(action.getNotifyDataArrayList(),
                    action.getOrderInfoData());
        }

        // Success depends only on the notify list being non-empty, checked after printing has
        // already run.
        if (action.getNotifyDataArrayList().size() > 0) {
            action.setSuccess(true);
            action.setMessage("知会成功");
        } else {
            action.setSuccess(false);
            action.setMessage("知会失败");
        }
        socket.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionRemind.class).setData(action));
    }


    /**
     * 修改商品价格
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_PRODUCT_PRICE)
    public void operatorProductPrice(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Online method 1 changes prices on the live table; any other value works on a fast order.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ActionOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(), ActionOperateOrder.class);
            HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();

            SubbranchTableData tempSubbranchTableData = map.get(actionOrderDetailManage.getTableData().get_id());

            if (actionOrderDetailManage.getOrderDetailDataList().size() > 0) {

                // The table path passes the connection account's real name to the controller.
                StaffAccountData currentUser = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());

                application.getOrderController().applyOperateOrder(tempSubbranchTableData,
                        actionOrderDetailManage,
                        SocketAction4Android.ACTION_OPERATOR_PRODUCT_PRICE,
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

            // A fast order can be changed only when it has no trade or its trade has status 4, the
            // same status submitFastOrder accepts for adding dishes.
            if (orderInfoData.getTradeId() == 0 || (application.getOrderTradeDao().findDataById(orderInfoData.getTradeId())).getTradeStatus() == 4) {
                if (actionOrderDetailManage.getOrderDetailDataList().size() > 0) {
                    StaffAccountData currentUser = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());
                    application.getOrderController().applyFastOperateOrder(actionOrderDetailManage.getOrderInfoData(), actionOrderDetailManage,
                            SocketAction4Android.ACTION_OPERATOR_PRODUCT_PRICE,
                            currentUser == null ? "" : currentUser.getRealName());
                    actionOrderDetailManage.setSuccess(true);
                } else {
                    actionOrderDetailManage.setSuccess(false);
                }
            } else {
                actionOrderDetailManage.setSuccess(false);
            }

            actionOrderDetailManage.setOrderDetailDataList(null);
            // The reply carries the order as loaded before the change and clears the line list.
            actionOrderDetailManage.setOrderInfoData(orderInfoData);

            //刷新
            application.refreshCurrentFragment();

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData<ActionFastOperateOrder>().setData(actionOrderDetailManage)));
        }


    }


    /**
     * 修改称重商品重量
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_OPERATOR_WEIGHT)
    public void operatorWeight(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        // Online method 1 updates weighed lines on the live table or the stored orders; other
        // values update one line of a fast order.
        if (MainApplication.getSubbranchSetting().getOnlineMethod() == 1) {
            ActionOperateOrder actionOrderDetailManage = JSON.parseObject(data.getData(), ActionOperateOrder.class);

            HashMap<Long, SubbranchTableData> map = application.getSubbranchTableMap();
            FrameTableData frameTableData = actionOrderDetailManage.getTableData();

            ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();

            if (frameTableData != null) {
                SubbranchTableData tempSubbranchTableData = map.get(frameTableData.get_id());
                if (tempSubbranchTableData != null) {
                    // A combined table is resolved to its parent, and all orders of the group are
                    // updated.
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

                                // Weight, unit, time price, base price and pick flag come from the
                                // client; true price and true amount are then derived from the
                                // line's price with privilege.
                                orderDetailData.setWeight(tempD.getWeight());
                                orderDetailData.setWeightUnit(tempD.getWeightUnit());
                                orderDetailData.setTimePrice(tempD.getTimePrice());
                                orderDetailData.setBasePrice(tempD.getBasePrice());
                                orderDetailData.setIsPickProduct(tempD.getIsPickProduct());
                                // True amount is that price times the count, for example 12.5
                                // times 2 gives 25, both formatted with bigDecimal2String_2.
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
                    // Every order is added for recalculation, whether or not one of its lines
                    // matched.
                    success_orderInfoDatas.add(orderInfoData);
                }

                for (OrderInfoData orderInfoData : success_orderInfoDatas) {
                    application.getOrderController().recalculateAmounts(orderInfoData);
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
            // The fast path updates only the first line sent, finding its order by that line's
            // order id.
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
                    application.getOrderController().recalculateAmounts(orderInfoData);
                    actionFastOperateOrder.setSuccess(true).setMessage("修改称重商品成功！");
                }
            }

            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionFastOperateOrder.class).setData(actionFastOperateOrder));
        }


    }


    /**
     * 退菜
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_EAT_OPERATOR_RETURN)
    public void operateReturn(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        // Returned dishes for eat-in orders: the orders come from the named table's combine list
        // or from the live tables of the listed orders.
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
                        // Only lines with a positive cancel count are applied; the new count is
                        // the stored count minus the cancel count, for example 5 minus 2 gives 3.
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

            // The controller cancels the products on all collected orders with the connection
            // account's real name.
            application.getOrderController().cancelOrderProducts(success_orderInfoDatas, true,
                    currentUser == null ? "" : currentUser.getRealName());

            actionOrderDetailManage.setSuccess(true).setMessage("退菜操作成功！");

            // The reply carries the orders and replaces the line list with every line of those
            // orders.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_PRINT_PRE_CHECKOUT)
    public void printPreCheckout(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        // Prints the pre-checkout slip from the amounts sent; a null payload or order list gets no
        // reply at all.
        ActionPreCheckout actionPreCheckout = JSON.parseObject(data.getData(), ActionPreCheckout.class);
        if (actionPreCheckout != null && actionPreCheckout.getOrderInfoDatas() != null) {
            // All twelve amounts are converted with getBigDecimal before being passed to the
            // controller.
            application.getOrderController().printPreCheckoutOrder(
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

            // The reply goes out before the fragments are refreshed.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_PRINT_PRODUCT_LABEL)
    public void printProductLabel(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Prints labels with the given production date, shelf life and count; a null product list
        // fails.
        ActionManageProduct actionManageProduct = JSON.parseObject(data.getData(), ActionManageProduct.class);
        if (actionManageProduct.getProductDataArrayList() != null) {
            application.getPrintController().printProductLabel(actionManageProduct.getProductDataArrayList(),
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_PRINT_QUEUE)
    public void printQueue(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        ActionStartQueue actionStartTemp = JSON.parseObject(data.getData(), ActionStartQueue.class);
        // The wait count comes from the create time and code prefix of the queue order sent.
        int waitCount = application.getQueueOrderDao().findWaitCount(actionStartTemp.getQueueOrderData().getCreateTime(),
                actionStartTemp.getQueueOrderData().getCodePrefix());

        actionStartTemp.setWaitCount(waitCount);

        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionStartQueue.class).setData(actionStartTemp));
    }


    /**
     * 卡券查询
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_GET_CARD_INFO)
    public void queryCardInfo(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Forwards a card query to the cloud when a network is available; otherwise an error
        // detail with code 1 is returned.
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionGetCoupons queryCardInfo = JSON.parseObject(data.getData(), ActionGetCoupons.class);
            if (queryCardInfo != null) {

                HashMap<String, String> param = new HashMap<>();
                // A code of digits only goes as couponNum and anything else as couponQrcode;
                // "[0-9]*" also matches an empty code, which then goes as couponNum.
                if (queryCardInfo.getCouponQrcode().matches("[0-9]*")) {
                    param.put("couponNum", queryCardInfo.getCouponQrcode());
                } else {
                    param.put("couponQrcode", queryCardInfo.getCouponQrcode());
                }
                param.put("username", queryCardInfo.getUsername());

                BrilezoSocketMain.getInstance().getClient("client")
                        .getWorker().writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_CARD_INFO).setData(param));
            }
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(SocketAction4Android.CLIENT_GET_CARD_INFO).setData(
                    detailData));
        }
    }


    /**
     * 查询会员消费记录
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_QUERY_MEMBER_COMSUE_TIMELY)
    public void queryMemberConsumption(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Forwards the consumption query to the cloud; without a network an error detail is
        // returned.
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionGetMemberConsumeDetail actionGetMemberConsumeDetail = JSON.parseObject(data.getData(), ActionGetMemberConsumeDetail.class);


            BrilezoSocketMain.getInstance().getClient("client")
                    .getWorker().writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_GET_MEMBER_CONSUME_DETAIL).setData(actionGetMemberConsumeDetail));
        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(SocketAction4Android.CLIENT_QUERY_MEMBER_COMSUE_TIMELY).setData(detailData));
        }
    }


    /**
     * 精确查询会员
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_QUERY_MEMBER_EXACTLY)
    public void queryMemberExactly(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Presence of the main activity's online client decides here, not the network check.
        BrilezoClientController client = application.getMainActivity().getOnlineClient();
        if (client != null) {
            ActionQueryMemberExactly actionQueryMember = JSON.parseObject(data.getData(), ActionQueryMemberExactly.class);
            actionQueryMember.setUsername(worker.getUniqueKey());

            client.getWorker().writeJsonData(
                    new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY).setData(actionQueryMember));

        } else {
            SocketDetailData detailData = new SocketDetailData();
            detailData.setErrCode(1);
            detailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(SocketAction4Android.CLIENT_QUERY_MEMBER_EXACTLY).setData(detailData));
        }
    }


    /**
     * 搜索会员
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_MEMBER_DATA)
    public void queryMember(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // With a running cloud client, the search is wrapped in a timely query with a new page
        // object and the connection's account, then sent with writeJsonDataSafe; otherwise the
        // search is echoed back.
        ActionMemberSearch actionMemberSearch = JSON.parseObject(data.getData(), ActionMemberSearch.class);

        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            ActionQueryMemberTimely actionQueryMemberTimely = new ActionQueryMemberTimely();
            actionQueryMemberTimely.setSearch(actionMemberSearch);
            actionQueryMemberTimely.setPage(new ActionPage());
            actionQueryMemberTimely.setUsername(worker.getUniqueKey());

            client.getWorker().writeJsonDataSafe(
                    new BrilezoSocketData<>().setData(actionQueryMemberTimely).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY));
        } else {
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionMemberSearch.class).setData(actionMemberSearch));
        }

    }


    /**
     * 查询会员及地址信息
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_MEMBER_AND_ADDRESS_DATA)
    public void queryMemberAndAddressData(BrilezoServerWorker worker, BrilezoSocketData<String> data) {


        // Replies with new, empty member and address objects on the echoed payload.
        ActionQueryMemberAndAddress actionQueryMemberAndAddress = JSON.parseObject(data.getData(), ActionQueryMemberAndAddress.class);

        actionQueryMemberAndAddress.setMemberInfodata(new MemberInfoData());
        actionQueryMemberAndAddress.setMemberAddressData(new MemberAddressData());


        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionQueryMemberAndAddress.class).setData(actionQueryMemberAndAddress));


    }


    /**
     * 查询订单
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_ORDER)
    public void queryOrder(BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        // Runs the advanced order query and fills the real income for orders with a trade; a null
        // payload gets no reply.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_ORDER_TRADE)
    public void queryOrderTrade(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Runs the advanced trade query; a null payload gets no reply.
        ActionQueryOrderTrade actionQueryOrderTrade = JSON.parseObject(data.getData(), ActionQueryOrderTrade.class);
        if (actionQueryOrderTrade != null) {
            ArrayList<OrderTradeData> orderTradeDatas = application.getOrderTradeDao().advancedQueryOrderList(actionQueryOrderTrade);
            actionQueryOrderTrade.setSuccess(true);
            actionQueryOrderTrade.setOrderTradeDatas(orderTradeDatas);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionQueryOrderTrade.class).setData(actionQueryOrderTrade));
        }
    }


    /**
     * 接收Android客户端给安卓原生软件包的信息，转发给安卓原生软件包即可
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_PAY_RECORDS)
    public void queryPayRecords(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        /**
         * 重新取回自己做客户端
         */
        BrilezoClientController __clientController = BrilezoSocketMain.getInstance().getClient("client");
        // Without a running cloud client an error with code "1" is sent and the handler returns;
        // otherwise the raw JSON object is forwarded.
        if (__clientController == null || __clientController.getWorker() == null || (!__clientController.getWorker().isRunning())) {
            BaseActionData baseActionData = new BaseActionData();
            baseActionData.setErrCode("1");
            baseActionData.setErrMsg("网络异常！");
            __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_QUERY_PAY_RECORDS).setData(baseActionData));
            return;
        }
        __clientController.
                getWorker().
                writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_QUERY_PAY_RECORD).setData(JSON.parseObject(__socketData.getData())));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_TABLE_STATUS)
    public void queryTableStatus(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // Builds a status per table on the floor: 2 when the table has an order waiting since the
        // shift record was created, otherwise 1.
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
                    // The shift start is taken from the multi-shift or single-shift record, chosen
                    // by the shop config, for every table.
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
            // A null parse is still answered, with null data.
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionQueryTableStatus.class).setData(actionQueryTableStatus));
        }
    }


    /**
     * 查询交易流水
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUERY_TRADE_DETAIL)
    public void queryTradeDetail(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {

        // With both times empty, the range runs from the shift start to now; otherwise both given
        // times are passed as they are, even if only one is empty.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_QUEUE)
    public void queue(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // The queue order is reloaded by id, and the action code picks the step.
        ActionQueue actionQueue = JSON.parseObject(__socketData.getData(), ActionQueue.class);
        QueueOrderData queueOrderData = actionQueue.getQueueOrderData();
        QueueOrderData orderData = application.getQueueOrderDao().findDataById(queueOrderData.get_id());
        switch (actionQueue.getAction()) {
            case 1:
                // Code 1 speaks prefix and code joined, for example prefix "A" and code 12 give
                // "A12".
                application.getOrderController().playSoundByText(String.format("%s%s", orderData.getCodePrefix(), orderData.getCode()));
                actionQueue.setMessage("叫号成功").setSuccess(true);
                break;
            // Code 2 sets status 2 and the update time; code 3 sets status 4; any other code
            // fails.
            case 2:
                orderData.setStatus(2);
                orderData.setUpdateTime();
                application.getQueueOrderDao().update(orderData);
                application.refreshCurrentFragment();
                actionQueue.setMessage("就餐成功").setSuccess(true);
                break;
            case 3:
                orderData.setStatus(4);
                application.getQueueOrderDao().update(orderData);
                application.refreshCurrentFragment();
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_RE_CHECKOUT)
    public void reCheckout(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionReCheckout actionReCheckout = JSON.parseObject(__socketData.getData(), ActionReCheckout.class);
        boolean isRefund = false;
        // Only orders with a trade are re-checked-out, and the controller result decides the reply
        // and the refreshes.
        OrderInfoData orderInfo = application.getOrderInfoDao().findDataById(actionReCheckout.getOrderId());
        if (orderInfo != null && orderInfo.getTradeId() != 0) {
            OrderTradeData orderData = application.getOrderTradeDao().findDataById(orderInfo.getTradeId());
            isRefund = application.getOrderController().recheckoutOrder(orderInfo, orderData);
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_RECHECK)
    public void recheck(final BrilezoServerWorker __controller, final BrilezoSocketData<String> __socketData) {
        // Returns the trade and its details for the given trade id, always with success true.
        ActionReCheck actionReCheck = JSON.parseObject(__socketData.getData(), ActionReCheck.class);
        actionReCheck.setOrderTradeData(application.getOrderTradeDao().findDataById(actionReCheck.getTradeId()));
        actionReCheck.setOrderTradeDetailDataArrayList(application.getOrderTradeDetailDao().findDataByTradeId(actionReCheck.getTradeId()));
        actionReCheck.setSuccess(true);
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionReCheck.class).setData(actionReCheck));
    }


    /**
     * 来自安卓原生软件包的确认结账命令，该软件包要告知我们确认结账是成功还是失败
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_RECORD_PAY_SUCCEED)
    public void recordPaySucceed(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // Confirms a payment: the trade id string is parsed, and a failure leaves 0.
        JSONObject jsonObject = JSON.parseObject(__socketData.getData());
        String tradeId = jsonObject.get("tradeId").toString();
        String username = jsonObject.get("username").toString();
        long tradeIdLong = 0;
        try {
            tradeIdLong = Long.parseLong(tradeId);
        } catch (Exception e) {

        }
        // The in-memory paying-trade map is checked first, then the stored checkout data by trade
        // id string.
        VoidCheckoutData checkoutData = application.getPayingTradeMap().get(tradeIdLong);
        if (checkoutData != null) {
            BigDecimal payAmount = checkoutData.getAllPayAmount();
            BigDecimal shouldAmount = checkoutData.getShouldAmount();

            checkoutData.setWxControlUserName(username);
            // Equal pay and should amounts complete the payment, and anything else settles, for
            // example should 100 and paid 100.00 completes while paid 60 settles.
            if (payAmount.compareTo(shouldAmount) == 0) {
                application.getOrderController().completePayment(checkoutData, new WxPayResultData());
            } else {
                application.getOrderController().settleCheckout(checkoutData, new WxPayResultData());
            }
        } else {
            VoidCheckoutData storedCheckoutData = application.getVoidCheckoutDao().findDataByTradeId(tradeId);
            if (storedCheckoutData != null) {
                storedCheckoutData.setWxControlUserName(username);
                if (storedCheckoutData.getAllPayAmount().compareTo(storedCheckoutData.getShouldAmount()) == 0) {
                    application.getOrderController().completePayment(storedCheckoutData, new WxPayResultData());
                } else {
                    application.getOrderController().settleCheckout(storedCheckoutData, new WxPayResultData());
                }
            } else {
                // Only a missing checkout gets a reply here, sent as error "1".
                BaseActionData baseActionData = new BaseActionData();
                baseActionData.setErrCode("1");
                baseActionData.setErrMsg("结账数据已经丢失！");
                __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_RECORD_PAY_SUCCEED).setData(baseActionData));
            }
        }
    }


    /**
     * 安卓原生端的相关软件包发来的支付记录刷新服务
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_REFRESH_PAY_RECORD)
    public void refreshPayRecord(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        /**
         * 重新取回自己做客户端
         */
        BrilezoClientController __clientController = BrilezoSocketMain.getInstance().getClient("client");
        // Same forwarding pattern as queryPayRecords, using the order-result action.
        if (__clientController == null || __clientController.getWorker() == null || (!__clientController.getWorker().isRunning())) {
            BaseActionData baseActionData = new BaseActionData();
            baseActionData.setErrCode("1");
            baseActionData.setErrMsg("网络异常！");
            __controller.writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Android.ACTION_REFRESH_PAY_RECORD).setData(baseActionData));
            return;
        }
        __clientController.
                getWorker().
                writeJsonDataSafe(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_QUERY_ORDER_RESULT).setData(JSON.parseObject(__socketData.getData())));
    }


    /**
     * 安卓原生端软件申请拥有者身份
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_SET_KITCHEN_PRESENTER)
    public void setKitchenPresenter(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // Saves the presenter, then broadcasts the application's stored presenter data to every
        // running client.
        application.saveKitchenPresenter(JSON.parseObject(__socketData.getData(), StaffAccountData.class));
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
                                .setAction(SocketAction4Android.ACTION_CHANGE_KITCHEN_PRESENTER)
                                .setData(application.getKitchenPresenterData()));
                    }
                }
            }
        }
    }


    /**
     * 转台操作
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_SHIFT_PRODUCT)
    public void shiftProduct(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // Moves dishes from the current table's orders, or a combined group's, to the target
        // table.
        ActionShiftProduct actionShiftProduct = JSON.parseObject(__socketData.getData(), ActionShiftProduct.class);
        ArrayList<OrderDetailData> clientsendOrderDetailDatas = actionShiftProduct.getOrderDetailDataArrayList();
        ArrayList<OrderInfoData> transferOrderInfoDatas = new ArrayList<>();
        SubbranchTableData curRefTableData = null;
        SubbranchTableData targetTableData = null;
        curRefTableData = application.getSubbranchTableMap().get(actionShiftProduct.getCurTable().get_id());
        targetTableData = application.getSubbranchTableMap().get(actionShiftProduct.getTargetTable().get_id());
        if (curRefTableData != null) {
            if (curRefTableData.getCombineTableDataList().size() > 1 || curRefTableData.getCombineId() != 0) {
                // A combined table uses its root's group, and orders missing on any group member
                // are skipped.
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
                for (OrderDetailData orderDetail : orderDetails) {
                    for (OrderDetailData sentDetail : clientsendOrderDetailDatas) {
                        // Only lines with a positive turn count take the count sent.
                        if (sentDetail.getTurnCount() > 0 && orderDetail.get_id() == sentDetail.get_id()) {
                            orderDetail.setTurnCount(sentDetail.getTurnCount());
                        }
                    }
                }
            }
            StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(__controller.getUniqueKey());
            // The controller returns an empty message on success, and any other text is sent back
            // as the failure reason.
            String message = application.getOrderController().transferTableOrder(application, curRefTableData, targetTableData,
                    transferOrderInfoDatas, staffAccountData);
            actionShiftProduct.setOrderInfoDataArrayList(transferOrderInfoDatas);
            // The reply carries the moved orders and clears the line list.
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_SHOPPING_CART_OPERATE)
    public void shoppingCartOpreate(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionShoppingCart actionShoppingCart = JSON.parseObject(__socketData.getData(), ActionShoppingCart.class);

        ShoppingCartData shoppingCartData = actionShoppingCart.getShoppingCartData();
        long selectTableId = actionShoppingCart.getSelectTableId();
        // The cart is turned into a temporary table before the switch, whichever action code is
        // sent.
        SubbranchTableData subbranchTableData = application.getOrderController().createTableFromCart(shoppingCartData);
        switch (actionShoppingCart.getActionCode()) {
            case 0:
                OrderInfoData orderInfoData = subbranchTableData.getOrderInfoData();
                // Code 0 prints the cart's order and fails when it has no lines.
                if (orderInfoData.getOrderDetailDatas().size() <= 0) {
                    actionShoppingCart.setSucceed(false);
                    actionShoppingCart.setMessage("打印失败");
                } else {
                    ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                    orderInfoDatas.add(orderInfoData);
                    application.getPrintController().printTotalOrderWithoutCache(orderInfoDatas);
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
                    application.getOrderController().confirmCartOrder(shoppingCartData, 1, tableData, thinShoppingOrderInfo);
                    actionShoppingCart.setSucceed(true);
                    actionShoppingCart.setMessage("确认接单成功");
                }
                application.getMainActivity().refresh(EatFragmentV3.class.getName(),
                        0);
                application.getMainActivity().refresh(MainFragmentV3.class.getName(),
                        33);
                break;
            case 2:
                // 拒绝
                if (shoppingCartData != null) {
                    // Code 2 rejects using the temporary table's cart; any code other than 0, 1 or
                    // 2 leaves the reply unchanged.
                    application.getOrderController().confirmCartOrder(subbranchTableData.getShoppingCartData(),
                            2, null, null);
                    actionShoppingCart.setSucceed(true);
                    actionShoppingCart.setMessage("拒绝接单成功");
                } else {
                    actionShoppingCart.setSucceed(false);
                    actionShoppingCart.setMessage("拒绝接单失败");
                }
                application.getMainActivity().refresh(EatFragmentV3.class.getName(),
                        0);
                application.getMainActivity().refresh(MainFragmentV3.class.getName(),
                        33);
        }
        __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionShoppingCart.class).
                setData(actionShoppingCart));
    }


    /**
     * pos机开启排队功能
     */
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_START_QUEUE)
    public void startQueue(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        ActionStartQueue actionStartQueue = JSON.parseObject(__socketData.getData(), ActionStartQueue.class);
        // Takes a queue number with the table type, phone, count and print flag, passing 2 as the
        // last argument; null means failure.
        QueueOrderData queueOrder = application.getOrderController().takeQueueNumber(actionStartQueue.getCurTableType(),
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_FAST_ORDER_DISH)
    public void submitFastOrder(BrilezoServerWorker __controller, BrilezoSocketData<String> __socketData) {
        // Type 1 dedup is shared with submitOrder, so a uuid used by either handler is replayed by
        // both.
        PreventRepeatAction preventRepeatAction = isRepeatAction(__socketData, 1);
        if (preventRepeatAction == null) {
            ActionOrderDish actionOrderDish = JSON.parseObject(__socketData.getData(), ActionOrderDish.class);
            actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());
            OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
            // An existing order with a trade may get more dishes only when the trade status is 4;
            // otherwise the reply fails and the handler returns without storing a dedup record.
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
                    // With no order, a new eat-in order is created with order-from 3 and device
                    // type 2.
                    orderInfoData = application.getOrderController().createEatInOrder();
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
                // The zero amount, coupon and discount are reset to "0", "0" and "100", the same
                // as in submitOrder.
                PaidInfoData paidInfoData = orderInfoData.getPaidInfo();
                if (paidInfoData != null) {
                    paidInfoData.setZeroAmount("0");
                    paidInfoData.setCouponPrivilege("0");
                    paidInfoData.setDiscount("100");
                }
                // The lines are attached with the connection's staff and printed when the
                // total-order flag is set.
                application.getOrderController().attachStaffAndPrint(orderInfoData, true, actionOrderDish.getOrderDetailDataList(),
                        application.getStaffAccountDao().findDataByAccount(__controller.getUniqueKey()),
                        actionOrderDish.isPrintTotalOrder());
                /**
                 * 必须将获得的真实orderDetail返回移动端
                 */
                actionOrderDish.setOrderDetailDataList(application.getOrderDetailDao().
                        getRealOrderDetailByOrderId(orderInfoData.get_id()));
                // The reply wraps the order in a new table object with its people count and clears
                // the order field.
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
            // The reply is stored under the uuid after it has been written.
            addPreventRepeatAction(__socketData, 1, JSON.toJSONString(actionOrderDish));
        } else {
            ActionOrderDish dupOrderDish = JSON.parseObject(preventRepeatAction.getJson(), ActionOrderDish.class);
            __controller.writeJsonData(BrilezoSocketData.getNewInstance(__socketData, ActionOrderDish.class).
                    setData(dupOrderDish));
        }
    }


    /**
     * 堂食点餐 action=2102
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_ORDER_DISH, level = 1)
    public void submitOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {

        //1.预防重复提交
        PreventRepeatAction preventRepeatAction = isRepeatAction(data, 1);
        // A first-time request runs below; a repeat gets the stored reply.
        if (preventRepeatAction == null) {

            ActionOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionOrderDish.class);

            //有桌数据
            if (actionOrderDish.getTableData() != null) {
                //获得桌数据
                SubbranchTableData subbranchTableData = application.getSubbranchTableMap().get(actionOrderDish.getTableData().get_id());
                // An unknown table id fails without a submit.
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
                    // The controller's boolean decides success; false gets the
                    // table-already-cleared message.
                    if (application.getOrderController().submitOrders(true, orderInfoDatas, actionOrderDish.getOrderDetailDataList(), true, actionOrderDish.isPrintTotalOrder())) {
                        actionOrderDish.setOrdered(true).setMessage("点餐成功！");
                        //获取下单的详情
                        actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());

                        //把新下单的菜品加入订单
                        for (OrderInfoData orderInfoData1 : orderInfoDatas) {
                            // On success the new lines are also added to the live order's list.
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
                    actionOrderDish.setOrderDetailDataList(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));

                } else {
                    actionOrderDish.setOrdered(false).setMessage("点餐失败，当前餐台不存在！");
                }
            }
            //没有桌数据，按订单列表点餐
            else {
                HashMap<Long, SubbranchTableData> subbranchTableDataHashMap = application.getSubbranchTableMap();
                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<OrderInfoData>();
                // Without a table, each listed order is resolved to its live table's order, and
                // orders missing there are skipped.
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
                if (application.getOrderController()
                                .submitOrders(true, orderInfoDatas, actionOrderDish.getOrderDetailDataList(), true, actionOrderDish.isPrintTotalOrder())) {
                    actionOrderDish.setOrdered(true).setMessage("点餐成功！");
                    //获取下单的详情
                    actionOrderDish.setNewOrderDetailDataList(actionOrderDish.getOrderDetailDataList());

                    //刷新订餐界面
                    StringBuilder changeOrderInfoDataIdList = new StringBuilder();
                    for (OrderInfoData orderInfoData : orderInfoDatas) {
                        changeOrderInfoDataIdList.append(orderInfoData.get_id()).append(",");
                        // On success each order's lines are reloaded from the database.
                        orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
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

            // The stored reply is the final one, so a replay returns the same lines and message.
            addPreventRepeatAction(data, 1, JSON.toJSONString(actionOrderDish));


        } else {
            ActionOrderDish actionOrderDish = JSON.parseObject(preventRepeatAction.getJson(), ActionOrderDish.class);
            worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderDish.class).setData(actionOrderDish));
        }
    }



    @BrilezoReadLogic(value = SocketAction4Android.ACTION_TAKEOUT_ORDER_DISH, level = 1)
    public void submitTakeoutOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Adds lines to a takeout order for the connection's staff; no lines fails.
        ActionTakeoutOrderDish actionOrderDish = JSON.parseObject(data.getData(), ActionTakeoutOrderDish.class);
        if (actionOrderDish.getOrderDetailDataList() != null && actionOrderDish.getOrderDetailDataList().size() > 0) {
            OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
            StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey());

            if (staffAccountData != null) {
                WorkRecordData workRecordData;
                //获取最后一个上班记录
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE) {
                    // Multi-shift mode uses the staff's last work record, otherwise the current
                    // one.
                    workRecordData = application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id());
                } else {
                    workRecordData = application.getCurrentWorkRecord();
                }

                application.getOrderController().addOrderDetails(orderInfoData, actionOrderDish.getOrderDetailDataList(), staffAccountData, workRecordData);
                application.getCurrentActivity().refresh(TakeOutFragmentV3.class.getName(), 0);
                actionOrderDish.setOrdered(true).setMessage(application.getString(R.string.text_order_success));
            } else {
                actionOrderDish.setOrdered(false).setMessage("数据异常，点餐失败！");
            }
        } else {
            actionOrderDish.setOrdered(false).setMessage("您没有点任何菜品！");
        }
        // The line list is cleared before replying.
        actionOrderDish.setOrderDetailDataList(null);
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionTakeoutOrderDish.class).setData(actionOrderDish));

    }


    /**
     * 餐台操作 action=2134
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_TABLE_OPERATION, level = 1)
    public void tableOperate(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Action 1 moves a table, 2 combines, 3 splits and 4 shares a table with a share count.
        ActionTableOperation actionTableOperation = JSON.parseObject(data.getData(), ActionTableOperation.class);
        boolean isSuccess = false;
        //未知的操作不设置结果
        String msg = null;
        ArrayList<OrderInfoData> refreshOrderInfoDatas = new ArrayList<>();
        switch (actionTableOperation.getAction()) {
            case 1://转台
                SubbranchTableData fromTableData = application.getSubbranchTableMap().get(actionTableOperation.getCurTable().get_id());
                // The transfer target is the first table in the request's list.
                SubbranchTableData toSubbranchTableData = application.getSubbranchTableMap().get(actionTableOperation.getSubbranchTableList().get(0).get_id());

                if (fromTableData != null && toSubbranchTableData != null) {
                    SubbranchTableData subbranchTableData = application.getOrderController().transferTable(fromTableData, toSubbranchTableData);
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
                    SubbranchTableData combineTableData = application.getSubbranchTableMap().get(frameTableData.get_id());
                    if (combineTableData != null) {
                        subbranchTableDatas.add(combineTableData);
                    }
                }
                if (application.getOrderController().combineTables(subbranchTableData, subbranchTableDatas)) {
                    isSuccess = true;
                    msg = "并台成功！";
                } else {
                    isSuccess = false;
                    // The combine failure message comes from a string resource.
                    msg = application.getString(R.string.poly_fail);
                }
                break;
            case 3://拆台
                ArrayList<SubbranchTableData> curSubbranchTableDatas = new ArrayList<SubbranchTableData>();
                for (SubbranchTableData sentTableData : actionTableOperation.getSubbranchTableList()) {
                    SubbranchTableData splitTableData = application.getSubbranchTableMap().get(sentTableData.get_id());
                    curSubbranchTableDatas.add(splitTableData);
                }
                if (application.getOrderController().splitTablesFromGroup(curSubbranchTableDatas)) {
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
                StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());
                if (application.getOrderController().addShareTable(stableData, finalShareCount, staffAccountData)) {
                    isSuccess = true;
                    msg = application.getString(R.string.text_hang_success);
                } else {
                    isSuccess = false;
                    msg = application.getString(R.string.text_hang_fail);
                }
                break;
        }
        // An unknown action leaves the success flag and message as sent.
        if (msg != null) {
            actionTableOperation.setSuccess(isSuccess);
            actionTableOperation.setMessage(msg);
        }

        // Only a successful transfer adds an order, so only it refreshes the order fragments; the
        // eat-in fragment is refreshed every time.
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
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_TAKEOUT_ORDER_PRINT, level = 1)
    public void takeoutPrintOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Reprints the order with its stored lines, then the checkout slip by trade id; no reply
        // is written.
        ActionOrderOperate actionOrderDish = JSON.parseObject(data.getData(), ActionOrderOperate.class);
        OrderInfoData orderInfoData = actionOrderDish.getOrderInfoData();
        orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
        ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<OrderInfoData>();
        orderInfoDatas.add(actionOrderDish.getOrderInfoData());
        //打印出小票
        application.getPrintController().printOrderAgain(orderInfoDatas);
        //打印出结算单
        for (OrderInfoData orderInfoData1 : orderInfoDatas) {
            application.getPrintController().clientPrintCheckoutAgain(String.valueOf(orderInfoData1.getTradeId()));
        }
    }


    /**
     * 更新聊天消息接收状态 2160
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_UPDATE_CHAT_IS_RECEIVE, level = 1)
    public void updateChatIsReceive(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Updates the receive record; no reply is written.
        ChatIsReceive receiveData = JSON.parseObject(data.getData(), ChatIsReceive.class);
        if (receiveData != null) {
            application.getChatIsReceiveDao().update(receiveData);
        }
    }


    /**
     * 更新数据库
     * 2173
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_UPDATE_DATABASE, level = 1)
    public void updateDatabase(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Updates orders and lines in bulk when present, then echoes the payload.
        ActionUpdateDatabase actionUpdateDatabase = JSON.parseObject(data.getData(), ActionUpdateDatabase.class);
        if (actionUpdateDatabase.getOrderInfoDatas() != null && actionUpdateDatabase.getOrderInfoDatas().size() > 0) {
            application.getOrderInfoDao().update(actionUpdateDatabase.getOrderInfoDatas());
        }
        if (actionUpdateDatabase.getOrderDetailDatas() != null && actionUpdateDatabase.getOrderDetailDatas().size() > 0) {
            application.getOrderDetailDao().update(actionUpdateDatabase.getOrderDetailDatas());
        }
        worker.writeJsonData(BrilezoSocketData.getNewInstance(data, new BrilezoSocketData().setData(actionUpdateDatabase)));
    }


    /**
     * 更新快餐订单的状态
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_UPDATE_FAST_ORDER_STATUS, level = 1)
    public void updateFastOrderStatus(BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Changes a fast order's deliver status. For any order found, success is true, and only
        // the message shows whether the step applied.
        ActionOrderOperate actionOrderDish = JSON.parseObject(data.getData(), ActionOrderOperate.class);
        if (actionOrderDish.getOrderInfoData() == null) {
            actionOrderDish.setSuccess(false);
            actionOrderDish.setMessage("订单操作失败！");
        } else {
            OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionOrderDish.getOrderInfoData().get_id());
            if (orderInfoData == null) {
                actionOrderDish.setSuccess(false);
                actionOrderDish.setMessage("订单操作失败！");
                worker.writeJsonData(BrilezoSocketData.getNewInstance(data, ActionOrderOperate.class).setData(actionOrderDish));
                return;
            }

            OrderTradeData orderTradeData = null;
            if (orderInfoData != null && orderInfoData.getTradeId() != 0) {
                orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());
            }
            String msg = "订单操作成功！";
            switch (actionOrderDish.getActionCode()) {
                // Accept needs deliver status 1 both stored and sent; it completes payment and
                // then prints.
                case 1://接单
                    if (orderInfoData == null || orderInfoData.getDeliverStatus() != 1
                            || actionOrderDish.getOrderInfoData().getDeliverStatus() != 1) {
                        msg = "该订单已经被接单了";
                    } else {
                        //刷新主界面
                        application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 20);

                        StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(worker.getUniqueKey());
                        application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));
                        //打印小票
                        if (orderInfoData.getTradeId() != 0 && orderTradeData != null) {
                            orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            application.getPrintController().printCheckout(orderTradeData, orderInfoData, "");//打结算单
                            application.getPrintController().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");//打小票
                        } else if (application.getFrameUtilSharePreferences().getDataBooleanFalse("switch_un_check_print")) {//无结算记录时，按未结账打印开关打印小票
                            orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                            application.getPrintController().printOrder(orderInfoData, orderInfoData.getOrderDetailDatas(), "");//打小票
                        }
                    }
                    break;
                case 2://拒绝
                    // Reject needs deliver status 1 on both sides and refunds with mode 1.
                    if (orderInfoData != null && orderInfoData.getDeliverStatus() == 1
                            && actionOrderDish.getOrderInfoData().getDeliverStatus() == 1) {
                        //先添加菜品集合
                        orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                        application.getOrderController().cancelOrderAndRefund(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey()), 1);
                    } else {
                        msg = "该订单已经被拒绝了";
                    }
                    break;
                case 3://取餐
                    // Pickup needs deliver status 2 on both sides.
                    if (orderInfoData.getDeliverStatus() == 2 && actionOrderDish.getOrderInfoData().getDeliverStatus() == 2) {
                        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey());
                        application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));

                        application.getCurrentActivity().refresh(SelfTakeFragmentV3.class.getName(), 0);
                    } else {
                        msg = "该订单已经取餐了";
                    }
                    break;
                // Finish always cancels with mode 0.
                case 4://完结
                    //先添加菜品集合
                    orderInfoData.setOrderDetailDatas(application.getOrderDetailDao().getRealOrderDetailByOrderId(orderInfoData.get_id()));
                    application.getOrderController().cancelOrderAndRefund(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(worker.getUniqueKey()), 0);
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
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_UPDATE_MEMBER_TIMELY)
    public void updateMember(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Forwards the member update to the cloud; without a network an error detail with code 1
        // is returned.
        BrilezoSocketMain.getInstance().getClient("client");
        //查看网络
        if (CommonUtils.isNetworkAvailable(application)) {
            MemberInfoData memberInfoData = JSON.parseObject(data.getData(), MemberInfoData.class);
            BrilezoSocketMain.getInstance().getClient("client").getWorker()
                    .writeJsonData(new BrilezoSocketData<>().setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION).setData(memberInfoData));
        } else {
            //回复请求方网络异常
            SocketDetailData socketDetailData = new SocketDetailData();
            socketDetailData.setErrCode(1);
            socketDetailData.setErrMsg("网络不稳定，请稍后再试试");
            worker.writeJsonData(new BrilezoSocketData<SocketDetailData>().setAction(SocketAction4Android.CLIENT_UPDATE_MEMBER_TIMELY).setData(socketDetailData));
        }
    }


    /**
     * 更新订单结束时间和人数
     */
    @BrilezoReadLogic(value = SocketAction4Android.ACTION_UPDATE_ORDER, level = 1)
    public void updateOrder(final BrilezoServerWorker worker, BrilezoSocketData<String> data) {
        // Sets the end time and people count on the order object sent by the client and persists
        // it.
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_UPDATE_ORDER_INFO)
    public void updateOrderInfoByPC(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        // Online method 1 updates the live table's order: paid info, member and coupon card are
        // copied, and the people count is synced to the table when it differs.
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
                // Other online methods store the sent order directly.
                application.getOrderInfoDao().update(actionOrderOperate.getOrderInfoData());
            }
            application.refreshCurrentFragment();
        }
        server.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionOrderOperate>().setData(actionOrderOperate)));
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_UPDATE_TAKEOUT_ORDER_STATUS)
    public void updateTakeoutOrderStatus(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        // Handles takeout order actions by code.
        ActionOrderOperate actionOrderOperate = JSON.parseObject(socketData.getData(), ActionOrderOperate.class);
        if (actionOrderOperate.getOrderInfoData() == null) {
            actionOrderOperate.setSuccess(false);
            actionOrderOperate.setMessage("订单操作失败！");
        } else {
            OrderInfoData orderInfoData = application.getOrderInfoDao().findDataById(actionOrderOperate.getOrderInfoData().get_id());
            OrderTradeData orderTradeData = application.getOrderTradeDao().findDataById(orderInfoData.getTradeId());

            switch (actionOrderOperate.getActionCode()) {
                // Code 1 completes the payment, rebuilds the line tree and prints when the takeout
                // auto-print switch is on, which defaults to true.
                case 1: {
                    application.getCurrentActivity().refresh(MainFragmentV3.class.getName(), 20);
                    StaffAccountData staffAccountData = application.getStaffAccountDao().findDataByAccount(server.getUniqueKey());
                    application.getOrderController().completeOrderPayment(orderInfoData, orderTradeData, staffAccountData, application.getWorkRecordDao().findLastDataByUserId(staffAccountData.get_id()));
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
                                application.getPrintController().printTakeOutOrder(orderInfoData, orderTradeData, "");
                            } else {
                                application.getPrintController().printTakeOutOrder(orderInfoData, orderTradeData, "");
                            }
                        }
                    }
                    break;
                }
                // Code 2 refunds with mode 1 and code 4 with mode 0.
                case 2: {
                    application.getOrderController().cancelOrderAndRefund(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(server.getUniqueKey()), 1);
                    break;
                }
                case 4: {
                    application.getOrderController().cancelOrderAndRefund(orderInfoData, application.getStaffAccountDao().findStaffAccountByAccount(server.getUniqueKey()), 0);
                    break;
                }
                case 5: {
                    // Code 5 sets trade status 1, pay status 3 and deliver status 4; code 6 sets
                    // after-sale status 2; code 7 sets deliver status 6.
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
            // Success is true for every code, including unknown ones.
            actionOrderOperate.setSuccess(true);
            actionOrderOperate.setMessage("订单操作成功！");
            application.getCurrentActivity().refresh(TakeOutFragmentV3.class.getName(), 0);
        }
        server.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionOrderOperate.class).setData(actionOrderOperate));
    }


    @BrilezoReadLogic(SocketAction4Android.ACTION_UPLOAD_EXCEPTION)
    public void uploadException(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        // No level required; the exception data is stored and no reply is written.
        AppExceptionData appExceptionData = JSON.parseObject(socketData.getData(), AppExceptionData.class);
        // 入库
        application.getAppExceptionDao().addData(appExceptionData);
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_VALIDATE_PERMISSION)
    public void validatePermission(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        // The account must exist, hold the authority and have the given password.
        ActionValidatePermission ActionValidatePermission = JSON.parseObject(socketData.getData(), ActionValidatePermission.class);
        // 获取request
        String username = ActionValidatePermission.getUsername();
        String password = ActionValidatePermission.getPassword();
        String authority = ActionValidatePermission.getAuthority();
        StaffAccountData staffAccountData = application.getStaffAccountDao().findStaffAccountByAccount(username);
        if (staffAccountData != null && staffAccountData.getPermissionList().contains(authority) && staffAccountData.getPwd().equals(password)) {
            ActionValidatePermission.setSuccess(true);
            ActionValidatePermission.setMessage(application.getString(R.string.check_password_success));
        } else {
            ActionValidatePermission.setSuccess(false);
            ActionValidatePermission.setMessage(application.getString(R.string.error_password));
        }

        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, ActionValidatePermission.class).setData(ActionValidatePermission));
    }



    @BrilezoReadLogic(level = 1, value = SocketAction4Android.CLIENT_VERIFY_CARD)
    public void verifyCard(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {
        // Forwards card verification when a network is available; a null payload or no network
        // gets a failure reply with code 1.
        if (CommonUtils.isNetworkAvailable(application)) {
            ActionVerifyCard actionVerifyCard = JSON.parseObject(socketData.getData(), ActionVerifyCard.class);
            if (actionVerifyCard != null) {
                BrilezoClientController clientController = BrilezoSocketMain.getInstance().getClient("client");
                clientController.getWorker().writeJsonData(new BrilezoSocketData<ActionVerifyCard>().setAction(SocketAction4Internet.ACTION_VERIFY_CARD).setData(actionVerifyCard));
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


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_WX_PAY)
    public void wxPay(BrilezoServerWorker serverWorker, final BrilezoSocketData<String> socketData) {
        // Starts an online payment. The cloud client must be running, this server must be logged
        // in, there must be an order and it must still be pending; each failure replies and
        // returns. On success the handler hands off to submitOnlinePayment and writes no reply
        // itself.
        try {
            ActionWxPay actionWxPay = JSON.parseObject(socketData.getData(), ActionWxPay.class);
            if (actionWxPay != null) {
                BrilezoClientController clientController = BrilezoSocketMain.getInstance().getClient("client");
                if (clientController != null && clientController.getWorker() != null && clientController.getWorker().isRunning()) {
                    // 当前是否是主机登录服务器
                    if (!application.isServerLoggedIn()) {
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
                    if (!application.getOrderController().isPendingCheckout(statusChangeOrderInfoList.get(0))) {
                        actionWxPay.setSuccess(false);
                        actionWxPay.setMessage("结账失败，此订单已经结账！");
                        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                        return;
                    }

                    StringBuilder orderInfoDataIds = new StringBuilder();
                    for (OrderInfoData orderInfoData : statusChangeOrderInfoList) {
                        orderInfoDataIds.append(orderInfoData.get_id()).append(",");
                        // Lines are appended to each order's existing list by order id, without
                        // clearing it first.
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
                    // A paid trade id of 0 creates a new trade flagged isDelete TRUE with module
                    // eatIn.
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
                    // Without trade details from the client, one detail is created with the pay
                    // type and the should amount.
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
                    // A work record id of 0 falls back to the current work record.
                    if (actionWxPay.getWorkRecordId() == 0) {
                        voidCheckoutData.setWorkRecordId(application.getCurrentWorkRecord().get_id());
                    } else {
                        voidCheckoutData.setWorkRecordId(actionWxPay.getWorkRecordId());
                    }
                    voidCheckoutData.setOrderTradeData(orderTradeData);
                    // A null service amount becomes zero, and the pay amount is set equal to the
                    // should amount.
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
                    application.getOrderController().submitOnlinePayment(voidCheckoutData, resultCode, actionWxPay.getPayType());
                } else {
                    actionWxPay.setSuccess(false);
                    actionWxPay.setMessage("主机与服务器的连接已经断开，不能进行在线支付！");
                    serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(actionWxPay)));
                }
            }
        } catch (Exception e) {
            // 异常时回复结账失败
            e.printStackTrace();
            ActionWxPay failedWxPay = new ActionWxPay();
            failedWxPay.setSuccess(false);
            failedWxPay.setMessage("结账失败，数据错误！");
            serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ActionWxPay>().setData(failedWxPay)));
        }
    }


    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_WX_PAY_TIME_OUT)
    public void wxPayTimeout(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        // The timeout result is converted into a pay result, with error code 0 on success and -1
        // otherwise, and passed to the controller.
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
        application.getOrderController().handlePayResult(wxPayResultData);
    }


    /**
     * ArrayList variant of the reply helper, sending the list as inner data.
     */
    private void sendDataList2Client(BrilezoSocketWorker serverWorker, BrilezoSocketData<String> socketData, ArrayList<? extends CateTableData> dataArrayList) {
        serverWorker.writeJsonData(BrilezoSocketData.getNewInstance(socketData, new BrilezoSocketData<ArrayList<? extends CateTableData>>().setData(dataArrayList)));
    }


    @Override
    protected void doWithActionException(BrilezoServerWorker server, BrilezoSocketData<String> socketData, Exception exception) {
        // Only the level-insufficient exception is reported, with the worker's level and the full
        // request JSON.
        if ("访问等级不足".equals(exception.getMessage())) {
            CommonUtils.reportException(application, "client 端访问等级不足，当前等级：" + "level" + server.getLevel() + "，返回信息：" + JSON.toJSONString(socketData), null);
        }
    }


    @Override
    protected void doWithCoreException(BrilezoServerWorker server, BrilezoSocketData<String> socketData, Exception exception) {
        // Reports the exception and posts a dialog to the UI thread, where Android requires
        // dialogs to be shown; confirming it exits the app.
        exception.printStackTrace();
        CommonUtils.reportException(application, JSON.toJSONString(exception), null);
        application.getCurrentActivity().runOnUiThread(() -> {
                    // 创建一个 AlertDialog.Builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(application.getCurrentActivity());
                    builder.setTitle(application.getString(R.string.tip)) // 设置对话框标题
                            .setMessage("系统捕获一只bug,请重新登录！") // 设置对话框内容
                            .setIcon(R.mipmap.ic_launcher) // 设置对话框图标
                            .setPositiveButton(application.getString(R.string.confirm), (dialog, which) -> {
                                application.exit();
                            }).show(); // 显示对话框
                }
        );
    }


    @Override
    protected void doWithJson(BrilezoServerWorker server, BrilezoSocketData<String> socketData) {
        // Delegates to the base class.
        super.doWithJson(server, socketData);
    }


    @Override
    protected void doWithJsonException(BrilezoServerWorker server, String content) {
        // Reports the raw content and shows the same exit dialog.
        CommonUtils.reportException(application, content, null);
        application.getCurrentActivity().runOnUiThread(() -> {
                    // 创建一个 AlertDialog.Builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(application.getCurrentActivity());
                    builder.setTitle(application.getString(R.string.tip)) // 设置对话框标题
                            .setMessage("系统捕获一只bug,请重新登录！") // 设置对话框内容
                            .setIcon(R.mipmap.ic_launcher) // 设置对话框图标
                            .setPositiveButton(application.getString(R.string.confirm), (dialog, which) -> {
                                application.exit();
                            }).show(); // 显示对话框
                }
        );
    }


    @Override
    public void doWithString(BrilezoServerWorker brilezoServerWorker, String readString) {
        // Delegates to the base class.
        super.doWithString(brilezoServerWorker, readString);
    }


    // 不做处理
    @BrilezoReadLogic(level = 1, value = SocketAction4Android.ACTION_HOT_FIX)
    public void actionHotFix(BrilezoServerWorker serverWorker, BrilezoSocketData<String> socketData) {}
}
